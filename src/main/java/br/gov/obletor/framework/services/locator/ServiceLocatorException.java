package br.gov.obletor.framework.services.locator;

/**
 * Checked exception for failures to locate a service or resource.
 */
public class ServiceLocatorException extends Exception {

	private static final long serialVersionUID = 1L;

	public ServiceLocatorException(String msg) {
		super(msg);
	}

	public ServiceLocatorException(Exception e) {
		super(e);
	}

}
