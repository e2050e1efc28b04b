/*
 * Unchecked SecurityException subtype, thrown with or without a detail message.
 */
package br.gov.obletor.framework.seguranca;

public class AutenticacaoException extends SecurityException {
    public AutenticacaoException() {
    }

    public AutenticacaoException(String msg) {
        super(msg);
    }
}
