/*
 * Wraps one Log, built in the constructor, behind methods that let no Exception from it escape.
 * Each level method and each auditar overload forwards its arguments unchanged. When that call
 * throws, it prints only the message to standard output, so ip, modulo, usuario and any Throwable
 * are lost on that path. getUsuario and setUsuario print the stack trace instead. Once finalize
 * has cleared logger, every call takes the fallback path.
 */
package br.gov.obletor.framework.log;

/**
 * Logs through a Log and catches every failure, so no logging call ever throws to its caller.
 */
public class LogHelper { 
    /**
     * Protected so subclasses can reach it; after finalize it is null, and each later call then
     * throws a NullPointerException that the catch blocks absorb.
     */
    protected Log logger = null;
    
    /**
     * Always builds a Log4jLogger named after obj_log.
     */
    public LogHelper(String obj_log) throws LoggerException {
    	logger = new Log4jLogger(obj_log);
    }
    
    /**
     * The logger is named after the fully qualified class name.
     */
    public LogHelper(Class classe) throws LoggerException {
        this(classe.getName());
    }
    
    protected void finalize() throws Throwable {
        logger = null;
        super.finalize();
    }
    
    public void info(Object message) {
    	try {
    		logger.info (message);	
    	} catch (Exception e) {
    		// A failed call falls back to standard output. A null message ends up here and prints
    		// "null".
    		System.out.println(message);
        }
    }
        
    public void debug(Object message) {
    	try {
    		logger.debug (message);	
    	} catch (Exception e) {
    		System.out.println(message);
        }
    }    
    
    public void warn(Object message) {
    	try {
    		logger.warn (message);	
    	} catch (Exception e) {
    		System.out.println(message);
        }
    }    
  
    public void error(Object message) {
    	try {
    		logger.error (message);	
    	} catch (Exception e) {
    		System.out.println(message);
        }
    }
    
    
    public void auditar(Object message) {
    	try {
    		logger.auditar (message);	
    	} catch (Exception e) {
    		System.out.println(message);
        }
    }
    
    /**
     * LoggingTest expects the user last given to setUsuario to appear on lines written through
     * this overload.
     */
    public void auditar(Object message, String ip, String modulo) {
    	try {
    		logger.auditar(message, ip, modulo);	
    	} catch (Exception e) {
    		System.out.println(message);
        }
    }
    
    public void auditar(Object message, String ip, String modulo, String usuario) {
    	try {
    		logger.auditar(message, ip, modulo, usuario);	
    	} catch (Exception e) {
    		System.out.println(message);
        }
    }
    
    
    public void fatal(Object message) {
    	try {
    		logger.fatal (message);	
    	} catch (Exception e) {
    		System.out.println(message);
        }
    }
    
    /**
     * Only this overload prints a stack trace on failure, and it is the one from the logging
     * failure e, not from throwable.
     */
    public void info(Object message, Throwable throwable) {
    	try {
    		logger.info (message , throwable);
    	} catch (Exception e) {
    		e.printStackTrace();
    		System.out.println(message);
        }
    }
    
    public void debug(Object message, Throwable throwable) {
    	try {
    		logger.debug (message , throwable);
    	} catch (Exception e) {
    		System.out.println(message);
        }
    }
    
    public void warn(Object message, Throwable throwable) {
    	try {
    		logger.warn (message , throwable);
    	} catch (Exception e) {
    		System.out.println(message);
        }
    }
    
    public void error(Object message, Throwable throwable) {
    	try {
    		logger.error (message , throwable);
    	} catch (Exception e) {
    		System.out.println(message);
        }
    }
    
    public void fatal(Object message, Throwable throwable) {
    	try {
    		logger.fatal (message , throwable);
    	} catch (Exception e) {
    		System.out.println(message);
        }
    }
    
    /**
     * Returns null when the logger call fails.
     */
    public String getUsuario(){
    	try {
			return logger.getUsuario();
		} catch (Exception e) {
	    		// The failure goes to standard error, and null is then returned.
	    		e.printStackTrace();
	    }
		return null;
    }
    
    /**
     * A failed call is not reported to the caller; only its stack trace is printed.
     */
    public void setUsuario(String usuario){
    	try {
			logger.setUsuario(usuario);
		} catch (Exception e) {
	    		e.printStackTrace();
	    }
    }
}
