package br.gov.obletor.framework.db;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * JDBC helpers.
 */
public class SQLUtil {

	private SQLUtil() {
	}

	/**
	 * Closes the connection; a null connection is a no-op.
	 */
	public static void close(Connection conn) throws SQLException {
		if (conn != null) {
			conn.close();
		}
	}

}
