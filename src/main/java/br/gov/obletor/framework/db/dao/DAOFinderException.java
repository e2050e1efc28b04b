/*
 * Checked DAOAppException subtype declared by the DataAccess finder methods.
 */
package br.gov.obletor.framework.db.dao;

public class DAOFinderException extends DAOAppException {

	private static final long serialVersionUID = 1L;

	public DAOFinderException(String str) {
		super(str);
	}

	public DAOFinderException() {
		super();
	}

}
