/*
 * Tests MenuXmlBean, a remote bean that turns one XML menu file into a tree filtered by the LDAP
 * groups a user belongs to. A single in-memory LDAP server and a single menu file are built once
 * in @BeforeAll and shared by every test. The bean finds the server through three environment
 * entries, and each test gets a fresh bean from the remote home. The tests cover the filtered
 * MenuItem tree, the XML string form, default groups, calls over IIOP, bad arguments, and create
 * failing when its environment or server is missing.
 */
package br.gov.obletor.framework.services.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.obletor.framework.services.locator.ServiceLocator;
import br.gov.obletor.stubs.EjbContainerStub;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.rmi.PortableRemoteObject;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.PortableServer.POAHelper;

class MenuXmlBeanTest {

	private static final String HOME = "java:comp/env/ejb/MenuDocument";
	private static InMemoryDirectoryServer ldap;
	@TempDir
	static Path dir;
	private static URL menuFile;

	@BeforeAll
	static void deploy() throws Exception {
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=obletor");
		// A null schema turns off schema checking, so these bare entries are accepted as given.
		config.setSchema(null);
		// Port 0 lets the listener pick a free loopback port, which is read with getListenPort
		// after startListening.
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		ldap = new InMemoryDirectoryServer(config);
		ldap.add("dn: dc=obletor", "objectClass: domain", "dc: obletor");
		ldap.add("dn: ou=grupos,dc=obletor", "objectClass: organizationalUnit", "ou: grupos");
		ldap.add("dn: cn=SIS,ou=grupos,dc=obletor", "objectClass: groupOfUniqueNames", "cn: SIS");
		// u000001 is in GESTOR and CONSULTA, and u000002 only in CONSULTA. ADMIN's only member is
		// u0000021, whose uid starts with u000002; this lets the tests show that a group goes only
		// to the exact uid.
		ldap.add("dn: cn=GESTOR,cn=SIS,ou=grupos,dc=obletor", "objectClass: groupOfUniqueNames", "cn: GESTOR",
				"uniquemember: uid=u000001,ou=usuarios,dc=obletor");
		ldap.add("dn: cn=CONSULTA,cn=SIS,ou=grupos,dc=obletor", "objectClass: groupOfUniqueNames", "cn: CONSULTA",
				"uniquemember: uid=u000001,ou=usuarios,dc=obletor", "uniquemember: uid=u000002,ou=usuarios,dc=obletor");
		ldap.add("dn: cn=ADMIN,cn=SIS,ou=grupos,dc=obletor", "objectClass: groupOfUniqueNames", "cn: ADMIN",
				"uniquemember: uid=u0000021,ou=usuarios,dc=obletor");
		ldap.startListening();

		// Host, port (as a string) and the base holding the system's groups; a missing base entry
		// makes create fail.
		EjbContainerStub.bind("java:comp/env/LDAP_SERVER_IP", "127.0.0.1");
		EjbContainerStub.bind("java:comp/env/LDAP_SERVER_PORT", String.valueOf(ldap.getListenPort()));
		EjbContainerStub.bind("java:comp/env/LDAP_ROOT_GROUP", "ou=grupos,dc=obletor");
		EjbContainerStub.deploy(HOME, MenuDocumentHome.class, MenuXmlBean.class);
		// "Relatorios" appears both under Cadastro and under Administracao, adm and pub sit at top
		// level, and each grupo maps application ids to an operacao value. PUBLICO has no LDAP
		// group and is reached only as a default group.
		menuFile = write("menu.xml", "<menu nome='Cadastro'>"
				+ "<aplicacao id='cli' nome='Clientes' url='/cli' hint='Cadastro de clientes' imagem='cli.gif' tipo='1'/>"
				+ "<menu nome='Relatorios'><aplicacao id='rel' nome='Vendas' url='/rel' hint='Vendas' imagem='rel.gif' tipo='2'/></menu>"
				+ "</menu>"
				+ "<menu nome='Administracao'><menu nome='Relatorios'>"
				+ "<aplicacao id='aud' nome='Auditoria' url='/aud' hint='Auditoria' imagem='aud.gif' tipo='1'/></menu></menu>"
				+ "<aplicacao id='adm' nome='Admin' url='/adm' hint='Admin' imagem='adm.gif' tipo='3'/>"
				+ "<aplicacao id='pub' nome='Ajuda' url='/ajuda' hint='Ajuda' imagem='ajuda.gif' tipo='1'/>"
				+ "<grupo nome='GESTOR'><acesso idapp='cli' operacao='15'/><acesso idapp='aud' operacao='1'/></grupo>"
				+ "<grupo nome='CONSULTA'><acesso idapp='cli' operacao='1'/><acesso idapp='rel' operacao='1'/></grupo>"
				+ "<grupo nome='ADMIN'><acesso idapp='adm' operacao='15'/></grupo>"
				+ "<grupo nome='PUBLICO'><acesso idapp='pub' operacao='1'/></grupo>");
	}

	@AfterAll
	static void stop() {
		ldap.shutDown(true);
	}

	/**
	 * Wraps the body in an aplicacoes root whose DOCTYPE points at the menu.dtd beside
	 * MenuXmlBean, given as a full URL so it resolves from the temp directory. Returns a file URL
	 * because the bean takes a URL.
	 */
	static URL write(String name, String body) throws Exception {
		String dtd = MenuXmlBean.class.getResource("menu.dtd").toString();
		Path file = dir.resolve(name);
		Files.writeString(file, "<?xml version='1.0'?>\n<!DOCTYPE aplicacoes SYSTEM '" + dtd + "'>\n<aplicacoes>\n"
				+ body + "\n</aplicacoes>\n");
		return file.toUri().toURL();
	}

	static MenuDocument menu() throws Exception {
		// Each call creates a new bean; create contacts LDAP, as the last test shows.
		return ((MenuDocumentHome) ServiceLocator.getRemoteHome(HOME, MenuDocumentHome.class)).create();
	}

	static List<MenuItem> items(Collection items) {
		return new ArrayList<MenuItem>(items);
	}

	@Test
	void userInTwoGroupsGetsWhatEitherGrantsEachUnderItsOwnMenuPath() throws Exception {
		List<MenuItem> menu = items(menu().getMenu("SIS", "u000001", menuFile));
		assertEquals(2, menu.size());
		MenuItem cadastro = menu.get(0);
		assertEquals("Cadastro", cadastro.getCaption());
		List<MenuItem> inside = items(cadastro.getItems());
		assertEquals(2, inside.size());
		MenuItem clientes = inside.get(0);
		assertEquals("cli", clientes.getId());
		assertEquals("Clientes", clientes.getCaption());
		assertEquals("/cli", clientes.getUrl());
		assertEquals("Cadastro de clientes", clientes.getHint());
		assertEquals("cli.gif", clientes.getImageDir());
		assertEquals(1, clientes.getDisplayType());
		// GESTOR grants cli 15 and CONSULTA grants it 1. Both a bitwise OR and a maximum give 15,
		// so this assertion does not tell those two apart.
		assertEquals(15, clientes.getOptions());
		MenuItem relatorios = inside.get(1);
		assertEquals("Relatorios", relatorios.getCaption());
		MenuItem vendas = items(relatorios.getItems()).get(0);
		assertEquals("Vendas", vendas.getCaption());
		assertEquals(2, vendas.getDisplayType());
		assertEquals(1, vendas.getOptions());
		MenuItem administracao = menu.get(1);
		assertEquals("Administracao", administracao.getCaption());
		// Auditoria is reached through Administracao's own Relatorios, and the check below that
		// Cadastro's Relatorios holds only Vendas shows that menus with the same name are not
		// merged.
		MenuItem auditoria = items(items(administracao.getItems()).get(0).getItems()).get(0);
		assertEquals("Auditoria", auditoria.getCaption());
		assertEquals(1, items(relatorios.getItems()).size());
	}

	@Test
	void xmlStringHoldsTheKeptTree() throws Exception {
		String xml = menu().getXMLString("SIS", "u000001", menuFile);
		// The declaration names ISO-8859-1 as the encoding.
		assertTrue(xml.startsWith("<?xml") && xml.contains("ISO-8859-1"), xml);
		assertTrue(xml.contains("<menu nome=\"Relatorios\"><aplicacao"), xml);
		assertTrue(xml.contains("id=\"cli\""), xml);
		assertTrue(xml.contains("operacao=\"15\""), xml);
		// adm, granted only to ADMIN, and every grupo element are left out of the kept tree.
		assertFalse(xml.contains("id=\"adm\""), xml);
		assertFalse(xml.contains("grupo"), xml);
	}

	@Test
	void groupsOfTheExactUserOrTheDefaultGroup() throws Exception {
		MenuDocument menu = menu();
		assertThrows(MenuException.class, () -> menu.getMenu("SIS", "u000009", menuFile));
		// u00000 is a prefix of real uids, yet it finds no group, so membership is matched on the
		// whole uid.
		assertThrows(MenuException.class, () -> menu.getMenu("SIS", "u00000", menuFile));

		// A user with no group gets the named default group instead of an exception.
		List<MenuItem> padrao = items(menu.getMenu("SIS", "u000009", menuFile, "PUBLICO"));
		assertEquals(1, padrao.size());
		assertEquals("Ajuda", padrao.get(0).getCaption());

		// With false, the default group is ignored for a user who has groups of their own; with
		// true, its items are appended after the user's own, so Ajuda comes second.
		List<MenuItem> own = items(menu.getMenu("SIS", "u000002", menuFile, "PUBLICO", false));
		assertEquals(1, own.size());
		assertEquals("Cadastro", own.get(0).getCaption());
		List<MenuItem> added = items(menu.getMenu("SIS", "u000002", menuFile, "PUBLICO", true));
		assertEquals(2, added.size());
		assertEquals("Ajuda", added.get(1).getCaption());
	}

	@Test
	void clientStubReachesTheBeanOverIiop() throws Exception {
		Properties loopback = new Properties();
		// Keeps the server ORB on the loopback address.
		loopback.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
		ORB server = ORB.init(new String[0], loopback);
		// The root POA manager must be active, or the exported object would not serve requests.
		POAHelper.narrow(server.resolve_initial_references("RootPOA")).the_POAManager().activate();
		MenuDocument bean = menu();
		PortableRemoteObject.exportObject(bean);
		// The exported bean's Tie is attached to the server ORB and turned into a stringified IOR,
		// which a separate client ORB uses as the only link to the bean.
		Tie tie = Util.getTie(bean);
		tie.orb(server);
		String ior = server.object_to_string(tie.thisObject());

		ORB client = ORB.init(new String[0], loopback);
		_MenuDocument_Stub stub = new _MenuDocument_Stub();
		stub._set_delegate(((ObjectImpl) client.string_to_object(ior))._get_delegate());
		// Confirms the stub is not local, so the calls below, and the MenuException they raise,
		// travel over IIOP.
		assertFalse(Util.isLocal(stub));
		List<MenuItem> menu = items(stub.getMenu("SIS", "u000001", menuFile));
		assertEquals("Cadastro", menu.get(0).getCaption());
		assertThrows(MenuException.class, () -> stub.getMenu("SIS", "u000009", menuFile));
		client.shutdown(true);
		server.shutdown(true);
	}

	@Test
	void badArguments() throws Exception {
		MenuDocument menu = menu();
		assertThrows(MenuException.class, () -> menu.getMenu(" ", "u000001", menuFile));
		assertThrows(MenuException.class, () -> menu.getMenu("SIS", "", menuFile));
		assertThrows(MenuException.class, () -> menu.getXMLString("SIS", "u000001", null));
		assertThrows(MenuException.class, () -> menu.getMenu("SIS", "u000001", menuFile, " "));
		// The application lacks a tipo attribute, and reading such a file fails with
		// MenuException.
		URL broken = write("broken.xml", "<aplicacao id='x' nome='Sem tipo' url='/x' hint='x' imagem='x.gif'/>");
		assertThrows(MenuException.class, () -> menu.getMenu("SIS", "u000001", broken));
	}

	@Test
	void createFailsWithoutItsEnvironmentOrServer() throws Exception {
		// Each changed binding is restored in finally because every later test shares it.
		EjbContainerStub.unbind("java:comp/env/LDAP_ROOT_GROUP");
		try {
			assertThrows(CreateException.class, MenuXmlBeanTest::menu);
		} finally {
			EjbContainerStub.bind("java:comp/env/LDAP_ROOT_GROUP", "ou=grupos,dc=obletor");
		}
		int closed;
		// A port taken from a socket that is then closed has nothing listening, so create cannot
		// reach LDAP there.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		EjbContainerStub.bind("java:comp/env/LDAP_SERVER_PORT", String.valueOf(closed));
		try {
			assertThrows(CreateException.class, MenuXmlBeanTest::menu);
		} finally {
			EjbContainerStub.bind("java:comp/env/LDAP_SERVER_PORT", String.valueOf(ldap.getListenPort()));
		}
	}
}
