package br.gov.obletor.framework.connectors.cics;

/**
 * Checked exception outside the ExecuteException hierarchy, so catching ExecuteException does not
 * catch it.
 */
public class MensagemCicsCreateException extends Exception {
    
    public MensagemCicsCreateException(String msg) {
        super(msg);
    }
    
}
