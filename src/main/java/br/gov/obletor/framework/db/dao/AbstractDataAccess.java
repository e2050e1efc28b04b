/*
 * Base for DataAccess implementations. It holds a JDBC Connection passed in by the subclass
 * constructor and closes it through SQLUtil.close when the object is finalized. The field is
 * package-private, so only same-package subclasses can reach it directly.
 */
package br.gov.obletor.framework.db.dao;

import br.gov.obletor.framework.db.SQLUtil;

import java.sql.Connection;

public abstract class AbstractDataAccess implements DataAccess {
	
	Connection conn = null;
	
	public AbstractDataAccess(Connection conn) { 
		this.conn = conn;
	}

	@Override
	protected void finalize() throws Throwable {
		SQLUtil.close(conn);
	}

}
