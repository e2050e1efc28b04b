/*
 * Tests JCicsConnect against CicsGatewayStub, a local gateway that knows one user and password,
 * and against raw sockets for hosts that are down or answer short. A message is first built with
 * connection fields and then with a program call, so a logged-in message can run programs, be
 * cloned to a new prefix, or be rebuilt from its header. The tests also check login validation and
 * errors, and building a message from an HTTP request. One gateway is started for the whole class.
 */
package br.gov.obletor.util.jcicsconnect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import br.gov.obletor.framework.connectors.cics.MensagemCicsCreateException;
import br.gov.obletor.seguranca.LoginException;
import br.gov.obletor.stubs.CicsGatewayStub;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JCicsConnectTest {

	private static CicsGatewayStub gateway;
	private final JCicsConnect cics = new JCicsConnect();

	@BeforeAll
	static void startGateway() throws Exception {
		// The stub holds the upper-case user and an eight-character password, while messages send
		// "u000001" and "change_me", and login still succeeds.
		gateway = new CicsGatewayStub(0, "U000001", "CHANGE_M").start();
	}

	@AfterAll
	static void stopGateway() throws Exception {
		gateway.close();
	}

	static MensagemCics message(String password, int port) {
		MensagemCics msg = new MensagemCics();
		msg.setUserName("u000001");
		msg.setPassword(password);
		msg.setPrefix("li");
		msg.setNumPorta(port);
		msg.setNomeServidor("127.0.0.1");
		return msg;
	}

	/**
	 * Sets the program fields on the given message and returns the same object, so a logged-in
	 * message keeps its session.
	 */
	static MensagemCics program(MensagemCics msg, String payload) {
		msg.setTipoPrograma('1');
		msg.setTransId("li01");
		msg.setProgramName("clips604");
		msg.setDadosEnvio(payload);
		return msg;
	}

	/**
	 * The socket is closed on return, so connections to this port are refused.
	 */
	static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@Test
	void loginThenExecuteReturnsThePayload() throws Exception {
		MensagemCics msg = cics.login(message("change_me", gateway.getPort()));
		assertTrue(msg.getEstaLogado());
		// The stub echoes the payload back; leading spaces, accented letters and a 305-character
		// payload all come back unchanged.
		assertEquals("  SIOPI u0000012006", cics.execute(program(msg, "  SIOPI u0000012006")).getDadosRetorno());
		assertEquals("AÇÃO: ÁGUA É CARO", cics.execute(program(msg, "AÇÃO: ÁGUA É CARO")).getDadosRetorno());
		String longPayload = "x".repeat(300) + "#0195";
		assertEquals(longPayload, cics.execute(program(msg, longPayload)).getDadosRetorno());
	}

	@Test
	void loginFailures() throws Exception {
		LoginException refused = assertThrows(LoginException.class,
				() -> cics.login(message("wrong", gateway.getPort())));
		assertTrue(refused.getMessage().contains("Senha fornecida inválida"), refused.getMessage());
		assertEquals("0002", refused.getResp2());

		// Port 1 is never reached: a user of eight blanks, and below a blank password, are
		// rejected with their own messages.
		MensagemCics noUser = message("change_me", 1);
		noUser.setUserName("        ");
		assertEquals("Código do usuário obrigatório.", assertThrows(LoginException.class, () -> cics.login(noUser)).getMessage());
		MensagemCics noPassword = message("        ", 1);
		assertEquals("Senha obrigatória.", assertThrows(LoginException.class, () -> cics.login(noPassword)).getMessage());

		int closed = freePort();
		LoginException unreachable = assertThrows(LoginException.class, () -> cics.login(message("change_me", closed)));
		// Connection failures name the host and the port in parentheses, both on login and on
		// execute.
		assertTrue(unreachable.getMessage().contains("127.0.0.1 (" + closed + ")"), unreachable.getMessage());
		ExecuteException notSent = assertThrows(ExecuteException.class,
				() -> cics.execute(program(message("change_me", closed), "dados")));
		assertTrue(notSent.getMessage().contains("127.0.0.1 (" + closed + ")"), notSent.getMessage());
	}

	@Test
	void aReplyCutShortIsAnError() throws Exception {
		try (ServerSocket host = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Thread answer = new Thread(() -> {
				try (Socket s = host.accept()) {
					// Reads 65 + 133 + 5 = 203 bytes of the request, then answers with only 60
					// spaces and closes, which execute must treat as an error.
					new DataInputStream(s.getInputStream()).readFully(new byte[65 + 133 + 5]);
					s.getOutputStream().write(" ".repeat(60).getBytes());
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
			answer.start();
			assertThrows(ExecuteException.class, () -> cics.execute(program(message("change_me", host.getLocalPort()), "dados")));
			// join lets the thread finish before the try closes the server socket.
			answer.join();
		}
	}

	@Test
	void programCallWithoutLoginGivesTheGatewayErrorThenLoginOnTheSameMessageWorks() throws Exception {
		MensagemCics msg = message("change_me", gateway.getPort());
		// Without a login the gateway answers with a non-zero CICS error that starts "Sessao
		// invalida", and the same message can then log in and run.
		ExecuteException e = assertThrows(ExecuteException.class, () -> cics.execute(program(msg, "dados")));
		assertNotEquals(0, e.getErroCics());
		assertTrue(e.getMessage().startsWith("Sessao invalida"), e.getMessage());
		assertTrue(cics.login(msg).getEstaLogado());
		assertEquals("de novo", cics.execute(program(msg, "de novo")).getDadosRetorno());
	}

	@Test
	void clonarSessaoGivesANewSessionForTheNewPrefix() throws Exception {
		MensagemCics msg = cics.login(message("change_me", gateway.getPort()));
		String session = msg.getKeySession1();
		msg.setNovoPrefixo("ws");
		msg = cics.clonarSessao(msg);
		// Cloning to the new prefix gives a different session key, and programs then run once the
		// prefix is switched to "ws".
		assertNotEquals(session, msg.getKeySession1());
		msg.setPrefix("ws");
		assertEquals("clonado", cics.execute(program(msg, "clonado")).getDadosRetorno());
	}

	@Test
	void messageRebuiltFromItsHeaderRunsAProgram() throws Exception {
		String header = cics.login(message("change_me", gateway.getPort())).getMsgHeader();
		MensagemCics rebuilt = new MensagemCics(header);
		assertEquals("de novo", cics.execute(program(rebuilt, "de novo")).getDadosRetorno());
		// A header without commas cannot be parsed back into a message.
		assertThrows(MensagemCicsCreateException.class, () -> new MensagemCics("sem virgulas"));
	}

	@Test
	void messageFromAnHttpRequest() throws Exception {
		HttpServletRequest request = mock(HttpServletRequest.class);
		HttpServletResponse response = mock(HttpServletResponse.class);
		when(request.getRemoteAddr()).thenReturn("10.0.0.2");
		assertEquals("10.0.0.2", new MensagemCics(request, response).getIp());
		// A Proxy-ip header takes precedence over the remote address.
		when(request.getHeader("Proxy-ip")).thenReturn("10.0.0.1");
		assertEquals("10.0.0.1", new MensagemCics(request, response).getIp());

		// An empty Proxy-ip is rejected rather than falling back to the remote address, and a null
		// request or response is rejected as well.
		when(request.getHeader("Proxy-ip")).thenReturn("");
		assertThrows(MensagemCicsCreateException.class, () -> new MensagemCics(request, response));
		assertThrows(MensagemCicsCreateException.class, () -> new MensagemCics(null, response));
		assertThrows(MensagemCicsCreateException.class, () -> new MensagemCics(request, null));
	}
}
