/*
 * Checked exception that copies the error fields of a MensagemCics when it is built: CICS error
 * code and complement, SQL code, resp, resp2 and the error message. The setters can change every
 * field afterwards. getMessage and toString report the stored mensagemErro, so calling
 * setMensagemErro changes what callers see even though the superclass message was fixed at
 * construction.
 */
package br.gov.obletor.framework.connectors.cics;

import br.gov.obletor.framework.connectors.ExecuteException;
import br.gov.obletor.util.jcicsconnect.MensagemCics;

public class CicsExecuteException extends ExecuteException {

	private static final long serialVersionUID = 1L;
	private int erroCics;
	private String complementoErroCics;
	private int codSql;
	private String resp;
	private String resp2;
	private String mensagemErro;
	/**
	 * mensagem must not be null; each of its getters is read once here and later changes to the
	 * message are not reflected.
	 */
	public CicsExecuteException (MensagemCics mensagem) {
		super(mensagem.getMensagemErro());
		
		this.erroCics = mensagem.getErroCics();
		this.complementoErroCics = mensagem.getComplementoErroCics();
		this.codSql = mensagem.getCodSql();
		this.mensagemErro = mensagem.getMensagemErro();
		this.resp = mensagem.getResp();
		this.resp2 = mensagem.getResp2();
	}

	public int getCodSql() {
		return codSql;
	}
	public String getComplementoErroCics() {
		return complementoErroCics;
	}
	public int getErroCics() {
		return erroCics;
	}
	public String getMensagemErro() {
		return mensagemErro;
	}
	public String getResp() {
		return resp;
	}
	public String getResp2() {
		return resp2;
	}
	public void setCodSql(int codSql) {
		this.codSql = codSql;
	}
	public void setComplementoErroCics(String complementoErroCics) {
		this.complementoErroCics = complementoErroCics;
	}
	public void setErroCics(int erroCics) {
		this.erroCics = erroCics;
	}
	public void setMensagemErro(String mensagemErro) {
		this.mensagemErro = mensagemErro;
	}
	public void setResp(String resp) {
		this.resp = resp;
	}
	public void setResp2(String resp2) {
		this.resp2 = resp2;
	}
	
	public String toString (){
		return this.getClass().getName() + ": " + this.getMessage();
	}
	
	/**
	 * Overrides Throwable's message so that it follows mensagemErro; the value handed to super is
	 * never consulted.
	 */
	public String getMessage(){
		return mensagemErro;
	}

}
