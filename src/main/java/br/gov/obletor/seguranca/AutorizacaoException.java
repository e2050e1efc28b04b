/*
 * Unchecked authorization failure; it extends SegurancaException, so callers need not declare it.
 */
package br.gov.obletor.seguranca;

//
//MODULE: AutorizacaoException
//
public class AutorizacaoException extends SegurancaException {

    public AutorizacaoException() {
    }

    public AutorizacaoException(String msg) {
        super (msg);
    }

}
