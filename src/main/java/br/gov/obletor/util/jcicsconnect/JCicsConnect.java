/*
 * Sends requests held in a MensagemCics to a CICS server and reads each reply back into the same
 * object. login sends credentials and turns a refused login into a LoginException, while
 * clonarSessao and execute send a data message and read the result. Each call opens its own
 * SocketConnection to the server and port named in the message, using the shared timeOut, and
 * closes it before returning or throwing. Log output goes through a LogHelper, or to standard
 * output when the LogHelper could not be created.
 */
package br.gov.obletor.util.jcicsconnect;

import br.gov.obletor.framework.log.LogHelper;
import br.gov.obletor.framework.util.SocketConnection;
import br.gov.obletor.seguranca.LoginException;

import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;

//
//MODULE: JCicsConnect
//
public class JCicsConnect implements Serializable {

    /**
     * Stays null when the LogHelper cannot be built; printLogInfo and printLogError test for that.
     */
    private LogHelper log;
    /**
     * Passed to every SocketConnection this object opens; setTimeOut treats 0 as a request for
     * this default.
     */
    private int timeOut = 20000;

    public JCicsConnect() {
        createLogger();
    }

    /**
     * Cria classe para chamada de log
     */
    private void createLogger() {
        // A failure here is not rethrown, so the object stays usable; the error goes to standard
        // output because log is still null at that point.
        try {
            log = new LogHelper(getClass());
        }catch (Exception e) {
            printLogError("Erro ao carregar framework de log. " + e.getMessage());
        }
    }

    /**
     * Chama log de depuração.
     * Imprime na saida padrão, se não existir logger
     */
    private void printLogInfo(String msg){
        if (log == null) {
            System.out.println(msg);
        }else {
            log.debug(msg);
        }
    }

    /**
     * Chama log de erros.
     * Imprime na saida padrão, se não existir logger
     */
    private void printLogError(String msg){
        if (log == null) {
            System.out.println(msg);
        }else {
            log.error (msg);
        }
    }

    /**
     * Loga no servidor CICS
     */
    public MensagemCics login (MensagemCics msg) throws LoginException, LeMensagemException {
        // msg is both input and output: its user, password, server and port drive the call, and
        // readMensagemLogin fills in the login state and the error codes.
        String user = msg.getUserName();
        long tempo1 = 0;
        long tempo2 = 0;
        printLogInfo("login(): " + user + " em " + msg.getPrefix() + " "
                + msg.getIp() +" "+ msg.getNomeServidor());
        // Campo em branco (8 espaços) indica valor não informado
        if (user.equals("        ")) {
            msg.setMensagemErro("Código do usuário obrigatório.");
            // The message object travels inside the exception with its error text already set, so
            // the caller can read it back through getObject.
            throw new LoginException(msg, "Código do usuário obrigatório.");
        }

        if (msg.getPassword().equals("        ")) {
            msg.setMensagemErro("Senha obrigatória.");
            throw new LoginException(msg, "Senha obrigatória.");
        }

        SocketConnection socket = null;
        // The outer try exists for its finally, which closes the socket on every exit once it is
        // open, including the refused-login throw below.
        try {
        try {
            socket = new SocketConnection(msg.getNomeServidor(), msg.getNumPorta(), timeOut);
            msg.envieLogin(socket.getOut());
        }catch (IOException e) {
            String txt = "login(): Erro ao abrir socket em " + msg.getNomeServidor() + " ("+msg.getNumPorta()+
                    "). Não foi possível enviar mensagem de login para " + msg.getUserName() + ". " + e.getMessage();
            printLogError(txt);
            // If envieLogin failed after the socket opened, the outer finally still closes it;
            // when the constructor itself failed, socket is still null.
            throw new LoginException(txt);
        }

        try {
            // tempo1 marks the start of the read, so the times logged here and on failure cover
            // only the wait for the reply.
            tempo1 = System.currentTimeMillis();
            msg.readMensagemLogin(socket.getIn());
            tempo2 = System.currentTimeMillis();

            if (!msg.getEstaLogado() ) {
                StringBuffer msgErro = new StringBuffer ("Login não autorizado para ");
                // resp2 must parse as an int. Codes not listed leave only the base text, and resp2
                // 19 and 31 both add the same revoked-user text.
                switch (Integer.parseInt(msg.getResp2())) {
                                    case 2:
                                        msgErro.append(": Senha fornecida inválida.");
                                        break;
                                    case 3:
                                        msgErro.append(": Uma nova senha deve ser informada.");
                                        break;
                                    case 4:
                                        msgErro.append(": Senha recusada.");
                                        break;
                                    case 8:
                                        msgErro.append(": Usuário não cadastrado no RACF.");
                                        break;
                                    case 19:
                                        msgErro.append(": Usuário revogado.");
                                        break;
                                    case 22:
                                        msgErro.append(": Falha interna.");
                                        break;
                                    case 31:
                                        msgErro.append(": Usuário revogado.");
                                        break;
                }
                msg.setMensagemErro (msgErro.toString());
                printLogError("Erro no login (" + user + " em " + msg.getPrefix() + "): [Erro CICS: " + msg.getErroCics() +
                                "][Resp: " + msg.getResp() + "][Resp2: " + msg.getResp2() + "] " +
                                msg.getMensagemErro());
                // The codes are copied from msg onto the exception, so callers can inspect them
                // without reaching into the message object.
                LoginException le = new LoginException(msg, msg.getMensagemErro());
                le.setCodSql(msg.getCodSql());
                le.setComplementoErroCics(msg.getComplementoErroCics());
                le.setErroCics(msg.getErroCics());
                le.setMensagemErro(msg.getMensagemErro());
                le.setResp(msg.getResp());
                le.setResp2(msg.getResp2());

                throw le;
            }
        } catch (IOException e) {
            String txt = "Erro de conexão em " + msg.getNomeServidor() + " ao ler o resultado do login " + msg.getUserName() +
                            " " + (System.currentTimeMillis() - tempo1) + "ms): " + e.getMessage();
            printLogError(txt);
            throw new LeMensagemException(txt);
        }
        printLogInfo("login() efetuado para: " + msg.getPrefix() + " " + user
                + " " + msg.getIp() + " [" + (tempo2 - tempo1) + "ms] ");
        } finally {
            if (socket != null) {
                fechaConexao(socket.getSocket());
            }
        }
        return msg;

    }

    /**
     * Faz a clonagem do perfil do usuário, adcionando um novo perfil ao
     * mesmo "userName".
     */
    public MensagemCics clonarSessao(MensagemCics msg) throws ExecuteException, LeMensagemException {
        long tempo1 = 0;
        String sessaoAtual = null;
        printLogInfo("clonarSessao(): " + msg.getPrefix() + " para " + msg.getNovoPrefixo() +
                " " + msg.getUserName() + " " );

        // Data and program name are cleared before sending, so anything left in them by an earlier
        // call on this message is not sent.
        msg.setDadosEnvio("");
        msg.setProgramName("");
        // A non-empty cloneId marks the session as logged in before the send; an empty one leaves
        // the flag as the caller set it.
        if(!"".equals(msg.getCloneId())) {
        	msg.setEstaLogado(true);
        }
        
        SocketConnection socket = null;
        try {
            // Only the connect and send are guarded here, and the socket is closed inside the
            // handler because the finally below covers only the read.
            socket = new SocketConnection(msg.getNomeServidor(), msg.getNumPorta(), timeOut);
            msg.envie(socket.getOut());
        }catch (IOException e) {
            if (socket != null) {
                fechaConexao(socket.getSocket());
            }
            String msgError = "clonarSessao(): Erro ao abrir socket em " + msg.getNomeServidor() + " ("+msg.getNumPorta()+
                    "). " + e.getMessage();
            printLogError(msgError);
            throw new ExecuteException(msgError);
        }

        try {
            tempo1 = System.currentTimeMillis();
            // The current session key is saved before the read, which may overwrite it, and it is
            // put back when no cloneId was given.
            sessaoAtual = msg.getKeySession1();
            msg.readMensagemDados(socket.getIn());

            if ("".equals(msg.getCloneId())) {
                msg.setKeySession1(sessaoAtual);
            }

            printLogInfo("clonarSessao() retorno: " + msg.getUserName() + " " + msg.getIp() + " " +
                    msg.getPrefix() + " clonado em " + msg.getNovoPrefixo() );
        }catch (IOException e) {
            long t = System.currentTimeMillis();
            String msgError = "clonarSessao() Erro de I/O ao receber dados de " + msg.getNomeServidor() + ". " + e.getMessage() +
            " ("+(t - tempo1)+"ms)";
            printLogError(msgError);
            throw new ExecuteException(msgError);
        }catch (LeMensagemException le) {
            printLogError("clonarSessao() Erro ao receber dados: ("+
                            (System.currentTimeMillis() - tempo1) + "ms)" +le.getMessage());
            throw le;
        }catch (ExecuteException e) {
            printLogError("clonarSessao(): Erro na clonagem (" +
                    msg.getUserName()+", " + msg.getTransId() + ", de " + msg.getPrefix() + " para " +
                    msg.getNovoPrefixo() + ") [" + (System.currentTimeMillis() - tempo1) + "ms]" + e.getMessage() +
                    "[Erro CICS: " + e.getErroCics() + "][Resp: " +e.getResp() + "][Resp2: " + e.getResp2() +
                    "][Erro SQL: " + e.getCodSql() +"]");
            throw e;
        } finally {
            // socket is never null here, since a failed open has already thrown above.
            fechaConexao(socket.getSocket());
        }
        return msg;
    }

    /**
     * Chama o rotina de programa CICS.
     */
    public MensagemCics execute(MensagemCics msg) throws ExecuteException, LeMensagemException {
        long tempo1 = 0;
        long tempo2 = 0;
        
        if (!"".equals(msg.getCloneId())) {
            msg.setEstaLogado(true);
        }
        
        printLogInfo("execute(): " + msg.getPrefix() + " " + msg.getUserName() + " " +
                    msg.getIp() + " " + msg.getProgramName() + " "+
                    msg.getTipoPrograma() + "." +msg.getTransId() + " [" + new String(msg.getDadosEnvio()) +"]");

        SocketConnection socket = null;
        // Cleared before sending, so a prefix left on this message by an earlier clonarSessao does
        // not carry over into the program call.
        msg.setNovoPrefixo("");
        try {
            socket = new SocketConnection(msg.getNomeServidor(), msg.getNumPorta(), timeOut);
            msg.envie(socket.getOut());
        }catch (IOException e) {
            if (socket != null) {
                fechaConexao(socket.getSocket());
            }
            String msgErro = new StringBuffer ("execute(").append(msg.getUserName()).append(", ").
                    			append(msg.getProgramName()).append(") Erro ao abrir socket em ") .
                    			append(msg.getNomeServidor()).append(" (").append(msg.getNumPorta()).
                    			append("). Não foi possível enviar mensagem. ").append(e.getMessage()).toString();
            printLogError(msgErro);
            throw new ExecuteException(msgErro);
        }

        try {
            tempo1 = System.currentTimeMillis();
            // Reply data and codes are read into msg, which is then returned; failures are handled
            // the same way as in clonarSessao.
            msg.readMensagemDados(socket.getIn());
            tempo2 = System.currentTimeMillis();

            printLogInfo("execute() retorno: " + msg.getPrefix() + " " + msg.getUserName() + " " +
                    msg.getIp() + " " + msg.getProgramName() + " ["+ (tempo2 - tempo1)+"ms]" +
                    "[Erro CICS: " + msg.getErroCics() + "][Resp: " +msg.getResp() + "][Resp2: " + msg.getResp2() +
                    "][Erro SQL: " + msg.getCodSql() + "][Compl.: " + msg.getComplementoErroCics() + "][" + msg.getDadosRetorno() + "]");
        }catch (IOException e) {
            long t = System.currentTimeMillis();
            String msgError = "execute() Erro de I/O ao receber dados de " + msg.getNomeServidor() + ". " +
            		"[" +msg.getUserName()+","+ msg.getProgramName() +"]" + e.getMessage() +
            " ("+(t - tempo1)+"ms)";
            printLogError(msgError);
            throw new ExecuteException(msgError);
        }catch (LeMensagemException le) {
            printLogError("execute() Erro ao receber dados ["+msg.getUserName()+","+
                    msg.getProgramName()+"] ("+ (System.currentTimeMillis() - tempo1) + "ms)" +le.getMessage());
            throw le;
        }catch (ExecuteException e) {
            printLogError("execute() Erro de execução (" +
                    msg.getUserName()+", " + msg.getProgramName() + ") [" +
                    (System.currentTimeMillis() - tempo1) + "ms]" + e.getMessage() +
                    "[Erro CICS: " + e.getErroCics() + "][Resp: " +e.getResp() + "][Resp2: " + e.getResp2() +
                    "][Erro SQL: " + e.getCodSql() + "][Compl.: " + e.getComplementoErroCics() + "]");
            throw e;
        } finally {
            fechaConexao(socket.getSocket());
        }
        return msg;
    }

    /**
     * Fecha o socket de conexão com o servidor.
     */
    public void fechaConexao(Socket socket) {
        // A null socket is ignored and a failing close is only logged, so callers can use this in
        // finally blocks without it throwing.
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (Exception e) {
            printLogError("Falha ao fechar socket: " + e.getMessage());
        }
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        // Zero restores the default, and any other value, negative ones included, is stored as
        // given.
        if (timeOut == 0) {
            this.timeOut = 20000;
        } else {
            this.timeOut = timeOut;
        }
    }
}
