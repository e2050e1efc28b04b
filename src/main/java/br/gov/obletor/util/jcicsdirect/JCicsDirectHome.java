/*
 * EJB home whose create call returns a new JCicsDirectRemote reference.
 */
package br.gov.obletor.util.jcicsdirect;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface JCicsDirectHome extends EJBHome {

    public JCicsDirectRemote create() throws RemoteException, CreateException;

}
