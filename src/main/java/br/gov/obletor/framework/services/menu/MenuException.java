package br.gov.obletor.framework.services.menu;

/**
 * Checked exception for failures while building a menu.
 */
public class MenuException extends Exception {

	private static final long serialVersionUID = 1L;

	public MenuException(String msg) {
		super(msg);
	}

}
