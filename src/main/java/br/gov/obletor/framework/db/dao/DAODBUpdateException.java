/*
 * Checked DAOAppException subtype declared by the DataAccess insert, update and delete methods.
 */
package br.gov.obletor.framework.db.dao;

public class DAODBUpdateException extends DAOAppException {

	private static final long serialVersionUID = 1L;
	
	public DAODBUpdateException(String str) {
		super(str);
	}

	public DAODBUpdateException() {
		super();
	}

}
