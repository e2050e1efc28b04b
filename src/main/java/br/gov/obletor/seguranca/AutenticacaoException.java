/*
 * Unchecked authentication failure, because it descends from SecurityException through
 * SegurancaException.
 */
package br.gov.obletor.seguranca;

//
//MODULE: AutenticacaoException
//
public class AutenticacaoException extends SegurancaException {

    public AutenticacaoException() {
    }

    public AutenticacaoException(String msg) {
        super (msg);
    }
}
