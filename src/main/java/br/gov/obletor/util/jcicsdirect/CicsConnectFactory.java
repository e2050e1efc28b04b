/*
 * Looks up the remote home bound under JNDINames.SOCKET_CICS_CONNECT through ServiceLocator and
 * creates a new JCicsDirectRemote reference from it on every call.
 */
package br.gov.obletor.util.jcicsdirect;

import br.gov.obletor.framework.services.locator.ServiceLocator;
import br.gov.obletor.framework.services.locator.ServiceLocatorException;
import br.gov.obletor.j2ee.JNDINames;

public class CicsConnectFactory {
	public static JCicsDirectRemote getCicsConnect( ) throws ServiceLocatorException {
		JCicsDirectHome cicsDirectHome;
		try {
			cicsDirectHome = (JCicsDirectHome)ServiceLocator.
				getRemoteHome(JNDINames.SOCKET_CICS_CONNECT, JCicsDirectHome.class);
			return cicsDirectHome.create();
		}
		catch (Exception e) { 
			// Any lookup, cast or create failure, checked or runtime, is wrapped so callers catch
			// one exception type.
			throw new ServiceLocatorException(e);
		}
	}
}
