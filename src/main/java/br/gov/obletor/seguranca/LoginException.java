/*
 * Login failure, thrown by JCicsConnect.login. As an ExecuteException it carries the CICS,
 * response and SQL codes, and it can also hold the request object the login was made with.
 */
package br.gov.obletor.seguranca;

import br.gov.obletor.util.jcicsconnect.ExecuteException;

//
//MODULE: LoginException
//
public class LoginException extends ExecuteException {
    
    private Object object;

    public LoginException(Object obj, String mensagem) {
        super (mensagem);
        object = obj;
    }

    public LoginException(String mensagem) {
        super (mensagem);
        
    }

    /**
     * mensagemErro stays null here, so getMessage returns null.
     */
    public LoginException() {
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
