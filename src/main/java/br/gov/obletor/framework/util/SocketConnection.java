/*
 * Opens a TCP socket and exposes its input stream and a buffered output stream; the no-argument
 * constructor leaves socket, in and out null.
 */
package br.gov.obletor.framework.util;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

public class SocketConnection {

	private Socket socket = null;
	private OutputStream out;
	private InputStream in;

	
	public SocketConnection() {
		super();
	}

	public SocketConnection(String nome, int porta,int timeOut
			) throws UnknownHostException, IOException {
		super();

		socket = new Socket(nome, porta);
		// Reads on in that wait longer than timeOut milliseconds throw SocketTimeoutException;
		// zero waits indefinitely.
		socket.setSoTimeout(timeOut);
		in = socket.getInputStream();
		// Buffered, so written bytes reach the peer only after flush.
		out = new BufferedOutputStream(socket.getOutputStream());
	}

	public InputStream getIn() {
		return in;
	}

	public OutputStream getOut() {
		return out;
	}

	public Socket getSocket() {
		return socket;
	}
}
