package br.gov.obletor.framework.db.dao;

/**
 * Checked DAO failure; any catch of DAOAppException also handles it.
 */
public class DAODBUpdateException extends DAOAppException {
    public DAODBUpdateException(String msg) {
        super(msg);
    }
    
    public DAODBUpdateException() {
    }
}
