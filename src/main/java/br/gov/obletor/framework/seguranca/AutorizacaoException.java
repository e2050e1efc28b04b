/*
 * Unchecked SecurityException subtype, thrown with or without a detail message.
 */
package br.gov.obletor.framework.seguranca;

public class AutorizacaoException extends SecurityException {
    public AutorizacaoException() {
    }

    public AutorizacaoException(String msg) {
        super(msg);
    }

}
