/*
 * Checked exception that only carries a message string.
 */
package br.gov.obletor.framework.connectors.cics;

public class MensagemCicsCreateException extends Exception {
    private static final long serialVersionUID = 1L;

	public MensagemCicsCreateException(String msg) {
		super(msg);
	}
}
