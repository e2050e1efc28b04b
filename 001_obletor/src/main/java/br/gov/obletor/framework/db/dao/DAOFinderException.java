package br.gov.obletor.framework.db.dao;

/**
 * Checked DAO failure; any catch of DAOAppException also handles it.
 */
public class DAOFinderException extends DAOAppException {
    public DAOFinderException(String msg) {
        super(msg);
    }
    
    public DAOFinderException() {
    }
}
