/*
 * Integer constants that select the TO, CC and BCC recipient lists in MensagemTO.
 */
package br.gov.obletor.framework.mensagem;

public class TipoEndereco {
	public static final int TO = 1;
	public static final int CC = 2;
	public static final int BCC = 3;
}
