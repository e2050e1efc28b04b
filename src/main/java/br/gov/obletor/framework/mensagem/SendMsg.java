package br.gov.obletor.framework.mensagem;

import java.io.UnsupportedEncodingException;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.mail.MessagingException;

/**
 * Remote interface of the mail service: sends a MensagemTO, or a message built with the header
 * and text setters followed by send().
 */
public interface SendMsg extends EJBObject {

	void send() throws RemoteException;

	void send(MensagemTO message) throws RemoteException, MessagingException, UnsupportedEncodingException;

	void setContentType(String contentType) throws RemoteException;

	void setHeaderFrom(String name, String value) throws RemoteException;

	void setHeaderTo(String to) throws RemoteException;

	void setMsg(String msgText, String msgType) throws RemoteException;

}
