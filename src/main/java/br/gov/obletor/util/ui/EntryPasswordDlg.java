/*
 * Builds a panel with user name and password fields and shows it in a modal Conectar/Cancelar
 * dialog when show is called. The caller then reads getReturnStatus and, if it chose to connect,
 * getUserName and getPassword. The fields are created once, so their text stays between calls to
 * show.
 */
package br.gov.obletor.util.ui;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Exibe dialogo modal para entrada de senha
 * 
 */
public class EntryPasswordDlg{

	private JPanel jPanel1;
	private JLabel jLabel1;
	private JTextField nomeUsuario;
	private JLabel jLabel2;
	private JPasswordField senhaUsuario;

	/**
	 * Before show runs, this is 0, the same value as Conectar, so it only means something after
	 * the dialog has closed.
	 */
	private int returnStatus = 0;

	static String[] ConnectOptionNames = { "Conectar", "Cancelar" };

	public EntryPasswordDlg() {
		jPanel1 = new JPanel();
		jLabel1 = new JLabel("Usu\u00e1rio");
		nomeUsuario = new JTextField();
		jLabel2 = new JLabel("Senha");
		senhaUsuario = new JPasswordField();
		// With zero columns, the four components fill two rows of two, so each label sits beside
		// its field.
		jPanel1.setLayout(new GridLayout(2, 0));
		jPanel1.add(jLabel1);
		jPanel1.add(nomeUsuario);
		jPanel1.add(jLabel2);
		jPanel1.add(senhaUsuario);
	}

	public void show() {
		// The result is 0 for Conectar, 1 for Cancelar, -1 when closed.
		returnStatus = JOptionPane.showOptionDialog(null, jPanel1, "Login",
				JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, ConnectOptionNames, ConnectOptionNames[0]);
	}

	public int getReturnStatus() {
		return returnStatus;
	}

	public String getUserName() {
		return nomeUsuario.getText();
	}

	public String getPassword() {
		char[] result = senhaUsuario.getPassword();
		return new String(result);
	}
}
