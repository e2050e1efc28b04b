/*
 * Fills in the server name, port and timeout of a MensagemCics from java:comp/env entries, then
 * hands the message to the matching JCicsConnect method. login always does the lookup. execute and
 * clonarSessao do it only when the message has no server name yet. The message prefix names an
 * entry holding "porta" or "servidor,porta", and the servidor part selects which Server entry
 * supplies the host. A lookup or parse failure is rethrown as ExecuteException or LoginException,
 * and only its message is carried over.
 */
package br.gov.obletor.util.jcicsdirect;

import br.gov.obletor.framework.services.locator.ServiceLocator;
import br.gov.obletor.seguranca.LoginException;
import br.gov.obletor.util.jcicsconnect.ExecuteException;
import br.gov.obletor.util.jcicsconnect.JCicsConnect;
import br.gov.obletor.util.jcicsconnect.LeMensagemException;
import br.gov.obletor.util.jcicsconnect.MensagemCics;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;

/**
 * 
 * Provê acesso direto ao sistema CICS
 * 
 */
@Stateless
public class JCicsDirectBean extends JCicsConnect implements SessionBean {

	private static final long serialVersionUID = 1L;

	private SessionContext context;

	/**
	 * 
	 * @param porta
	 *            valor no formato "porta" ou "servidor,porta"
	 * 
	 * @return int numero da porta
	 * 
	 */
	private int getNumPorta(String porta) {
		int numPorta = 0;
		// For "2,3010" the text after the comma gives 3010; "3010" alone gives 3010. A non-numeric
		// value throws NumberFormatException, which the callers wrap.
		int posVirgula = porta.indexOf(",");
		if (posVirgula < 0) {
			numPorta = Integer.parseInt(porta);
		} else {
			numPorta = Integer.parseInt(porta.substring(posVirgula + 1));
		}
		return numPorta;
	}

	@Override
	public MensagemCics clonarSessao(MensagemCics msgCics)
			throws ExecuteException, LeMensagemException {
		// A message that already carries a server name, such as one returned by login, keeps its
		// values and skips the environment lookup.
		if (msgCics.getNomeServidor() == null) {
			try {
				getEnvValues(msgCics);
			} catch (Exception ex) {
				throw new ExecuteException(ex.getMessage());
			}
		}
		return super.clonarSessao(msgCics);
	}

	@Override
	public MensagemCics execute(MensagemCics msgCics)
			throws ExecuteException, LeMensagemException {
		if (msgCics.getNomeServidor() == null) {
			try {
				getEnvValues(msgCics);
			} catch (Exception ex) {
				throw new ExecuteException(ex.getMessage());
			}
		}
		return super.execute(msgCics);
	}

	private String getNomeServidor(String porta) {
		String nomeServidor;
		// "2,3010" maps to java:comp/env/Server2, while a value without a comma falls back to
		// Server1.
		int posVirgula = porta.indexOf(",");
		if (posVirgula < 0) {
			nomeServidor = "java:comp/env/Server1";
		} else {
			nomeServidor = "java:comp/env/Server"
					+ porta.substring(0, posVirgula);
		}
		return nomeServidor;
	}

	@Override
	public MensagemCics login(MensagemCics msgCics) throws LoginException,
			LeMensagemException {
		try {
			// Unlike execute, login reads the environment even when a server name is already set.
			getEnvValues(msgCics);
		} catch (Exception ex) {
			throw new LoginException(ex.getMessage());
		}
		return super.login(msgCics);
	}

	/**
	 * 
	 * Provê obtenção dos parametros do ambiente (java:comp/env)
	 * 
	 */
	private void getEnvValues(MensagemCics msgCics) throws Exception {
		String msgPrefixo = msgCics.getPrefix();
		// Only null, the empty string and exactly two spaces are refused; other blank prefixes go
		// on to the lookup.
		if (msgPrefixo == null || msgPrefixo.equals("  ")
				|| msgPrefixo.equals("")) {
			throw new Exception("Prefixo não informado.");
		}
		String porta = ServiceLocator.getString("java:comp/env/"
				+ msgPrefixo);
		msgCics.setNomeServidor(ServiceLocator
				.getString(getNomeServidor(porta)));
		msgCics.setNumPorta(getNumPorta(porta));
		// The timeout is set on this bean instance, not on the message, so it applies to later
		// calls on the same instance.
		this.setTimeOut(ServiceLocator
				.getInteger("java:comp/env/TimeOut"));
	}

	public void ejbCreate() throws CreateException {

	}

	public void setSessionContext(SessionContext context) {
		this.context = context;
	}

	public void ejbActivate() {
		System.out.println("Ativando JCicsDirectBean");
	}

	public void ejbPassivate() {
		System.out.println("Passivando JCicsDirectBean");

	}

	public void ejbRemove() {
		System.out.println("Removendo JCicsDirectBean");
	}

}
