package br.gov.obletor.framework.mensagem;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.obletor.stubs.EjbContainerStub;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SendMsgBeanTest {

	private GreenMail smtp;
	private SendMsg mail;

	@BeforeEach
	void deploy() throws Exception {
		smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		smtp.start();
		EjbContainerStub.bind("java:comp/env/mail/Session", smtp.getSmtp().createSession());
		mail = EjbContainerStub.create(SendMsg.class, SendMsgBean.class);
	}

	@AfterEach
	void stop() {
		smtp.stop();
	}

	static MensagemTO message() throws Exception {
		MensagemTO msg = new MensagemTO();
		msg.setEnderecoOrigem("Sistema Obletor", "sistema@obletor.gov.br");
		msg.addDestino(TipoEndereco.TO, "ana@obletor.gov.br");
		msg.addDestino(TipoEndereco.TO, "bia@obletor.gov.br");
		msg.addDestino(TipoEndereco.CC, "caio@obletor.gov.br");
		msg.addDestino(TipoEndereco.BCC, "davi@obletor.gov.br");
		msg.setEnderecoResposta("suporte@obletor.gov.br");
		msg.setAssunto("Relatorio mensal");
		msg.setTextoMensagem("Segue o relatorio.");
		return msg;
	}

	@Test
	void sendsAMessageWithAnAttachmentToEveryRecipient(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("relatorio.txt");
		byte[] bytes = { 'r', 'e', 'l', 0, 1, 2 };
		Files.write(file, bytes);
		MensagemTO msg = message();
		msg.addAnexo(file.toString());
		mail.send(msg);

		MimeMessage[] received = smtp.getReceivedMessages();
		assertEquals(4, received.length); // one for each of TO, TO, CC and BCC
		for (MimeMessage m : received) {
			assertEquals("Sistema Obletor", ((InternetAddress) m.getFrom()[0]).getPersonal());
			assertEquals("sistema@obletor.gov.br", ((InternetAddress) m.getFrom()[0]).getAddress());
			assertEquals("suporte@obletor.gov.br", ((InternetAddress) m.getReplyTo()[0]).getAddress());
			assertEquals("Relatorio mensal", m.getSubject());
			MimeMultipart parts = (MimeMultipart) m.getContent();
			assertEquals("Segue o relatorio.", parts.getBodyPart(0).getContent());
			BodyPart anexo = parts.getBodyPart(1);
			assertEquals("relatorio.txt", anexo.getFileName());
			assertArrayEquals(bytes, anexo.getInputStream().readAllBytes());
			String headers = GreenMailUtil.getHeaders(m);
			assertTrue(headers.contains("bia@obletor.gov.br") && headers.contains("caio@obletor.gov.br"), headers);
			assertFalse(headers.contains("davi@"), headers);
		}
	}

	@Test
	void sendsWhatTheSettersGave() throws Exception {
		mail.setHeaderFrom("Sistema", "sistema@obletor.gov.br");
		mail.setHeaderTo("ana@obletor.gov.br, bia@obletor.gov.br");
		mail.setMsg("<b>Aviso</b>", "text/html");
		mail.send();

		MimeMessage[] received = smtp.getReceivedMessages();
		assertEquals(2, received.length);
		assertTrue(received[0].getContentType().startsWith("text/html"), received[0].getContentType());
		assertEquals("<b>Aviso</b>", received[0].getContent());
		assertEquals("Sistema", ((InternetAddress) received[0].getFrom()[0]).getPersonal());

		smtp.purgeEmailFromAllMailboxes();
		mail.setHeaderFrom("Sistema Obletor Ação", "sistema@obletor.gov.br");
		mail.setHeaderTo("ana@obletor.gov.br");
		mail.setMsg("Olá João, a reunião é às 10h.", "text/plain");
		mail.send();
		MimeMessage accented = smtp.getReceivedMessages()[0];
		assertEquals("Olá João, a reunião é às 10h.", accented.getContent());
		assertEquals("Sistema Obletor Ação", ((InternetAddress) accented.getFrom()[0]).getPersonal());
	}

	@Test
	void missingAttachmentGivesMessagingException(@TempDir Path dir) throws Exception {
		MensagemTO msg = message();
		msg.addAnexo(dir.resolve("nao-existe.txt").toString());
		assertThrows(MessagingException.class, () -> mail.send(msg));
	}

	@Test
	void addressAndMessageRules() throws Exception {
		for (String bad : new String[] { "sem-arroba", "fim@", "com espaco@obletor.gov.br", "aspas\"@obletor.gov.br" }) {
			assertThrows(MalformedAddressException.class, () -> new Endereco(bad), bad);
		}
		assertThrows(MalformedAddressException.class, () -> new Endereco("nome\u0007", "a@obletor.gov.br"));
		assertThrows(MalformedAddressException.class, () -> new Endereco("nome \"x\"", "a@obletor.gov.br"));

		MensagemTO msg = message();
		msg.addDestinos(TipoEndereco.TO, new Endereco[] { new Endereco("caio@obletor.gov.br") });
		Endereco[] to = msg.getDestinos(TipoEndereco.TO);
		assertEquals(3, to.length);
		assertEquals("ana@obletor.gov.br", to[0].getEndereco());
		assertEquals("caio@obletor.gov.br", to[2].getEndereco());

		msg.setAssunto(null);
		msg.setTextoMensagem(null);
		assertEquals(" ", msg.getAssunto());
		assertEquals(" ", msg.getTextoMensagem());
	}
}
