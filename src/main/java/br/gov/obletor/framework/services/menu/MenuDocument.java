/*
 * Every getMenu overload returns a raw Collection; ContainerExample reads its elements as MenuItem
 * and walks their items recursively.
 */
package br.gov.obletor.framework.services.menu;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

/**
 * Remote interface of MenuXmlBean.
 */
public interface MenuDocument extends EJBObject {

	Collection getMenu(String xmlFile) throws RemoteException, MenuException;

	Collection getMenu(String sistema, String grupo) throws RemoteException, MenuException;

	Collection getMenu(String sistema, String usuario, URL arquivoSistemas) throws RemoteException, MenuException;

	/**
	 * ContainerExample uses this overload with a system code, a user id, the URL of a menu file
	 * and a default group.
	 */
	Collection getMenu(String sistema, String usuario, URL arquivoSistemas, String grupoPadrao)
			throws RemoteException, MenuException;

	Collection getMenu(String sistema, String usuario, URL arquivoSistemas, String grupoPadrao,
			boolean sempreUsarPadrao) throws RemoteException, MenuException;

	String getXMLString(String sistema, String usuario, URL arquivoSistemas) throws RemoteException, MenuException;

}
