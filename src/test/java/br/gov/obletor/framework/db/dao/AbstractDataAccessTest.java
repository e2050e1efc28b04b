/*
 * Checks that finalize on a DAO closes the Connection given to its constructor and still completes
 * when that connection is null, using an in-memory H2 database and a subclass whose data methods
 * do nothing.
 */
package br.gov.obletor.framework.db.dao;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Collection;

import org.junit.jupiter.api.Test;

class AbstractDataAccessTest {

	static class ClienteDAO extends AbstractDataAccess {
		ClienteDAO(Connection conn) {
			super(conn);
		}

		public void insertObject(Object obj) {
		}

		public void updateObject(Object obj) {
		}

		public void deleteObject(Object obj) {
		}

		public Object findByPrimaryKey(Object primaryKey) {
			return null;
		}

		public Collection findByName(String name) {
			return null;
		}
	}

	@Test
	void finalizeClosesTheConnection() throws Throwable {
		Connection conn = DriverManager.getConnection("jdbc:h2:mem:dao");
		ClienteDAO dao = new ClienteDAO(conn);
		assertFalse(conn.isClosed());
		dao.finalize();
		assertTrue(conn.isClosed());
		// Must not throw: a DAO may be built without a connection.
		new ClienteDAO(null).finalize();
	}
}
