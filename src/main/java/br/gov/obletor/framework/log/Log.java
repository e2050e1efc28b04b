/*
 * Logging contract with the usual levels, each offered with and without a Throwable. It adds
 * auditar overloads that can carry an IP, a machine and a user, plus a user property kept by the
 * implementation.
 */
package br.gov.obletor.framework.log;

public interface Log {	
	public void info (Object msg);
	public void debug (Object msg);
	public void warn (Object msg);
	public void error (Object msg);
	/**
	 * Audit overloads add context step by step: message only, then IP and machine, then also the
	 * user.
	 */
	public void auditar (Object msg);
	public void auditar (Object msg, String ip, String maquina);
	public void auditar (Object msg, String ip, String maquina, String usuario);
	public void fatal (Object msg);
	public void info (Object msg, Throwable exc);
	public void debug (Object msg, Throwable exc);
	public void warn (Object msg, Throwable exc);
	public void error (Object msg, Throwable exc);
	public void fatal (Object msg, Throwable exc);
	public String getUsuario();
	public void setUsuario(String usuario);	
}
