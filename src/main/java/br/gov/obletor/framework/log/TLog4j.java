package br.gov.obletor.framework.log;

import br.gov.obletor.framework.util.TSystem;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Appender;
import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.Priority;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.xml.DOMConfigurator;

/**
 * Wraps log4j for one application. oLogs maps logger names (plus LOGDEFAULT) to Logger objects,
 * and every line written is prefixed with the application and task identifiers.
 */
public class TLog4j implements Serializable {

	public static final String Version = "<TLog4j version 1.8 30/12/2003>";
	// ~ Static/Instance fields
	// ------------------------------------------------------------------------

	public static final int ALL = Level.ALL.toInt();
	public static final int DEBUG = Level.DEBUG.toInt();
	public static final int INFO = Level.INFO.toInt();
	public static final int WARN = Level.WARN.toInt();
	public static final int ERROR = Level.ERROR.toInt();
	public static final int FATAL = Level.FATAL.toInt();
	public static final int OFF = Level.OFF.toInt();

	/**
	 * Constante que permite ao objeto Log selecionar apenas as mensagens de Trace.
	 */
	public static final int CEF_TRACE = 0;
	/**
	 * Constante que permite ao objeto Log selecionar apenas as mensagens nos n&iacute;veis debug e inferiores(trace).
	 */
	public static final int CEF_DEBUG = 1;
	/**
	 * Constante que permite ao objeto Log selecionar apenas as mensagens nos n&iacute;veis info e inferiores.
	 */
	public static final int CEF_INFO = 2;

	/**
	 * Constante que permite ao objeto Log selecionar apenas as mensagens nos n&iacute;veis warn e inferiores.
	 */
	public static final int CEF_WARN = 3;

	/**
	 * Constante que permite ao objeto Log selecionar apenas as mensagens nos n&iacute;veis error e inferiores.
	 */
	public static final int CEF_ERROR = 4;

	/**
	 * Constante que permite ao objeto Log selecionar apenas mensagens nos n&iacute;vel fatal.
	 */
	public static final int CEF_FATAL = 5;

	/**
	 * Constante que permite ao objeto Log selecionar nenhuma mensagem de log.
	 */
	public static final int CEF_NONE = 6;

	/**
	 * Tamanho m&aacute;ximo de arquivo dos appenders criados por createAppender.
	 */
	public static String sDefaultMaxSize = "300000KB";

	public final static String THISCLASS = ".TLog4j.";

	/** Nome do logger padrao */
	public final static String LOGDEFAULT = "LOGDEFAULT";

	/** Nome do logger console */
	public final static String LOGCONSOLE = "CONSOLE";

	public final static String DEFAULT_LOG_PATTERN = "[%d{MMdd HH:mm:ss,SSS} %-5p %m%n";

	/**
	 * Static, so every instance shares the one console fallback created by configureDefaultLogs.
	 */
	private static Logger oConsoleLogger = null;

	private String sDefaultLogAppender = "";
	private Properties oLogs = new Properties();

	private String sApplication = "";
	private String sTaskIdentificator = null;

	private static final String IAS_INSTANCE = "{IAS.INSTANCE}";

	// ~ Constructors
	// ---------------------------------------------------------------------------

	/**
	 * Construtor default.
	 */
	public TLog4j() {
		// Assume default logs ....
		setDefaultLogAppender(null);
	}

	/**
	 * Construtor da classe que j&aacute; identifica o appender.
	 * 
	 * @param sLogDefault
	 *            Appender de Log que ser&aacute; utilizado nos m&eacute;todos de log.
	 */
	public TLog4j(String sLogDefault) {
		// Assume default logs ....
		setDefaultLogAppender(sLogDefault);
	}

	/**
	 * Construtor da classe que j&aacute; identifica o appender.
	 * 
	 * @param aClass
	 *            Classe atual sendo tratada para identifica&ccedil;&atilde;o no log.
	 */
	public TLog4j(Class aClass) {
		// Assume default logs ....
		setDefaultLogAppender(aClass.getName());
	}

	// ~ Methods
	// ------------------------------------------------------------------------------

	public boolean configure(String sLog4jConfigFile, String sApplic) {
		return configure(sLog4jConfigFile, sApplic, false);
	}

	/**
	 * Carrega o arquivo de configuracao do log4j (XML ou .properties).
	 */
	public synchronized boolean configure(String sLog4jConfigFile, String sApplic, boolean bInsideJar) {
		// Null or blank paths are rejected before any state changes. The application name is only
		// set after this check.
		if ((sLog4jConfigFile == null) || (sLog4jConfigFile.trim().length() == 0))
			return false;
		if (sApplic == null)
			sApplic = "";
		setApplication(sApplic);
		try {
			// The choice is by substring, case-insensitive. "log4j.xml" and "XMLconf.properties"
			// are both read as XML. Anything else is read as a properties file.
			if (sLog4jConfigFile.toUpperCase().indexOf("XML") >= 0) {
				configureXMLFile(getLog4jConfigFile(sLog4jConfigFile), bInsideJar);
			} else {
				configurePropertyFile(getLog4jConfigFile(sLog4jConfigFile), bInsideJar);
			}
		} catch (Exception e) {
			System.err.println("Erro na configuracao do log4j !!!\n" + e.getMessage());
			e.printStackTrace();
			return false;
		}
		// Reached only when no exception escaped the configure step. The result of
		// configureXMLFile or configurePropertyFile is not consulted.
		return configureDefaultLogs();
	}

	public String getLog4jConfigFile(String sLog4jConfigFile) {
		// Se estiver sendo executado no Windows, troca / por \ ...
		if (TSystem.isWindowsSystem())
			sLog4jConfigFile = Tools.replace(sLog4jConfigFile, "/", "\\", true);

		// Se a aplicacao for web, troca {IAS.INSTANCE} pela instancia do servidor
		if (TSystem.isWebApplication()) {
			// The search is on the upper-cased path, so "{ias.instance}" is also replaced.
			// "/conf/{IAS.INSTANCE}/log4j.xml" becomes "/conf/" + instance name + "/log4j.xml". On
			// Windows the slashes have already been swapped by this point.
			int iPos = sLog4jConfigFile.toUpperCase().indexOf(IAS_INSTANCE);
			if (iPos >= 0) {
				StringBuffer sbAux = new StringBuffer(sLog4jConfigFile);
				sLog4jConfigFile = sbAux.replace(iPos, iPos + IAS_INSTANCE.length(), TSystem.getiASInstance().trim())
						.toString();
			}
		}
		return sLog4jConfigFile;
	}

	/**
	 * Configura os appenders a partir de um arquivo XML e pega o ponteiro para
	 * as instâncias dos loggers.
	 * 
	 * @param sLog4jXMLFile
	 *            Nome do arquivo de configuração
	 */
	private boolean configureXMLFile(String sLog4jXMLFile, boolean bInsideJar) {
		if (oLogs.size() > 0) {
			oLogs.clear();
		}
		try {
			ParseXML xml = new ParseXML();
			printLog(
					"TLog4j using " + sLog4jXMLFile + " inside JAR(" + bInsideJar + ") Version(" + Version + ")", DEBUG,
					null);
			if (bInsideJar) {
				// Resource names resolve from the root of this class's class loader. The stream is
				// consumed by the parse, so a second one is opened for DOMConfigurator.
				InputStream in = TLog4j.class.getClassLoader().getResourceAsStream(sLog4jXMLFile);
				xml.parseInputStream(in);
				in = TLog4j.class.getClassLoader().getResourceAsStream(sLog4jXMLFile);
				new DOMConfigurator().doConfigure(in, LogManager.getLoggerRepository());
			} else {
				xml.parse(sLog4jXMLFile);
				DOMConfigurator.configure(sLog4jXMLFile);
			}
			String[] sAppenders = xml.getLoggers();
			for (int i = 0; i < sAppenders.length; i++) {
				Logger oLoggerAux = Logger.getLogger(sAppenders[i]);
				oLogs.put(sAppenders[i], oLoggerAux);
			}
			return true;
		} catch (Exception e) {
			// On failure the root is given a console appender, and oLogs stays empty apart from
			// what configureDefaultLogs adds afterwards.
			printLog("Log4j - using XML BasicConfigurator " + " ) Version(" + Version + ")", WARN, e);
			BasicConfigurator.configure();
		}
		return false;
	}

	/**
	 * Configura os appenders a partir de um arquivo .properties e pega o
	 * ponteiro para as inst&acirc;ncias dos loggers.
	 * 
	 * @param sLog4jPropertyFile
	 *            Nome do arquivo de configura&ccedil;&atilde;o
	 */
	private boolean configurePropertyFile(String sLog4jPropertyFile, boolean bInsideJar) {
		// Reseta/limpa estrutura de logs ...
		if (oLogs.size() > 0) {
			oLogs.clear();
		}
		Properties oLo4jProp = null;

		// The class-path resource is opened only when it is the one read; loadPropertiesInputStream
		// closes it.
		InputStream in = bInsideJar ? TLog4j.class.getClassLoader().getResourceAsStream(sLog4jPropertyFile) : null;

		// Carrega as propriedades do Log, do jar/resource ou do arquivo em disco.
		if ((sLog4jPropertyFile != null) && (sLog4jPropertyFile.trim().length() > 0)) {
			if (bInsideJar) {
				oLo4jProp = Tools.loadPropertiesInputStream(in);
			} else {
				oLo4jProp = Tools.loadProperties(sLog4jPropertyFile);
			}
			LinkedList keys = new LinkedList(oLo4jProp.keySet());
			LinkedList values = new LinkedList(oLo4jProp.values());
			for (int i = 0; i < keys.size(); i++) {
				String sKey = (String) keys.get(i);
				String sValue = (String) values.get(i);
				// Registra o nome de cada logger declarado como ".category." (ainda sem objeto associado)
				int iPos = sKey.toUpperCase().indexOf(".CATEGORY.");
				if (iPos >= 0) {
					String sLogFile = sKey.substring(iPos + 10, sKey.length());
					// Registered as a Logger at once, since printLog below already looks loggers up
					// in oLogs.
					oLogs.put(sLogFile, Logger.getLogger(sLogFile));
				}
			}
		}
		// ------------
		try {
			printLog("Log4j - using org.apache.log4j.PropertyConfigurator.configure(" + sLog4jPropertyFile
					+ ") InsideJar(" + bInsideJar + ") " + ") Version(" + Version + ")", DEBUG, null);
			if (bInsideJar) {
				PropertyConfigurator.configure(oLo4jProp);
			} else {
				PropertyConfigurator.configure(sLog4jPropertyFile);
			}
			// ------------
		} catch (Exception e) {
			printLog("Log4j - using BasicConfigurator " + " ) Version(" + Version + ")", WARN, e);
			BasicConfigurator.configure();
		}
		// alimenta a classe com o logger encontrato ...
		// ------------
		LinkedList keys = new LinkedList(oLogs.keySet());
		for (int i = 0; i < keys.size(); i++) {
			String sKey = (String) keys.get(i);
			Logger oLoggerAux = Logger.getLogger(sKey);
			oLogs.put(sKey, oLoggerAux);
		}
		return true;
	}

	private boolean configureDefaultLogs() {
		String sDefaultLogger = getDefaultLogAppender();
		if ((sDefaultLogger != null) && (sDefaultLogger.trim().length() > 0)) {
			Logger oAuxLogger = Logger.getLogger(sDefaultLogger);
			// Stored under LOGDEFAULT for the isXxxEnabled() and getLog4jLevel() variants without
			// arguments, and under its own name for findAppropriateLogger.
			oLogs.put(LOGDEFAULT, oAuxLogger);
			// Registra o logger padrao tambem pelo proprio nome.
			oLogs.put(sDefaultLogger, oAuxLogger);
		}
		// The console logger is static and created once per class loader, under the class lock so
		// that two first callers do not both attach a console appender. It is then shared by all
		// instances as the last fallback.
		synchronized (TLog4j.class) {
			if (oConsoleLogger == null) {
				oConsoleLogger = createConsoleAppender(LOGCONSOLE, DEFAULT_LOG_PATTERN, Level.DEBUG);
			}
		}
		return true;
	}

	/**
	 * Fecha o log pela configura&ccedil;&atilde;o atual.
	 * <p>
	 * Fecha todos os appenders e interrompe o log4j.
	 * </p>
	 */
	public synchronized void close() {
		// Appenders are closed first. After LogManager.shutdown() the Logger objects in oLogs no
		// longer have them.
		Tools.closeAllAppenders(oLogs); // ** ORDEM ** nao pode inverter
		LogManager.shutdown();
	}

	/**
	 * Finaliza o Log4J.
	 * <p>
	 * Fecha os appenders (close()) e interrompe a execu&ccedil;&atilde;o do log4J
	 * com o m&eacute;todo LogManager.shutdown().
	 * </p>
	 * <p>
	 * Caso seja necess&aacute;rio refazer novas configura&ccedil;&otilde;es, o log4j
	 * deve ser startado com um m&eacute;todo de configura&ccedil;&atilde;o tal como
	 * o configure(arquivo-properties).
	 * </p>
	 */
	public synchronized void shutdown() {
		// ** ORDEM ** close() executa antes shutDown()
		close();
		LogManager.shutdown();
	}

	/**
	 * Limpa o identificador da tarefa e recarrega a configura&ccedil;&atilde;o do
	 * log4j.
	 * 
	 * @param sLog4jConfigFile
	 *            Nome do arquivo de configura&ccedil;&atilde;o do log4j
	 * @param sApplication
	 *            Nome ou identifica&ccedil;&atilde;o da aplica&ccedil;&atilde;o. Em
	 *            cada log, sempre ser&aacute; mostrada a identifica&ccedil;&atilde;o
	 *            da aplica&ccedil;&atilde;o.
	 */
	public boolean refreshProperties(String sLog4jConfigFile, String sApplication, boolean bInsideJar) {
		// The task identifier is cleared before reloading, so later lines carry only the
		// application name.
		setTaskIdentificator(null);
		return configure(sLog4jConfigFile, sApplication, bInsideJar);
	}

	/**
	 * Define o identificador da tarefa e recarrega a configura&ccedil;&atilde;o do
	 * log4j.
	 * 
	 * @param sTaskIdentificator
	 *            Nome do identificador da tarefa. Em cada log, esta informa&ccedil;
	 *            &atilde;o sempre ser&aacute; mostrada
	 */
	public boolean refreshProperties(String sLog4jConfigFile, String sApplication, String sTaskIdentificator,
			boolean bInsideJar) {
		setTaskIdentificator(sTaskIdentificator);
		return configure(sLog4jConfigFile, sApplication, bInsideJar);
	}

	/**
	 * Seta nome ou identifica&ccedil;&atilde;o da aplica&ccedil;&atilde;o.
	 * <p>
	 * Em cada log, sempre ser&aacute; mostrada a identifica&ccedil;&atilde;o da
	 * aplica&ccedil;&atilde;o.
	 * </p>
	 * 
	 * @param sNewApplication
	 *            nome da aplica&ccedil;&atilde;o
	 */
	public void setApplication(String sNewApplication) {
		if (sNewApplication != null)
			sNewApplication = sNewApplication.trim();
		sApplication = sNewApplication;
	}

	/**
	 * Retorna o nome da aplica&ccedil;&atilde;o utilizado por este log4j
	 * 
	 * @return nome da aplica&ccedil;&atilde;o
	 */
	public String getApplication() {
		if (sApplication == null) {
			return "";
		}
		return sApplication.trim();
	}

	/**
	 * Seta o nome do identificador da tarefa.
	 * <p>
	 * Em cada log, esta informa&ccedil;&atilde;o sempre ser&aacute; mostrada
	 * </p>
	 */
	public void setTaskIdentificator(String sNewTaskIdentificator) {
		if (sNewTaskIdentificator != null)
			sNewTaskIdentificator = sNewTaskIdentificator.trim();
		sTaskIdentificator = sNewTaskIdentificator;
	}

	/**
	 * Retorna o nome do identificador da tarefa utilizado neste log4j.
	 * 
	 * @return identificador da tarefa
	 */
	public String getTaskIdentificator() {
		// A blank identifier is stored back as null, so callers only ever see null or a non-blank
		// value.
		if ((sTaskIdentificator != null) && (sTaskIdentificator.trim().length() == 0)) {
			// autocorrecao
			setTaskIdentificator(null);
		}
		return sTaskIdentificator;
	}

	/**
	 * Seta o nome de apender padr&atilde;o.
	 * 
	 * @param sAppender
	 *            nome de apender padr&atilde;o.
	 */
	private void setDefaultLogAppender(String sAppender) {
		// Null or blank leaves the current name unchanged. It starts as "".
		if ((sAppender == null) || (sAppender.trim().length() == 0))
			return;
		sDefaultLogAppender = sAppender;
	}

	/**
	 * Obtem o nome de apender padr&atilde;o.
	 * 
	 * @return nome de apender padr&atilde;o.
	 */
	public String getDefaultLogAppender() {
		return sDefaultLogAppender;
	}

	/**
	 * Escreve a mensagem no n&iacute;vel debug, no logger padr&atilde;o.
	 * 
	 * @param message
	 *            Mensagem a escrever.
	 * @return boolean true.
	 * @see org.apache.log4j.Priority
	 */
	public boolean debug(Object message) {
		return debug(message, (Throwable) null);
	}

	/**
	 * Escreve a mensagem e o erro associado (ou nulo se n&atilde;o houver) no
	 * n&iacute;vel debug, no logger padr&atilde;o.
	 * 
	 * @param message
	 *            Mensagem a escrever.
	 * @param t
	 *            Exce&ccedil;&atilde;o associada.
	 * @return boolean true.
	 * @see org.apache.log4j.Priority
	 */
	public boolean debug(Object message, Throwable t) {
		return log(findAppropriateLogger(null), DEBUG, message, t);
	}

	/**
	 * Escreve a mensagem no n&iacute;vel debug, no logger informado.
	 * 
	 * @param message
	 *            Mensagem a ser exibida
	 * @param sDestLog
	 *            nome do logger de destino
	 * @return boolean true.
	 * @see org.apache.log4j.Priority
	 */
	public boolean debug(Object message, String sDestLog) {
		return debug(message, sDestLog, (Throwable) null);
	}

	public boolean debug(Object message, String sDestLog, Throwable t) {
		return log(findAppropriateLogger(sDestLog), DEBUG, message, t);
	}

	public boolean info(Object message) {
		return info(message, (Throwable) null);
	}

	public boolean info(Object message, Throwable t) {
		return log(findAppropriateLogger(null), INFO, message, t);
	}

	public boolean info(Object message, String sDestLog) {
		return info(message, sDestLog, (Throwable) null);
	}

	public boolean info(Object message, String sDestLog, Throwable t) {
		return log(findAppropriateLogger(sDestLog), INFO, message, t);
	}

	public boolean warn(Object message) {
		return warn(message, (Throwable) null);
	}

	public boolean warn(Object message, Throwable t) {
		return log(findAppropriateLogger(null), WARN, message, t);
	}

	public boolean warn(Object message, String sDestLog) {
		return warn(message, sDestLog, (Throwable) null);
	}

	public boolean warn(Object message, String sDestLog, Throwable t) {
		return log(findAppropriateLogger(sDestLog), WARN, message, t);
	}

	public boolean error(Object message) {
		return error(message, (Throwable) null);
	}

	public boolean error(Object message, Throwable t) {
		return log(findAppropriateLogger(null), ERROR, message, t);
	}

	public boolean error(Object message, String sDestLog) {
		return error(message, sDestLog, (Throwable) null);
	}

	public boolean error(Object message, String sDestLog, Throwable t) {
		return log(findAppropriateLogger(sDestLog), ERROR, message, t);
	}

	public boolean fatal(Object message) {
		return fatal(message, (Throwable) null);
	}

	public boolean fatal(Object message, Throwable t) {
		if (t == null) {
			// With no throwable given, one is created here so the caller's stack trace is always
			// written with a fatal message.
			t = new Throwable();
			t.fillInStackTrace();
		}
		return log(findAppropriateLogger(null), FATAL, message, t);
	}

	public boolean fatal(Object message, String sDestLog) {
		return fatal(message, sDestLog, (Throwable) null);
	}

	public boolean fatal(Object message, String sDestLog, Throwable t) {
		if (t == null) {
			t = new Throwable();
			t.fillInStackTrace();
		}
		return log(findAppropriateLogger(sDestLog), FATAL, message, t);
	}

	protected boolean log(Logger oLog, int iPriority, Object message, Throwable t) {
		// Se o objeto nao for uma string, transforma em String.
		if (!(message instanceof String)) {
			// The message must not be null, since toString() is called on it unconditionally.
			message = message.toString();
		}
		if (t != null) {
			// The stack trace is appended as text, so after the split each frame becomes its own
			// log line carrying the application and task prefix.
			message = message + "\n" + Tools.getStackTraceAsString(t);
		}
		// Escreve cada linha da mensagem separadamente
		List parts = Tools.parseString((String) message, "\n");
		for (int i = 0; i < parts.size(); i++) {
			// The (String) cast picks the per-line overload below. With an Object argument this
			// call would re-enter this method. The throwable is passed as null because its trace
			// is already part of the text.
			log(oLog, iPriority, (String) parts.get(i), null);
		}
		return true;
	}

	/**
	 * Gerencia a escrita da mensagem no appender propriamente dito.
	 * 
	 * @param message
	 *            Mensagem a ser exibida
	 * @param iPriority
	 *            prioridade da mensagem
	 * @return boolean true se a prioridade for v&aacute;lida e a mensagem foi
	 *         enviada a um logger.
	 */
	protected boolean log(Logger oLog, int iPriority, String message, Throwable t) {
		boolean bFoundLogger = true;
		// Sem logger: usa o console ou, na falta dele, System.out
		if (oLog == null) {
			if (oConsoleLogger != null) {
				oLog = oConsoleLogger;
			} else {
				System.out.println(message);
				if (t != null) {
					t.printStackTrace();
				}
				return false;
			}
		}
		switch (iPriority) {
		case Level.DEBUG_INT:
			if (t == null)
				oLog.debug(appendConstant(message));
			else
				oLog.debug(appendConstant(message), t);
			break;
		case Level.INFO_INT:
			if (t == null)
				oLog.info(appendConstant(message));
			else
				oLog.info(appendConstant(message), t);
			break;
		case Level.WARN_INT:
			if (t == null)
				oLog.warn(appendConstant(message));
			else
				oLog.warn(appendConstant(message), t);
			break;
		case Level.ERROR_INT:
			if (t == null)
				oLog.error(appendConstant(message));
			else
				oLog.error(appendConstant(message), t);
			break;
		case Level.FATAL_INT:
			// no caso de Fatal, vai ser sempre mostrado o stack trace ...
			// (null or not) ...
			oLog.fatal(appendConstant(message), t);
			break;
		// Only the log4j DEBUG to FATAL ints are handled. ALL, OFF and the CEF_ constants (0 to 6,
		// which are not log4j level values) write nothing and return false.
		default:
			// prioridade invalida ....
			bFoundLogger = false;
		}
		return bFoundLogger;
	}

	public boolean isDebugEnabled() {
		return isDebugEnabled(LOGDEFAULT);
	}

	public boolean isDebugEnabled(String sAppender) {
		// Only loggers registered in oLogs are checked. A name known to log4j but not registered
		// here yields false.
		Logger oLog = (Logger) oLogs.get(sAppender);
		if (oLog == null)
			return false;
		else
			return oLog.isDebugEnabled();
	}

	public boolean isInfoEnabled() {
		return isInfoEnabled(LOGDEFAULT);
	}

	public boolean isInfoEnabled(String sAppender) {
		Logger oLog = (Logger) oLogs.get(sAppender);
		if (oLog == null)
			return false;
		else
			return oLog.isInfoEnabled();
	}

	public boolean isWarnEnabled() {
		return isWarnEnabled(LOGDEFAULT);
	}

	public boolean isWarnEnabled(String sAppender) {
		Logger oLog = (Logger) oLogs.get(sAppender);
		if (oLog == null)
			return false;
		else
			return oLog.isEnabledFor(Level.WARN);
	}

	public boolean isErrorEnabled() {
		return isErrorEnabled(LOGDEFAULT);
	}

	public boolean isErrorEnabled(String sAppender) {
		Logger oLog = (Logger) oLogs.get(sAppender);
		if (oLog == null)
			return false;
		else
			return oLog.isEnabledFor(Level.ERROR);
	}

	public boolean isFatalEnabled() {
		return isFatalEnabled(LOGDEFAULT);
	}

	public boolean isFatalEnabled(String sAppender) {
		Logger oLog = (Logger) oLogs.get(sAppender);
		if (oLog == null)
			return false;
		else
			return oLog.isEnabledFor(Level.FATAL);
	}

	public boolean isEnabledFor(String sAppender, Priority level) {
		Logger oLog = (Logger) oLogs.get(sAppender);
		if (oLog == null)
			return false;
		else
			return oLog.isEnabledFor(level);
	}

	public boolean isEnabledFor(Priority level) {
		return isEnabledFor(LOGDEFAULT, level);
	}

	/**
	 * Obtem o n&iacute;vel de log padr&atilde;o atual.
	 * 
	 * @see org.apache.log4j.Priority for valid log levels
	 * @return String valor do n&iacute;vel atual.
	 */
	public String getLogLevel() {
		Level oLevel = getLog4jLevel();
		int iLevel = ALL;
		if (oLevel != null) {
			iLevel = oLevel.toInt();
		}
		// A logger with no level of its own (getLevel() returns null, level inherited) is reported
		// as "ALL", not as its effective level.
		return Level.toLevel(iLevel).toString();
	}

	public String getLogLevel(String sAppender) {
		Level oLevel = getLog4jLevel(sAppender);
		int iLevel = ALL;
		if (oLevel != null) {
			iLevel = oLevel.toInt();
		}
		return Level.toLevel(iLevel).toString();
	}

	public Level getLog4jLevel(String sAppender) {
		Logger oLog = (Logger) oLogs.get(sAppender);
		if (oLog == null)
			return null;
		else
			return oLog.getLevel();
	}

	/**
	 * Obtem o Logger Raiz do log4j, ou null se o logger padr&atilde;o n&atilde;o
	 * estiver registrado.
	 */
	public Logger getLog4jRootLogger() {
		return getLog4jRootLogger(LOGDEFAULT);
	}

	public Logger getLog4jRootLogger(String sAppender) {
		Logger oLog = (Logger) oLogs.get(sAppender);
		// The registration of sAppender only gates the call. The logger returned is always the
		// log4j root.
		if (oLog == null)
			return null;
		else
			return Logger.getRootLogger();
	}

	/**
	 * Retorna um novo TLog4j sem appender padr&atilde;o definido.
	 * <p>
	 * Lembrar sempre de fechar o arquivo no final da aplicacao, usando o metodo
	 * close() ou shutdown().
	 * </p>
	 * 
	 * @return TLog4j novo objeto de log.
	 */
	public static TLog4j getLogger() {
		return new TLog4j();
	}

	/**
	 * Retorna um TLog4j configurado com o appender informado como padr&atilde;o.
	 * <p>
	 * Lembrar sempre de fechar o arquivo no final da aplicacao, usando o metodo
	 * close() ou shutdown().
	 * </p>
	 * 
	 * @param sAppender
	 *            Nome do appender de Log que ser&aacute; utilizado para a sa&iacute;da
	 *            da mensagem.
	 * @return TLog4j objeto de log configurado.
	 */
	public static TLog4j getLogger(String sAppender) {
		return getLogger(sAppender, "");
	}

	public static TLog4j getLogger(String sAppender, String sApplic) {
		TLog4j oLog = new TLog4j(sAppender);
		oLog.setApplication(sApplic);
		// No configuration file is loaded. Only the default name and the console logger are
		// registered.
		oLog.configureDefaultLogs();
		return oLog;
	}

	/**
	 * Retorna um TLog4j configurado com o nome da classe como appender padr&atilde;o.
	 * <p>
	 * Lembrar sempre de fechar o arquivo no final da aplicacao, usando o metodo
	 * close() ou shutdown().
	 * </p>
	 * 
	 * @param aClass
	 *            classe cujo nome identifica o logger.
	 * @return TLog4j objeto de log configurado.
	 */
	public static TLog4j getLogger(Class aClass) {
		return getLogger(aClass, "");
	}

	public static TLog4j getLogger(Class aClass, String sApplic) {
		TLog4j oLog = new TLog4j(aClass);
		oLog.setApplication(sApplic);
		oLog.configureDefaultLogs();
		return oLog;
	}

	/**
	 * Cria um novo appender de arquivo ou reaproveita um logger que j&aacute;
	 * possua appender, registrando-o com o nome informado.
	 * 
	 * @param sLogger
	 *            Nome do logger.
	 * @param sLogFile
	 *            nome f&iacute;sico do arquivo (relativo ou absoluto) no disco.
	 * @param sPattern
	 *            Padr&atilde;o de layout das mensagens.
	 * @param oLevel
	 *            n&iacute;vel de exibi&ccedil;&atilde;o de mensagens a serem
	 *            gravadas.
	 *            <ul>
	 *            <li>Priority.DEBUG
	 *            <li>Priority.INFO
	 *            <li>Priority.WARN
	 *            <li>Priority.ERROR
	 *            <li>Priority.FATAL
	 *            </ul>
	 * @param bAppend
	 *            Boolean, se true acrescenta a mensagem ao final do arquivo
	 * @return boolean Retorna TRUE se o appender ja existir ou foi criado.
	 */
	public synchronized boolean attachAppender(String sLogger, String sLogFile, String sPattern, Level oLevel,
			boolean bAppend) {
		Logger tmpLog = createAppender(sLogger, sLogFile, sPattern, oLevel, bAppend);
		if (tmpLog == null)
			return false;
		else {
			oLogs.put(sLogger, tmpLog);
			return true;
		}
	}

	/**
	 * Cria o appender de arquivo LOGDEFAULT e o define como appender padr&atilde;o.
	 * 
	 * @param sLogFile
	 *            nome do arquivo de log
	 * @param sLogPattern
	 *            padr&atilde;o de layout das mensagens
	 * @param lLevel
	 *            n&iacute;vel de mensagens para o arquivo de log.
	 * @param bAppend
	 *            se TRUE acrescenta as mensagens. Se FALSE, reinicializa arquivo a
	 *            cada abertura
	 * @return boolean Retorna TRUE se criou o appender ou FALSE se ja existir ou
	 *         nao puder ser criado.
	 */
	public synchronized boolean createDefaultAppender(String sLogFile, String sLogPattern, Level lLevel,
			boolean bAppend) {
		// An existing LOGDEFAULT entry ends the call with false and changes nothing.
		if (oLogs.containsKey(LOGDEFAULT)) {
			// Default Appender ja existe...fim.
			return false;
		}
		attachAppender(LOGDEFAULT, sLogFile, sLogPattern, lLevel, bAppend);
		// The result of attachAppender is not used. Success is checked through the registry entry
		// instead.
		Logger oLog = (Logger) oLogs.get(LOGDEFAULT);
		if (oLog == null) {
			return false;
		}
		setDefaultLogAppender(LOGDEFAULT);
		return true;
	}

	protected Logger createConsoleAppender(String sLogger, String sPattern, Level oLevel) {
		// An entry in oLogs is reused as is, even one loaded from a configuration file with its
		// own appenders.
		Logger oAuxLogger = (Logger) oLogs.get(sLogger);
		if (oAuxLogger != null) {
			// found
			return oAuxLogger;
		}
		oAuxLogger = findLogger(sLogger);
		// An existing log4j logger that already has an appender is reused without adding a second
		// console appender.
		if (isAttached(oAuxLogger)) { // found
			return oAuxLogger;
		}
		Logger log = Logger.getLogger(sLogger);
		Layout layout = new PatternLayout(sPattern);
		ConsoleAppender appender = null;
		// Adiciona um novo ConsoleAppender
		try {
			appender = new ConsoleAppender(layout);
			log.setLevel(oLevel);
			log.addAppender(appender);
			// Retorna o logger correspondente ao appender criado
			return log;
		} catch (Exception e) {
			printLog("createConsoleAppender(" + sLogger + ")", DEBUG, e);
		}
		return null;
	}

	protected Logger createAppender(String sLogger, String sLogFile, String sPattern, Level oLevel, boolean bAppend) {
		Logger oAuxLogger = findLogger(sLogger);
		// The existing logger is returned unchanged, so the file, pattern and level arguments are
		// ignored in that case.
		if (isAttached(oAuxLogger)) { // found
			return oAuxLogger;
		}
		Logger log = Logger.getLogger(sLogger);
		Layout layout = new PatternLayout(sPattern);
		RollingFileAppender appender = null;

		// Adiciona um novo RollingFileAppender
		try {
			appender = new RollingFileAppender(layout, sLogFile, bAppend);
			// configura o nivel do log
			log.setLevel(oLevel);
			// Parsed by log4j with KB = 1024 bytes, so "300000KB" rolls the file over at about
			// 307,200,000 bytes. Changing sDefaultMaxSize only affects appenders created
			// afterwards.
			appender.setMaxFileSize(sDefaultMaxSize);
			log.addAppender(appender);
			// Retorna o logger correspondente ao appender criado
			return log;
		} catch (Exception e) {
			printLog("createAppender(" + sLogger + ")", DEBUG, e);
		}
		return null;
	}

	public Level getLog4jLevel() {
		return getLog4jLevel(LOGDEFAULT);
	}

	public static Level toLog4jLevel(final String sValue) {
		return Level.toLevel(sValue);
	}

	public static Level toLog4jLevel(final int val) {
		return Level.toLevel(val);
	}

	public static Logger getLog4jLogger() {
		return Logger.getLogger(LOGDEFAULT);
	}

	public static Logger getLog4jLogger(final String sAppender) {
		return Logger.getLogger(sAppender);
	}

	public static Logger getLog4jLogger(final Class aClass) {
		return Logger.getLogger(aClass);
	}

	/**
	 * Converte o valor num&eacute;rico de um n&iacute;vel do log4j em seu nome.
	 * 
	 * @param val
	 *            Valor do n&iacute;vel de log.
	 * @return String Nome do n&iacute;vel de log.
	 */
	public static String log4jLevel2String(int val) {
		return Level.toLevel(val).toString();
	}

	public void showLoggers() {
		System.out.println("---------------------- Loggers --------------------");
		Tools.listHashtable(oLogs);
	}

	/**
	 * Returns the live registry, so changes made by the caller affect logger lookup.
	 */
	public Properties rec() {
		return oLogs;
	}

	public void listLoggers() {
		System.out.println("***** listLoggers() **** PESQUISANDO LOGGERS *****");
		Logger auxLogger;
		Enumeration enumLoggers = LogManager.getCurrentLoggers();
		Appender auxAppender;
		while (enumLoggers.hasMoreElements()) {
			auxLogger = (Logger) enumLoggers.nextElement();
			for (Enumeration enumAppender = auxLogger.getAllAppenders(); enumAppender.hasMoreElements();) {
				auxAppender = (Appender) enumAppender.nextElement();
				System.out.println(".........Logger/Appender name(" + auxLogger.getName() + "/" + "xxx"
						+ "/" + auxAppender.getName() + "), isAttached=" + auxLogger.isAttached(auxAppender));
			}
		}
	}

	/**
	 * Verifica se o logger est&aacute; registrado no log4j e possui algum appender
	 * anexado.
	 */
	public boolean isAttached(Logger oLogger) {
		boolean bResult = false;
		Logger auxLogger = null;
		if (oLogger == null)
			return bResult;
		// LogManager.getCurrentLoggers() does not list the root logger, so the root never counts
		// as attached here.
		Enumeration enumLoggers = LogManager.getCurrentLoggers();
		while (enumLoggers.hasMoreElements()) {
			auxLogger = (Logger) enumLoggers.nextElement();
			if (auxLogger == null) {
				continue;
			}
			// Identity comparison. The logger counts as attached only if it is in the current
			// repository and has at least one appender of its own. Appenders inherited from parent
			// loggers do not count, so such a logger makes findAppropriateLogger fall back.
			if (oLogger == auxLogger) {
				Enumeration enumAppender = auxLogger.getAllAppenders();
				while (enumAppender.hasMoreElements()) {
					Appender auxAppender = (Appender) enumAppender.nextElement();
					bResult = oLogger.isAttached(auxAppender);
					if (bResult) {
						// ja foi encontrado, termina pesquisa.
						break;
					}
				}
			}
		}
		return bResult;
	}

	/**
	 * Obtem Logger..
	 * 
	 * @param sLogger
	 *            String id do logger utilizado para informar nas mensagens
	 * @return Logger
	 */
	public Logger findLogger(String sLogger) {
		// Returns null for a name log4j has never created, rather than creating it.
		return LogManager.exists(sLogger);
	}

	/**
	 * Retorna o logger adequado para ser usado: o logger informado, o logger
	 * padr&atilde;o ou, se nenhum deles estiver dispon&iacute;vel, o logger de
	 * console.
	 * 
	 * @param sDestLogger
	 *            String id do logger de destino
	 * @return Logger
	 */
	public Logger findAppropriateLogger(String sDestLogger) {
		// Resolution order is the named logger, then the default appender name, then the shared
		// console logger. Each step checks oLogs first and then a prefix search, and a prefix hit
		// is cached in oLogs. The result is null only if the console logger was never created.
		Logger auxLogger = null;
		if (sDestLogger != null && sDestLogger.trim().length() > 0) {
			auxLogger = (Logger) oLogs.get(sDestLogger.trim());
			if (auxLogger != null && isAttached(auxLogger)) {
				return auxLogger;
			}
			auxLogger = findLoggerByName(sDestLogger.trim());
			if (isAttached(auxLogger)) {
				// macth- registra-o no oLogs
				oLogs.put(sDestLogger.trim(), auxLogger);
				return auxLogger;
			}
		}

		String sDefaultLogger = getDefaultLogAppender();
		if ((sDefaultLogger != null) && (sDefaultLogger.trim().length() > 0)) {
			auxLogger = (Logger) oLogs.get(sDefaultLogger.trim());
			if (auxLogger != null && isAttached(auxLogger)) {
				return auxLogger;
			}
			auxLogger = findLoggerByName(sDefaultLogger.trim());
			if (isAttached(auxLogger)) { // // macth - registra-o no oLogs
				oLogs.put(sDefaultLogger.trim(), auxLogger);
				return auxLogger;
			}
		}
		return oConsoleLogger;
	}

	/**
	 * Retorna o logger bem-sucedido comparando o String incompleto com o String
	 * propriamente dito na lista.
	 * 
	 * @param sLoggerName
	 *            String id do logger utilizado para informar nas mensagens
	 */
	public Logger findLoggerByName(String sLoggerName) {
		Logger auxLogger = null;
		if (sLoggerName == null) {
			return null;
		}
		Enumeration enumLoggers = LogManager.getCurrentLoggers();
		while (enumLoggers.hasMoreElements()) {
			auxLogger = (Logger) enumLoggers.nextElement();
			if (auxLogger == null)
				continue;
			// ------------------------
			// Compara os nomes pelo tamanho do menor dos Strings ...
			// ------------------------
			String sAuxLoggerName = auxLogger.getName();
			String sParmLoggerName = sLoggerName.trim();
			if (sParmLoggerName.length() > sAuxLoggerName.length()) {
				sParmLoggerName = Tools.substring(sParmLoggerName, 0, sAuxLoggerName.length());
			} else {
				sAuxLoggerName = Tools.substring(sAuxLoggerName, 0, sParmLoggerName.length());
			}
			// Prefix match on the shorter of the two names. "app" matches the loggers "app.sql"
			// and "application", and "app.sql.detail" matches a logger named "app". The first
			// attached match in enumeration order wins. A blank name matches every logger.
			if (sParmLoggerName.equals(sAuxLoggerName)) {
				if (isAttached(auxLogger)) {
					// The match is cached under the name as given, untrimmed, so a later lookup
					// with the same spelling hits oLogs directly.
					oLogs.put(sLoggerName, auxLogger);
					return auxLogger;
				}
			}
		}
		return null;
	}

	/**
	 * Obtem a mensagem em log com o identificador da aplicacao e o identificador
	 * da tarefa.
	 * 
	 * @param message
	 *            Mensagem a ser transformada.
	 * @return mensagem de log.
	 */
	public Object appendConstant(Object message) {
		return Tools.appendConstant(message, getLog4jConstant());
	}

	/**
	 * Obtem o identificador da aplicacao e o identificador da tarefa utilizados
	 * nas mensagens de log.
	 * 
	 * @return String constant da mensagem de log.
	 */
	public String getLog4jConstant() {
		String sauxTaskIdentificator = "";
		String sauxApplication = "";

		if (getTaskIdentificator() != null)
			if (getTaskIdentificator().trim().length() > 0)
				sauxTaskIdentificator = getTaskIdentificator();
		if (getApplication() != null) // teste nunca null ...
			if (getApplication().trim().length() > 0)
				sauxApplication = getApplication();
		// A single space is added only when both parts exist. Application "APP" with task "T01"
		// gives "APP T01", and either one alone gives just that value.
		if (sauxApplication.length() > 0 && sauxTaskIdentificator.length() > 0)
			sauxApplication = sauxApplication + " ";

		return sauxApplication + sauxTaskIdentificator;
	}

	private void printLog(String sMessage, int iPriority, Throwable t) {
		// May run before oLogs is filled, in which case it resolves to the default appender or to
		// the console logger.
		log(findAppropriateLogger(null), iPriority, sMessage, t);
	}

}
