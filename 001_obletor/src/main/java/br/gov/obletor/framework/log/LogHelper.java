package br.gov.obletor.framework.log;

/**
 * Logging facade that never passes a logging failure to the caller. Any Exception from the logger
 * falls back to printing msg on System.out.
 */
public class LogHelper {
    
    protected  Log4jLogger logger = null;
    
    /** Creates a new instance of LogHelper */
    public LogHelper(String msg) throws LoggerException {
        this.logger = new Log4jLogger(msg);
    }
    
    /**
     * The class name becomes the log4j logger name.
     */
    public LogHelper(Class aClass) throws LoggerException {
        this(aClass.getName());
    }
    
    protected void finalize() throws Throwable {
        this.logger = null;
        super.finalize();
    }
    
    public void info(Object msg) {
        try {
            this.logger.info(msg);
        } catch (Exception e) {
           System.out.println(msg);
        }
    }
    
    public void debug(Object msg) {
        try {
            this.logger.debug(msg);
        } catch (Exception e) {
            System.out.println(msg);
        }
    }
    
    public void warn(Object msg) {
        try {
            this.logger.warn(msg);
        } catch (Exception e) {
            System.out.println(msg);
        }
    }
    
    public void error(Object msg) {
        try {
            this.logger.error(msg);
        } catch (Exception e) {
            System.out.println(msg);
        }
    }
    
    public void auditar(Object msg) {
        try {
            this.logger.auditar(msg);
        } catch (Exception e) {
            System.out.println(msg);
        }
    }
    
    /**
     * Without a user argument, the audit line uses the name set through setUsuario. It is empty by
     * default.
     */
    public void auditar(Object msg, String ip, String maquina) {
        try {
            this.logger.auditar(msg, ip, maquina);
        } catch (Exception e) {
            System.out.println(msg);
        }
    }
    
    public void auditar(Object msg, String ip, String maquina, String user) {
        try {
            this.logger.auditar(msg, ip, maquina,user);
        } catch (Exception e) {
            System.out.println(msg);
        }
    }
    
    public void fatal(Object msg) {
        try {
            this.logger.fatal(msg);
        } catch (Exception e) {
            System.out.println(msg);
        }
    }
    
    /**
     * This fallback prints the stack of the logging failure, not the exception passed in. The
     * other two-argument methods print neither.
     */
    public void info(Object msg, Throwable exception) {
        try {
            this.logger.info(msg, exception);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(msg);
        }
    }
    
    public void debug(Object msg, Throwable exception) {
        try {
            this.logger.debug(msg, exception);
        } catch (Exception e) {
            System.out.println(msg);
        }
    }
    
    public void warn(Object msg, Throwable exception) {
        try {
            this.logger.warn(msg, exception);
        } catch (Exception e) {
            System.out.println(msg);
        }
    }
    
    public void error(Object msg, Throwable exception) {
        try {
            this.logger.error(msg, exception);
        } catch (Exception e) {
            System.out.println(msg);
        }
    }
    
    public void fatal(Object msg, Throwable exception) {
        try {
            this.logger.fatal(msg, exception);
        } catch (Exception e) {
            System.out.println(msg);
        }
    }
    
    /**
     * Returns null if the logger call fails.
     */
    public String getUsuario() {
        try {
            return this.logger.getUsuario();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public void setUsuario(String value) {
        try {
            this.logger.setUsuario(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
