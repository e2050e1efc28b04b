package br.gov.obletor.examples;

import br.gov.obletor.util.ui.EntryPasswordDlg;

/**
 * Shows the login dialog and prints the button chosen and the user name typed.
 */
public class LoginDialogExample {

	public static void main(String[] args) {
		EntryPasswordDlg dlg = new EntryPasswordDlg();
		dlg.show();
		String[] buttons = { "Conectar", "Cancelar" };
		int status = dlg.getReturnStatus();
		System.out.println("Botao: " + (status >= 0 ? buttons[status] : "fechado") + ", usuario: " + dlg.getUserName());
		System.exit(0);
	}

}
