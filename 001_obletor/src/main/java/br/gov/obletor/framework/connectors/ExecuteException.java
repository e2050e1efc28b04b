package br.gov.obletor.framework.connectors;

/**
 * Checked base exception for connector execution failures; CICS failures arrive as the
 * CicsExecuteException subclass.
 */
public class ExecuteException extends Exception {
    
    public ExecuteException() {
    }
    
    public ExecuteException(String msg) {
        super(msg);
    }
    
}
