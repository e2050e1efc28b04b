/*
 * Checked exception with an optional message string.
 */
package br.gov.obletor.framework.log;

public class LoggerException extends Exception {

	public LoggerException() {
	}

	public LoggerException(String str) {
		super(str);
	}

}
