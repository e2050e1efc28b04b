package br.gov.obletor.examples;

import br.gov.obletor.stubs.EjbContainerStub;
import br.gov.obletor.util.jcicsconnect.MensagemCics;
import br.gov.obletor.util.jcicsdirect.CicsConnectFactory;
import br.gov.obletor.util.jcicsdirect.JCicsDirectBean;
import br.gov.obletor.util.jcicsdirect.JCicsDirectHome;
import br.gov.obletor.util.jcicsdirect.JCicsDirectRemote;

/**
 * Does the container's part for the session beans: sets their environment entries, deploys them
 * in the container stand-in and calls them as a client would. JCicsDirectBean goes to the CICS
 * gateway stand-in on this machine (port 3130, or the first argument).
 */
public class ContainerExample {

	public static void main(String[] args) throws Exception {
		String port = args.length > 0 ? args[0] : "3130";
		EjbContainerStub.bind("java:comp/env/LI", port);
		EjbContainerStub.bind("java:comp/env/Server1", "127.0.0.1");
		EjbContainerStub.bind("java:comp/env/TimeOut", Integer.valueOf(20000));
		EjbContainerStub.deploy("java:comp/env/ejb/JCicsDirectBean", JCicsDirectHome.class, JCicsDirectBean.class);

		JCicsDirectRemote cics = CicsConnectFactory.getCicsConnect();
		MensagemCics msg = new MensagemCics();
		msg.setUserName("u000001");
		msg.setPassword("CHANGE_ME");
		msg.setPrefix("li");
		msg = cics.login(msg);
		msg.setTipoPrograma('1');
		msg.setProgramName("clips604");
		msg.setDadosEnvio("dados enviados ao CICS");
		System.out.println("JCicsDirectBean: [" + cics.execute(msg).getDadosRetorno() + "]");
	}

}
