/*
 * Runs one request against a CICS server through JCicsConnect. It fills a MensagemCics with
 * credentials, prefix, port and host, and logs in. It then reuses the message that login returns
 * to set the program type, transaction and program name, attaches a fixed-width payload, and
 * prints the returned data. Login must succeed before execute is called; if login fails, the stack
 * trace is printed and the run stops.
 */
package br.gov.obletor;

import br.gov.obletor.util.jcicsconnect.JCicsConnect;
import br.gov.obletor.util.jcicsconnect.MensagemCics;

public class Demo {

	public void run() {
		MensagemCics mensagemCics = new MensagemCics();
		mensagemCics.setPassword("CHANGE_ME");
		mensagemCics.setUserName("u000001");
		mensagemCics.setPrefix("li");
		mensagemCics.setNumPorta(3130);
		// The host comes from the cics.server system property and falls back to the given default
		// when the property is unset.
		mensagemCics.setNomeServidor(System.getProperty("cics.server", "cics-server.example"));
		
		JCicsConnect cicsConnect = new JCicsConnect();
		try {
			// The object returned by login replaces the local one, so the setters below act on
			// whatever login hands back.
			mensagemCics = cicsConnect.login(mensagemCics);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		mensagemCics.setTipoPrograma('1');
		mensagemCics.setTransId("li01");
		mensagemCics.setProgramName("clips604");
		
		String dadosEnvio = "  SIOPI   u00000120060921151309788001        00000010080043001                                                                                                                                                                                                                                                                                                                                                                                                     #0195#0370#0197";

		mensagemCics.setDadosEnvio(dadosEnvio);

		try {
			mensagemCics = cicsConnect.execute(mensagemCics);
			// The brackets make leading or trailing spaces in the returned data visible.
			System.out.println("["+mensagemCics.getDadosRetorno()+"]");
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}


	public static void main(String[] args) {
		new Demo().run();
	}

}
