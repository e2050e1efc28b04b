/*
 * Failure of a call to the CICS server, carrying the CICS error number and its complement, an SQL
 * code, the two response values and a message. The message is kept in its own field, and
 * getMessage and toString read that field, so setMensagemErro changes what both of them show.
 */
package br.gov.obletor.util.jcicsconnect;

//
//MODULE: ExecuteException
//
public class ExecuteException extends Exception {
    private int erroCics;
    private String complementoErroCics;
    private int codSql;
    private String resp;
    private String resp2;
    private String mensagemErro;

    /**
     * Leaves mensagemErro null, so getMessage returns null and toString ends in null.
     */
    public ExecuteException() {
    }

    public ExecuteException(String mensagem) {
        super (mensagem);
        this.mensagemErro = mensagem;
    }

    /**
     * resp and resp2 become empty strings rather than null.
     */
    public ExecuteException(int erroCics, String complementoErroCics, int codSql, String mensagemErro) {
        this(erroCics, complementoErroCics, codSql, "", "", mensagemErro);
    }
    
    
    public ExecuteException(int erroCics, String complementoErroCics, int codSql, String resp, 
    						String resp2, String mensagemErro) {
        super (mensagemErro);
        this.erroCics = erroCics;
        this.complementoErroCics = complementoErroCics;
        this.codSql = codSql;
        this.mensagemErro = mensagemErro;
        this.resp = resp;
        this.resp2 = resp2;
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

    public void setCodSql(int i) {
        codSql = i;
    }

    public void setComplementoErroCics(String string) {
        complementoErroCics = string;
    }

    public void setErroCics(int i) {
        erroCics = i;
    }

    public void setMensagemErro(String string) {
        mensagemErro = string;
    }

    public void setResp(String string) {
        resp = string;
    }

    public void setResp2(String string) {
        resp2 = string;
    }
    
    public String toString() {
        return getClass().getName() + ": " + getMessage();
    }
    
    /**
     * Returns mensagemErro instead of the text kept by Throwable, so a value set later replaces
     * the constructor's message.
     */
    public String getMessage() {
        return mensagemErro;
    }
    
}
