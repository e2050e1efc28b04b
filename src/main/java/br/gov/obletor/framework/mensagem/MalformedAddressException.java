/*
 * Checked exception thrown by Endereco when a name or e-mail address fails validation.
 */
package br.gov.obletor.framework.mensagem;

public class MalformedAddressException extends Exception {

	public MalformedAddressException() {
		super();	
	}
	public MalformedAddressException(String mensagem) {
		super(mensagem);
	}
}
