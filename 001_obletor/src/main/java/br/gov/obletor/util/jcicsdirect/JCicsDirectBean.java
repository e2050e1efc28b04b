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

public class JCicsDirectBean extends JCicsConnect implements SessionBean  {
	private SessionContext context;

/**
 * The value is "port" or "server,port". For example, "2,5000" gives 5000. A non-numeric part
 * throws NumberFormatException.
 */
private int getNumPorta(String value)
{
	int porta=0;
	int pos=0;

	pos=value.indexOf(",");
	if(pos<0)
	{
		porta=Integer.parseInt(value);
	}
	else
	{
		porta=Integer.parseInt(value.substring(pos+1));
	}

	return porta;
}

	public MensagemCics clonarSessao(MensagemCics msg)
		throws ExecuteException, LeMensagemException {
		
		// Server settings are looked up only when the caller has not set them. Any lookup failure
		// becomes ExecuteException.
		if (msg.getNomeServidor() == null){
			try {
				this.getEnvValues(msg);
			} catch (Exception e) {
				throw new ExecuteException(e.getMessage());
			}
		}
		return super.clonarSessao(msg);
	}
	

	public MensagemCics execute(MensagemCics msg) 
		throws ExecuteException, LeMensagemException {
		
		if (msg.getNomeServidor() == null){
			try {
				this.getEnvValues(msg);
			} catch (Exception e) {
				throw new ExecuteException(e.getMessage());
			}
		}
		return super.execute(msg);
	}

/**
 * Picks the server entry from the text before the comma, and Server1 when there is no comma. For
 * example, "2,5000" gives java:comp/env/Server2.
 */
private String getNomeServidor(String value)
{
	String nome="";

	int pos = value.indexOf(",");
	if( pos < 0)
	{
		nome = "java:comp/env/Server1";
	}
	else
	{
		nome = "java:comp/env/Server" + value.substring(0,pos);
	}

	return nome;
}

	public MensagemCics login(MensagemCics msg) 
		throws LoginException, LeMensagemException {
		try {
			// Login always reloads server, port and timeout, even when the message already carries
			// them.
			this.getEnvValues(msg);
		} catch (Exception e) {
			throw new LoginException(e.getMessage());
		}
		return super.login(msg);
	}

	private void getEnvValues(MensagemCics msg) throws Exception {
		int porta;
		String nome;
		String msgPrefixo = msg.getPrefix();
		
		// A null, empty or two-space prefix is rejected before any lookup.
		if (msgPrefixo == null || msgPrefixo.equals("  ") || msgPrefixo.equals("")){
			throw new Exception("Prefixo não informado.");
		}
		
		// Obtém a porta pelo prefixo e seta no objeto de entrada.
		String port = ServiceLocator.getString("java:comp/env/"+msgPrefixo);
		// The port entry must exist. A null value fails inside indexOf with NullPointerException.
		nome=ServiceLocator.getString(getNomeServidor(port));
		msg.setNomeServidor(nome);
		porta=getNumPorta(port);
		msg.setNumPorta(porta);
		
		// Obtém o TimeOut no "Enviroment Entry" e configura o objeto da super classe.
		setTimeOut(ServiceLocator.getInteger("java:comp/env/TimeOut"));
	}

	public void ejbCreate() throws CreateException{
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
