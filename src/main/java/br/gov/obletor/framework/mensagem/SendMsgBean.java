/*
 * Offers two separate ways to send. send(MensagemTO) builds a multipart message from the transfer
 * object alone. send() uses whatever the setters left in the instance fields, so those setters
 * must run first on the same instance, and their values stay for later sends. Both paths use the
 * session and log that ejbCreate sets, so ejbCreate must have run before either.
 */
package br.gov.obletor.framework.mensagem;

import br.gov.obletor.framework.log.LogHelper;
import br.gov.obletor.framework.log.LoggerException;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.activation.DataHandler;
import javax.activation.URLDataSource;
import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.ContentType;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Session bean behind SendMsg: sends e-mail through the javax.mail.Session of the component
 * environment (java:comp/env/mail/Session).
 */
public class SendMsgBean implements SessionBean {

	/**
	 * Constante serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	static final String MAIL_SESSION = "java:comp/env/mail/Session";

	Session session;

	// Mensagem montada por setHeaderFrom, setHeaderTo, setMsg e setContentType para send().
	String fromName;
	/**
	 * contentType is written by both setMsg and setContentType, so the later call wins:
	 * setMsg(text, "text/html") followed by setContentType("text/plain") sends plain text.
	 */
	String fromAddress;
	String to;
	String msgText;
	String contentType;

	private LogHelper log;

	/**
	 * Each failure becomes a CreateException that keeps only the cause's message text; the cause
	 * itself is not attached.
	 */
	public void ejbCreate() throws CreateException {
		try {
			log = new LogHelper(this.getClass());
			session = (Session) new InitialContext().lookup(MAIL_SESSION);
		} catch (LoggerException ex) {
			throw new CreateException("Nao foi possivel inicializar o Log " + ex.getMessage());
		} catch (NamingException ex) {
			throw new CreateException("Nao foi localizada a sessao de e-mail " + MAIL_SESSION + " " + ex.getMessage());
		}
	}

	public void ejbActivate() {}
	public void ejbPassivate() {}
	public void ejbRemove() {}
	public void setSessionContext(SessionContext ctx) {}

	/**
	 * Keeps length and order, one InternetAddress per Endereco with getNome as the personal name;
	 * an empty array gives an empty one, and a name that cannot be encoded throws
	 * UnsupportedEncodingException.
	 */
	private static InternetAddress[] toAddresses(Endereco[] enderecos) throws UnsupportedEncodingException {
		InternetAddress[] result = new InternetAddress[enderecos.length];
		for (int i = 0; i < enderecos.length; i++) {
			result[i] = new InternetAddress(enderecos[i].getEndereco(), enderecos[i].getNome());
		}
		return result;
	}

	/**
	 * Sends the message: the text, then each attachment read from its URL, in one multipart.
	 */
	public void send(MensagemTO message) throws MessagingException, UnsupportedEncodingException {
		MimeMessage mime = new MimeMessage(session);
		mime.setFrom(toAddresses(new Endereco[] { message.getEnderecoOrigem() })[0]);
		mime.setRecipients(Message.RecipientType.TO, toAddresses(message.getDestinos(TipoEndereco.TO)));
		mime.setRecipients(Message.RecipientType.CC, toAddresses(message.getDestinos(TipoEndereco.CC)));
		mime.setRecipients(Message.RecipientType.BCC, toAddresses(message.getDestinos(TipoEndereco.BCC)));
		if (message.getEnderecoResposta() != null) {
			// Reply-To is set only when the message names one; otherwise the header is left out.
			mime.setReplyTo(toAddresses(new Endereco[] { message.getEnderecoResposta() }));
		}
		mime.setSubject(message.getAssunto());

		// The text part is added first, so it comes ahead of every attachment.
		MimeMultipart multipart = new MimeMultipart();
		MimeBodyPart texto = new MimeBodyPart();
		texto.setText(message.getTextoMensagem());
		multipart.addBodyPart(texto);
		String[] anexos = message.getAnexos();
		for (int i = 0; i < anexos.length; i++) {
			try {
				URL url = new URL(anexos[i]);
				MimeBodyPart anexo = new MimeBodyPart();
				// The URL is only read when the message is written out, so an unreachable
				// attachment fails inside Transport.send rather than here.
				anexo.setDataHandler(new DataHandler(new URLDataSource(url)));
				anexo.setFileName(new File(url.getPath()).getName());
				multipart.addBodyPart(anexo);
			} catch (MalformedURLException e) {
				// A malformed attachment URL aborts the whole send before anything goes out.
				throw new MessagingException("Anexo invalido " + anexos[i], e);
			}
		}
		mime.setContent(multipart);
		// Logged before sending, so the line appears even when Transport.send then fails.
		log.debug("send() - enviando " + message.getAssunto());
		Transport.send(mime);
	}

	public void setHeaderFrom(String name, String value) {
		this.fromName = name;
		this.fromAddress = value;
	}

	public void setHeaderTo(String to) {
		this.to = to;
	}

	public void setMsg(String msgText, String msgType) {
		this.msgText = msgText;
		this.contentType = msgType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/**
	 * Sends what the setters gave; any failure reaches the caller as RemoteException.
	 */
	public void send() throws RemoteException {
		try {
			MimeMessage mime = new MimeMessage(session);
			mime.setFrom(new InternetAddress(fromAddress, fromName, "UTF-8"));
			mime.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
			// Without a charset the text would be written in one charset and labelled with another.
			ContentType type = new ContentType(contentType);
			if (type.getParameter("charset") == null)
				type.setParameter("charset", "UTF-8");
			// Example: "text/html" is sent as text/html; charset=UTF-8, while a type that already
			// names a charset keeps it.
			mime.setContent(msgText, type.toString());
			Transport.send(mime);
		} catch (Exception e) {
			// Only the message is logged; the cause travels on the RemoteException.
			log.error("send() - Erro ao enviar mensagem: " + e.getMessage());
			throw new RemoteException("Erro ao enviar mensagem. " + e.getMessage(), e);
		}
	}
}
