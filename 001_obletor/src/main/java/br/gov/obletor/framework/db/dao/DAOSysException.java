package br.gov.obletor.framework.db.dao;

/**
 * Unchecked, unlike the DAOAppException family, so methods can throw it without declaring it.
 */
public class DAOSysException extends RuntimeException {
    
    public DAOSysException(String msg) {
        super(msg);
    }
    
    public DAOSysException() {
    }
    
}
