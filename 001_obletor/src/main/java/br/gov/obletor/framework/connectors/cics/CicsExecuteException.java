package br.gov.obletor.framework.connectors.cics;

import br.gov.obletor.framework.connectors.ExecuteException;
import br.gov.obletor.util.jcicsconnect.MensagemCics;

/**
 * Holds the error fields read from a MensagemCics when it is built; the setters change only this
 * exception, not the message object.
 */
public class CicsExecuteException extends ExecuteException {
    private int erroCics;
    private String complementoErroCics;
    private int codSql;
    private String resp;
    private String resp2;
    private String mensagemErro;
    
    /**
     * msg must not be null. The superclass message is fixed here from getMensagemErro and does not
     * follow later setter calls.
     */
    public CicsExecuteException(MensagemCics msg) {
        super(msg.getMensagemErro());
        this.erroCics = msg.getErroCics();
        this.complementoErroCics = msg.getComplementoErroCics();
        this.codSql = msg.getCodSql();
        this.mensagemErro = msg.getMensagemErro();
        this.resp = msg.getResp();
        this.resp2 = msg.getResp2();
    }
    
    public int getCodSql() {
        return codSql;
    }
    
    public java.lang.String getComplementoErroCics() {
        return complementoErroCics;
    }
    
    public int getErroCics() {
        return erroCics;
    }
    
    public java.lang.String getMensagemErro() {
        return mensagemErro;
    }
    
    public java.lang.String getResp() {
        return resp;
    }
    
    public java.lang.String getResp2() {
        return resp2;
    }
    
    public void setCodSql(int value) {
        this.codSql = value;
    }
    
    public void setComplementoErroCics(java.lang.String value) {
        this.complementoErroCics = value;
    }
    
    public void setErroCics(int value) {
        this.erroCics = value;
    }
    
    public void setMensagemErro(java.lang.String value) {
        this.mensagemErro = value;
    }
    
    public void setResp(java.lang.String value) {
        this.resp = value;
    }
    
    public void setResp2(java.lang.String value) {
        this.resp2 = value;
    }
    
    public String toString() {
        return getClass().getName() + ": " + this.getMessage();
    }
    
    /**
     * Returns the field rather than the superclass message, so setMensagemErro also changes what
     * getMessage and toString report.
     */
    public String getMessage() {
        return this.mensagemErro;
    }
}
