/*
 * Runs three parts in a fixed order, each with the same steps: bind the java:comp/env entries its
 * bean reads, deploy or create the bean through EjbContainerStub, call it once and print what
 * comes back. The LDAP and SMTP servers are started by this class and stopped right after their
 * part, while the CICS gateway must already be listening. A CICS failure ends the run before the
 * later parts start.
 */
package br.gov.obletor.examples;

import br.gov.obletor.framework.mensagem.MensagemTO;
import br.gov.obletor.framework.mensagem.SendMsg;
import br.gov.obletor.framework.mensagem.SendMsgBean;
import br.gov.obletor.framework.mensagem.TipoEndereco;
import br.gov.obletor.framework.services.locator.ServiceLocator;
import br.gov.obletor.framework.services.menu.MenuDocument;
import br.gov.obletor.framework.services.menu.MenuDocumentHome;
import br.gov.obletor.framework.services.menu.MenuItem;
import br.gov.obletor.framework.services.menu.MenuXmlBean;
import br.gov.obletor.stubs.EjbContainerStub;
import br.gov.obletor.util.jcicsconnect.MensagemCics;
import br.gov.obletor.util.jcicsdirect.CicsConnectFactory;
import br.gov.obletor.util.jcicsdirect.JCicsDirectBean;
import br.gov.obletor.util.jcicsdirect.JCicsDirectHome;
import br.gov.obletor.util.jcicsdirect.JCicsDirectRemote;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.net.InetAddress;
import java.util.Collection;

import javax.mail.internet.MimeMessage;

/**
 * Does the container's part for the session beans: sets their environment entries, deploys them
 * in the container stand-in and calls them as a client would. JCicsDirectBean goes to the CICS
 * gateway stand-in on this machine (port 3130, or the first argument); MenuXmlBean to an in-memory
 * LDAP server started here on loopback, with the menu file menu-exemplo.xml; the mail bean to a
 * GreenMail SMTP server started here on loopback.
 */
public class ContainerExample {

	public static void main(String[] args) throws Exception {
		// JCicsDirectBean later splits this value: a plain port such as the default 3130 selects
		// java:comp/env/Server1 below, while an argument such as 2,3130 would make it look up
		// Server2, which this method does not bind.
		String port = args.length > 0 ? args[0] : "3130";
		EjbContainerStub.bind("java:comp/env/LI", port);
		EjbContainerStub.bind("java:comp/env/Server1", "127.0.0.1");
		// getEnvValues reads this entry with ServiceLocator.getInteger on each login and execute,
		// hence the Integer.
		EjbContainerStub.bind("java:comp/env/TimeOut", Integer.valueOf(20000));
		EjbContainerStub.deploy("java:comp/env/ejb/JCicsDirectBean", JCicsDirectHome.class, JCicsDirectBean.class);

		JCicsDirectRemote cics = CicsConnectFactory.getCicsConnect();
		MensagemCics msg = new MensagemCics();
		msg.setUserName("u000001");
		msg.setPassword("CHANGE_ME");
		msg.setPrefix("li");
		// login reloads the environment entries bound above every time, so they must exist before
		// this call; the message it returns is the one used from here on.
		msg = cics.login(msg);
		msg.setTipoPrograma('1');
		msg.setProgramName("clips604");
		msg.setDadosEnvio("dados enviados ao CICS");
		System.out.println("JCicsDirectBean: [" + cics.execute(msg).getDadosRetorno() + "]");

		// The server listens on a port picked at start, so its real port is read back for the
		// bean's LDAP_SERVER_PORT entry.
		InMemoryDirectoryServer ldap = startLdap();
		EjbContainerStub.bind("java:comp/env/LDAP_SERVER_IP", "127.0.0.1");
		EjbContainerStub.bind("java:comp/env/LDAP_SERVER_PORT", String.valueOf(ldap.getListenPort()));
		// Matches the ou=grupos entry loaded by startLdap, under which the SIS group and its
		// GESTOR subgroup sit.
		EjbContainerStub.bind("java:comp/env/LDAP_ROOT_GROUP", "ou=grupos,dc=obletor");
		EjbContainerStub.deploy("java:comp/env/ejb/MenuDocument", MenuDocumentHome.class, MenuXmlBean.class);
		// Deployed under a JNDI name and fetched through ServiceLocator as a client would, unlike
		// the mail bean below, which the stub creates directly.
		MenuDocument menu = ((MenuDocumentHome) ServiceLocator.getRemoteHome("java:comp/env/ejb/MenuDocument",
				MenuDocumentHome.class)).create();
		System.out.println("MenuXmlBean, menu of u000001:");
		// getResource gives null when menu-exemplo.xml is not at the class path root; PUBLICO goes
		// in as the default group, while the directory lists u000001 only in GESTOR under SIS.
		print(menu.getMenu("SIS", "u000001", ContainerExample.class.getResource("/menu-exemplo.xml"), "PUBLICO"), "  ");
		// true also closes any open client connections before the server stops.
		ldap.shutDown(true);

		GreenMail smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		smtp.start();
		// Must be bound before create: SendMsgBean.ejbCreate looks this name up and turns a
		// NamingException into CreateException.
		EjbContainerStub.bind("java:comp/env/mail/Session", smtp.getSmtp().createSession());
		SendMsg mail = EjbContainerStub.create(SendMsg.class, SendMsgBean.class);
		MensagemTO mensagem = new MensagemTO();
		mensagem.setEnderecoOrigem("Sistema", "sistema@obletor.gov.br");
		mensagem.addDestino(TipoEndereco.TO, "u000001@obletor.gov.br");
		mensagem.setAssunto("Menu disponivel");
		mensagem.setTextoMensagem("O menu de u000001 foi montado.");
		mail.send(mensagem);
		// Prints each message the server has stored; with one recipient, one message is expected.
		for (MimeMessage received : smtp.getReceivedMessages()) {
			System.out.println("SMTP server received:\n" + GreenMailUtil.getWholeMessage(received));
		}
		smtp.stop();
	}

	/**
	 * Builds the directory for MenuXmlBean with no schema, so entries go in without object class
	 * or attribute checks, and with a loopback listener on port 0, which lets the system pick a
	 * free port.
	 */
	private static InMemoryDirectoryServer startLdap() throws Exception {
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=obletor");
		config.setSchema(null);
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		InMemoryDirectoryServer ldap = new InMemoryDirectoryServer(config);
		// Entries go in parent first, because the in-memory server rejects an entry whose parent
		// does not exist yet.
		ldap.add("dn: dc=obletor", "objectClass: domain", "dc: obletor");
		ldap.add("dn: ou=grupos,dc=obletor", "objectClass: organizationalUnit", "ou: grupos");
		ldap.add("dn: cn=SIS,ou=grupos,dc=obletor", "objectClass: groupOfUniqueNames", "cn: SIS");
		ldap.add("dn: cn=GESTOR,cn=SIS,ou=grupos,dc=obletor", "objectClass: groupOfUniqueNames", "cn: GESTOR",
				"uniquemember: uid=u000001,ou=usuarios,dc=obletor");
		// Listening starts only after all entries are loaded, so a client never sees a partial
		// tree.
		ldap.startListening();
		return ldap;
	}

	/**
	 * Walks the tree depth first, adding two spaces per level; an entry with a null url is printed
	 * by caption only. Example: menu Cadastro holding application Clientes with url /cli and
	 * options 3 prints "  Cadastro" and then "    Clientes /cli (operacao 3)". An element that is
	 * not a MenuItem throws ClassCastException.
	 */
	private static void print(Collection items, String indent) {
		for (Object o : items) {
			MenuItem item = (MenuItem) o;
			System.out.println(indent + item.getCaption()
					+ (item.getUrl() == null ? "" : " " + item.getUrl() + " (operacao " + item.getOptions() + ")"));
			// A null items ends the recursion; an empty collection prints nothing.
			if (item.getItems() != null) {
				print(item.getItems(), indent + "  ");
			}
		}
	}

}
