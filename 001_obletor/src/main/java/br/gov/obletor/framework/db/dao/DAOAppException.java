package br.gov.obletor.framework.db.dao;

/**
 * Checked base for DAO failures; catching it also catches DAOFinderException and
 * DAODBUpdateException.
 */
public class DAOAppException extends Exception {
    
    public DAOAppException(String msg) {
        super(msg);
    }
    
    public DAOAppException() {
    }
}
