package br.gov.obletor.util.jcicsdirect;

import br.gov.obletor.framework.services.locator.ServiceLocator;
import br.gov.obletor.framework.services.locator.ServiceLocatorException;

public class CicsConnectFactory {
	public static JCicsDirectRemote getCicsConnect( ) throws ServiceLocatorException {
		JCicsDirectRemote cics = null;
		JCicsDirectHome cicsDirectHome;
		try {
			cicsDirectHome = (JCicsDirectHome)ServiceLocator.
				getRemoteHome("java:comp/env/ejb/JCicsDirectBean", JCicsDirectHome.class);
			// Each call creates a new bean through the home.
			cics = cicsDirectHome.create();
			return cics;
		}
		catch (Exception e) { 
			// Every failure, including a failed create, reaches callers as
			// ServiceLocatorException.
			throw new ServiceLocatorException(e);
		}
	}
}
