/*
 * Contract for storing and looking up objects. Insert, update and delete take the object itself,
 * while the finders return one object by primary key or a raw Collection by name. Every method may
 * throw the unchecked DAOSysException, and write failures and lookup failures use separate checked
 * types.
 */
package br.gov.obletor.framework.db.dao;

import java.util.Collection;

public interface DataAccess {
	public void insertObject (Object obj) throws DAOAppException, DAODBUpdateException, DAOSysException;
	public void updateObject (Object obj) throws DAOAppException, DAODBUpdateException, DAOSysException;
	public void deleteObject (Object obj) throws DAOSysException, DAODBUpdateException;	
	public Object findByPrimaryKey(Object primaryKey) throws DAOSysException, DAOFinderException;
	public Collection findByName(String name) throws DAOSysException, DAOFinderException;
}
