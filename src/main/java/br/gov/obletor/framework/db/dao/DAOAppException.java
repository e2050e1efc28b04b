/*
 * Checked base exception for the data-access layer; DAODBUpdateException and DAOFinderException
 * extend it.
 */
package br.gov.obletor.framework.db.dao;

public class DAOAppException extends Exception {

	private static final long serialVersionUID = 1L;
	
	public DAOAppException(String str) {
		super(str);
	}

	public DAOAppException() {
		super();
	}

}
