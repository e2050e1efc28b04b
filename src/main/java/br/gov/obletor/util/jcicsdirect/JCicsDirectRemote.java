/*
 * Remote bean contract with three operations that each take and return a MensagemCics, and can
 * each fail with LeMensagemException besides their own checked exception.
 */
package br.gov.obletor.util.jcicsdirect;

import br.gov.obletor.seguranca.LoginException;
import br.gov.obletor.util.jcicsconnect.ExecuteException;
import br.gov.obletor.util.jcicsconnect.LeMensagemException;
import br.gov.obletor.util.jcicsconnect.MensagemCics;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface JCicsDirectRemote extends EJBObject {

	MensagemCics login(MensagemCics msg) 
		throws RemoteException, LoginException, LeMensagemException;

	MensagemCics execute(MensagemCics msg)
		throws RemoteException, ExecuteException, LeMensagemException;

	/**
	 * Reports failures with ExecuteException, like execute, not with LoginException.
	 */
	MensagemCics clonarSessao(MensagemCics msg)
		throws RemoteException, ExecuteException, LeMensagemException;

}
