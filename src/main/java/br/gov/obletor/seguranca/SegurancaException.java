/*
 * Unchecked base security exception, since SecurityException extends RuntimeException.
 */
package br.gov.obletor.seguranca;

public class SegurancaException extends SecurityException {
    
    public SegurancaException() {
    }
    
    public SegurancaException(String msg) {
        super (msg);
    }
}
