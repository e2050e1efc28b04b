/*
 * Implements Log on top of java.util.logging, using a Logger looked up by the name given to the
 * constructor. Only the single-argument level methods and the first two auditar overloads write
 * anything. Audit and info go to INFO, debug goes to FINE, warn goes to WARNING, and both error
 * and fatal go to SEVERE. The Throwable overloads, the user-aware auditar and setUsuario do
 * nothing, and getUsuario returns null.
 */
package br.gov.obletor.framework.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log4Java implements Log {
	
	private Logger logger; 
	
	public Log4Java(String objLog) {
		logger = Logger.getLogger(objLog);
	}

	
	public void auditar(Object msg) {
		// A null msg makes toString throw a NullPointerException here and in the other writing
		// methods.
		logger.log(Level.INFO, msg.toString());
		
	}

	public void auditar(Object msg, String ip, String maquina) {
		// ip and maquina are joined onto the message with no separators: ip "a", maquina "b" and
		// msg "c" log "abc".
		logger.log(Level.INFO, ip + maquina + msg.toString());
		
	}

	public void auditar(Object msg, String ip, String maquina, String usuario) {
		
	}

	public void debug(Object msg) {
		// FINE is below the default INFO level of java.util.logging, so these messages are dropped
		// unless the logger and handler levels are lowered.
		logger.log(Level.FINE, msg.toString());
		
	}

	public void debug(Object msg, Throwable exc) {
		
	}

	public void error(Object msg) {
		logger.log(Level.SEVERE, msg.toString());
		
	}

	public void error(Object msg, Throwable exc) {
		
	}

	public void fatal(Object msg) {
		logger.log(Level.SEVERE, msg.toString());
		
	}

	public void fatal(Object msg, Throwable exc) {
		
	}

	public String getUsuario() {
		return null;
	}

	public void info(Object msg) {
		logger.log(Level.INFO, msg.toString());
	}

	public void info(Object msg, Throwable exc) {
		
	}

	public void setUsuario(String usuario) {
		
	}

	public void warn(Object msg) {
		logger.log(Level.WARNING, msg.toString());
		
	}

	public void warn(Object msg, Throwable exc) {
		
	}

}
