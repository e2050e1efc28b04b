package br.gov.obletor.stubs;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * STAND-IN for the CICS socket gateway that JCicsConnect talks to; not the real gateway. It speaks
 * the fixed-layout messages of MensagemCics on loopback, one request per connection: a login
 * checks the one user and password it was given and issues a session key; a program call with a
 * session key it issued answers with the payload it was sent (no real program runs); a call with
 * a blank program name clones the session under the new prefix.
 *
 * Start: java br.gov.obletor.stubs.CicsGatewayStub USER PASSWORD [PORT] (port 3130 by default).
 */
public class CicsGatewayStub implements Runnable {

	private static final int LOGIN_HEADER = 65;
	private static final int DATA_HEADER = 133;
	private static final int ANSWER_HEADER = 128;

	private final ServerSocket server;
	private final String user;
	private final String password;
	private final Set<String> sessions = ConcurrentHashMap.newKeySet();
	private final AtomicInteger lastKey = new AtomicInteger();

	public CicsGatewayStub(int port, String user, String password) throws IOException {
		this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		this.user = user;
		this.password = password;
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public CicsGatewayStub start() {
		Thread thread = new Thread(this, "cics-gateway-stub");
		thread.setDaemon(true);
		thread.start();
		return this;
	}

	public void close() throws IOException {
		server.close();
	}

	public void run() {
		while (!server.isClosed()) {
			try {
				Socket socket = server.accept();
				new Thread(() -> serve(socket)).start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	private void serve(Socket socket) {
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			byte[] login = new byte[LOGIN_HEADER];
			in.readFully(login);
			byte[] data = new byte[DATA_HEADER];
			in.readFully(data);
			if (login[0] == 'N') {
				out.write(login(login));
			} else {
				byte[] payload = new byte[Integer.parseInt(text(data, 128, 5).trim())];
				in.readFully(payload);
				out.write(call(data, payload));
			}
			out.flush();
		} catch (IOException | RuntimeException e) {
			System.err.println("CicsGatewayStub: " + e);
		}
	}

	private byte[] login(byte[] header) {
		if (text(header, 17, 8).trim().equals(user) && text(header, 25, 8).trim().equals(password)) {
			header[0] = 'S';
			put(header, 41, newSession());
		} else {
			put(header, 7, "0002");
		}
		return header;
	}

	private byte[] call(byte[] data, byte[] payload) {
		byte[] header = Arrays.copyOf(data, ANSWER_HEADER);
		byte[] answer = payload;
		put(header, 21, "000");
		if (!sessions.contains(text(data, 0, 8))) {
			put(header, 21, "001");
			put(header, 28, String.format("%-78s", "Sessao invalida: faca o login."));
			answer = new byte[0];
		} else if (text(data, 8, 8).trim().isEmpty()) {
			put(header, 0, newSession());
			answer = new byte[0];
		}
		char tipo = (char) data[16];
		String length = String.format(tipo == '3' || tipo == '5' ? "%06d" : "%05d", answer.length);
		byte[] result = Arrays.copyOf(header, ANSWER_HEADER + length.length() + answer.length);
		put(result, ANSWER_HEADER, length);
		System.arraycopy(answer, 0, result, ANSWER_HEADER + length.length(), answer.length);
		return result;
	}

	private String newSession() {
		String key = String.format("K%07d", lastKey.incrementAndGet());
		sessions.add(key);
		return key;
	}

	private static String text(byte[] buffer, int pos, int length) {
		return new String(buffer, pos, length, StandardCharsets.ISO_8859_1);
	}

	private static void put(byte[] buffer, int pos, String value) {
		byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
		System.arraycopy(bytes, 0, buffer, pos, bytes.length);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 2 ? Integer.parseInt(args[2]) : 3130;
		CicsGatewayStub stub = new CicsGatewayStub(port, args[0], args[1]);
		System.out.println("CicsGatewayStub on 127.0.0.1:" + stub.getPort() + " for " + args[0]);
		stub.run();
	}

}
