/*
 * Unchecked exception for the data-access layer, so callers need not catch it even though
 * DataAccess methods declare it.
 */
package br.gov.obletor.framework.db.dao;

public class DAOSysException extends RuntimeException {

	private static final long serialVersionUID = 965054807929108950L;

	public DAOSysException(String str) {
		super(str);
	}

	public DAOSysException() {
		super();
	}

}
