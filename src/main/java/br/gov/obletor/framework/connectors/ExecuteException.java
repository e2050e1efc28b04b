/*
 * Checked base exception for connector execution failures, with an optional message.
 */
package br.gov.obletor.framework.connectors;

public class ExecuteException extends Exception {
    private static final long serialVersionUID = 1L;
	public ExecuteException() {
	}

	public ExecuteException(String msg) {
		super(msg);
	}
}
