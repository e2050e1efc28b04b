/*
 * ContainerExample gets this home through ServiceLocator and calls create for the MenuDocument it
 * queries.
 */
package br.gov.obletor.framework.services.menu;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of MenuXmlBean.
 */
public interface MenuDocumentHome extends EJBHome {

	MenuDocument create() throws RemoteException, CreateException;

}
