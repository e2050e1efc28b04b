/*
 * Failure while reading a reply. login raises it for read I/O errors, and the other JCicsConnect
 * calls log and rethrow it before their generic ExecuteException handler.
 */
package br.gov.obletor.util.jcicsconnect;

//
//MODULE: LeMensagemException
//
public class LeMensagemException extends ExecuteException {

    public LeMensagemException(String mensagem) {
        super (mensagem);
    }

    public LeMensagemException(int erroCics, String complementoErroCics, int codSql, String resp, String resp2, String mensagemErro) {
        super (erroCics, complementoErroCics, codSql, resp, resp2, mensagemErro);
    }

}
