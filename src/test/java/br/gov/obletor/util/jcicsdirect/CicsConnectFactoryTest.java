/*
 * Tests CicsConnectFactory and JCicsDirectBean end to end. deploy() starts a loopback gateway and
 * binds environment entries and the bean home in the shared in-memory JNDI. Each test then gets a
 * remote through the factory, logs in by prefix and runs a program whose payload the gateway
 * echoes back. The home must stay bound between tests, so noHomeBound() restores it whatever
 * happens.
 */
package br.gov.obletor.util.jcicsdirect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import br.gov.obletor.framework.services.locator.ServiceLocatorException;
import br.gov.obletor.seguranca.LoginException;
import br.gov.obletor.stubs.CicsGatewayStub;
import br.gov.obletor.stubs.EjbContainerStub;
import br.gov.obletor.util.jcicsconnect.ExecuteException;
import br.gov.obletor.util.jcicsconnect.MensagemCics;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CicsConnectFactoryTest {

	private static final String HOME = "java:comp/env/ejb/JCicsDirectBean";
	private static CicsGatewayStub gateway;

	@BeforeAll
	static void deploy() throws Exception {
		// Port 0 lets the system pick a free port, and the LI and WS entries below are built from
		// getPort(), so the gateway has to start first.
		gateway = new CicsGatewayStub(0, "U000001", "CHANGE_M").start();
		EjbContainerStub.bind("java:comp/env/LI", String.valueOf(gateway.getPort()));
		EjbContainerStub.bind("java:comp/env/WS", "2," + gateway.getPort());
		EjbContainerStub.bind("java:comp/env/Server1", "localhost");
		EjbContainerStub.bind("java:comp/env/Server2", "127.0.0.1");
		EjbContainerStub.bind("java:comp/env/TimeOut", Integer.valueOf(7000));
		EjbContainerStub.deploy(HOME, JCicsDirectHome.class, JCicsDirectBean.class);
	}

	@AfterAll
	static void stop() throws Exception {
		gateway.close();
	}

	static MensagemCics message(String prefix) {
		MensagemCics msg = new MensagemCics();
		msg.setUserName("u000001");
		msg.setPassword("change_me");
		msg.setPrefix(prefix);
		return msg;
	}

	static MensagemCics program(MensagemCics msg, String payload) {
		msg.setTipoPrograma('1');
		msg.setProgramName("clips604");
		msg.setDadosEnvio(payload);
		return msg;
	}

	@Test
	void loginAndExecuteThroughTheEnvironment() throws Exception {
		JCicsDirectRemote cics = CicsConnectFactory.getCicsConnect();
		MensagemCics msg = cics.login(message("li"));
		assertEquals("localhost", msg.getNomeServidor());
		assertEquals(gateway.getPort(), msg.getNumPorta());
		// The gateway answers a valid session with the bytes it was sent, so the returned data
		// equals the payload.
		assertEquals("dados", cics.execute(program(msg, "dados")).getDadosRetorno());

		msg = cics.login(message("ws"));
		assertEquals("127.0.0.1", msg.getNomeServidor());
		assertEquals("outro", cics.execute(program(msg, "outro")).getDadosRetorno());

		// A bean made directly, outside the container, still reads TimeOut during login and gets
		// 7000.
		JCicsDirectBean bean = new JCicsDirectBean();
		bean.login(message("li"));
		assertEquals(7000, bean.getTimeOut());
	}

	@Test
	void prefixRules() throws Exception {
		JCicsDirectRemote cics = CicsConnectFactory.getCicsConnect();
		assertEquals("Prefixo não informado.",
				assertThrows(LoginException.class, () -> cics.login(message(""))).getMessage());

		MensagemCics logged = cics.login(message("li"));
		// The session key carries the call, so an existing session still executes under the
		// unknown prefix zz; login and execute without a session both fail for zz.
		logged.setPrefix("zz");
		assertEquals("direto", cics.execute(program(logged, "direto")).getDadosRetorno());

		assertThrows(LoginException.class, () -> cics.login(message("zz")));
		assertThrows(ExecuteException.class, () -> cics.execute(program(message("zz"), "x")));
	}

	@Test
	void noHomeBound() throws Exception {
		EjbContainerStub.unbind(HOME);
		try {
			assertThrows(ServiceLocatorException.class, CicsConnectFactory::getCicsConnect);
		} finally {
			// Redeploying in finally keeps the home bound for the tests that run afterwards, in
			// any order.
			EjbContainerStub.deploy(HOME, JCicsDirectHome.class, JCicsDirectBean.class);
		}
	}
}
