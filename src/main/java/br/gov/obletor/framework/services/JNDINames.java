/*
 * Static holder of a JNDI lookup name; the private constructor blocks instantiation.
 */
package br.gov.obletor.framework.services;

public class JNDINames {
	
	public static final String SOCKET_CICS_CONNECT="ejb/CicsDirectBean";
	
	private JNDINames(){
		
	}
}
