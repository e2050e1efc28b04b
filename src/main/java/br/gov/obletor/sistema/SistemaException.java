/*
 * Checked system exception with an optional message; callers must catch or declare it.
 */
package br.gov.obletor.sistema;

//
//MODULE: SistemaException
//
public class SistemaException extends Exception {
    
    public SistemaException() {
    }
    
    public SistemaException(String msg) {
        super (msg);
    }
}
