package br.gov.obletor.framework.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.text.DecimalFormatSymbols;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Esta classe contém métodos para obtenção de propriedades da JVM e controle de execução de processos no O.S. Objetivo da classe -
 * Controlar a execução de programas através da classe java.lang.Runtime. Controlar a obtenção e atualização das propriedades do Java
 * através da classe java.lang.System.
 * 
 */
public class TSystem implements Serializable {

	/**
	 * Controle de versão da classe.
	 */
	public static final String Signature = "<TSystem version 1.3 16/12/2003>";

	/**
	 * Sistema Operacional Linux / UNIX.
	 */
	public static final String UNIX = "UNIX";
	/**
	 * Sistema Operacional Windows NT / 2000 / 98.
	 */
	public static final String WINDOWS = "WIN";
	/**
	 * Constante GX.PATH.QUERY.
	 */
	public static final String GXPATHQUERY = "GX.path.query";
	private static String OS = null;

	/**
	 * Indica se a aplicação está em execução num Servlet Engine.
	 */
	private static boolean bWebApplication = false;
	private static String sBaseDir = "";

	private static Properties javaProperties = new Properties();
	private static Properties systemProperties = new Properties();

	/**
	 * Per-instance buffers that exec clears and refills, and that getOutput and getErrorMessage
	 * read.
	 */
	StringBuffer sInputStream = new StringBuffer();
	StringBuffer sErrorStream = new StringBuffer();

	Process pr = null;

	/**
	 * The first instance loads the JVM properties, and through them the environment properties.
	 */
	public TSystem() {
		super();
		if (javaProperties.size() == 0) {
			loadJavaProperties();
		}
	}

	/**
	 * Retorna a saida padrão do console depois da execução do comando.
	 * 
	 * 
	 */
	public String getOutput() {
		if (sInputStream == null)
			return "";

		// Output made only of whitespace is reported as empty.
		if (sInputStream.toString().trim().length() == 0) {
			return "";
		}
		// Removes only the single newline that exec appends after the last line, so "a\nb\n"
		// returns "a\nb".
		if (sInputStream.charAt(sInputStream.length() - 1) == '\n') {
			sInputStream.delete(sInputStream.length() - 1, sInputStream.length());
		}
		return sInputStream.toString();
	}

	/**
	 * Retorna a saida padrão de erro do console depois da execução do comando.
	 * 
	 * 
	 */
	public String getErrorMessage() {
		return sErrorStream.toString();
	}

	/**
	 * Executa um comando exec através da Classe Runtime do Java.
	 * 
	 * 
	 */
	public boolean exec(String sCmd) {
		String str;

		// Limpa stream de controle do resultado do comando.
		sInputStream.delete(0, sInputStream.length());
		sErrorStream.delete(0, sErrorStream.length());

		Thread errorReader;
		try {
			Runtime runtime = Runtime.getRuntime();

			pr = runtime.exec(sCmd);
			InputStream is = pr.getInputStream();
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);

			InputStream iserr = pr.getErrorStream();
			InputStreamReader isr_err = new InputStreamReader(iserr);
			BufferedReader br_err = new BufferedReader(isr_err);

			// The error stream is read on a second thread while standard output is read here, so a
			// command that fills its error pipe first does not block.
			errorReader = new Thread(() -> {
				String str_err;
				try {
					while ((str_err = br_err.readLine()) != null) {
						// Error lines are joined without any separator.
						sErrorStream.append(str_err);
					}

					iserr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			});
			errorReader.start();

			// Each output line is kept with a trailing newline.
			while ((str = br.readLine()) != null) {
				sInputStream.append(str);
				sInputStream.append("\n");
			}

			is.close();
		} catch (IOException e) {
			System.out.println(getClass().getName() + ".exec(" + sCmd + " )  " + "Erro na execucao do comando (" + sCmd + ") !!! "
					+ e);
			e.printStackTrace();
			return false;
		} catch (java.lang.IllegalThreadStateException e) {
			System.out.println(getClass().getName() + ".exec(" + sCmd + " )  " + "Erro na execucao do comando() !!! " + e);
			e.printStackTrace();
			return false;
		}

		boolean bResult = true;
		try {
			// Returns true whatever the exit code. False comes from failing to start or read the
			// process, or from an interrupted wait, which keeps the thread's interrupt.
			errorReader.join();
			pr.waitFor();
		} catch (InterruptedException e) {
			System.out.println(e);
			Thread.currentThread().interrupt();
			bResult = false;
		}

		if (pr != null) {
			pr.destroy();
		}
		return bResult;
	}

	/**
	 * Retorna um objeto do tipo Property formatado através de uma string.
	 * 
	 * 
	 */
	public static Properties getProperties(String oString) {
		String oDelim = "\n";
		Properties oResult = new Properties();

		// Delimiters come back as tokens and are skipped. Lines without '=' are dropped, the split
		// is at the first '=', and key and value are trimmed, so "A = b=c" gives A -> "b=c". A
		// repeated key keeps its last value.
		StringTokenizer st = new StringTokenizer(oString, oDelim, true);
		while (st.hasMoreTokens()) {
			String sToken = st.nextToken();

			if (sToken.equals(oDelim)) {
				continue;
			}
			// Formato da leitura (chave=valor).
			int iPos = sToken.indexOf("=");
			if (iPos >= 0) {
				String sKey = sToken.substring(0, iPos).trim();
				String sValue = sToken.substring(iPos + 1, sToken.length()).trim();
				oResult.setProperty(sKey, sValue);
			}
		}
		return oResult;
	}

	/**
	 * Separa uma string em partes através do separador definido. É retornado um vetor com a relação das partes encontradas.
	 * 
	 * 
	 */
	public static LinkedList parseString(String oString, String oDelim) {
		LinkedList list = new LinkedList();

		// Indica se o token anterior era o delimitador
		boolean bLastTokenEqualsDelimiter = true;
		// Delimiters are returned as tokens and compared with equals against the whole oDelim, so
		// oDelim is expected to be one character.
		StringTokenizer st = new StringTokenizer(oString, oDelim, true);
		while (st.hasMoreTokens()) {
			String sToken = st.nextToken();
			// A leading delimiter or two in a row add a null entry, while a trailing one adds
			// nothing. For example, "/a//b" gives [null, a, null, b].
			if (sToken.equals(oDelim)) {
				if (bLastTokenEqualsDelimiter) {
					list.add(null);
				}
				// O proximo token pode ser um null.
				bLastTokenEqualsDelimiter = true;
				continue;
			}
			// Zera a marcacao, pois o token não e um delimitador.
			// Adiciona o token a lista de resultado.
			bLastTokenEqualsDelimiter = false;
			list.add(sToken);
		}

		return list;
	}

	/**
	 * Retorna o nome da thread em que a instancia esta sendo utilizada.
	 * 
	 * 
	 */
	public static String getThreadName() {
		return Thread.currentThread().getName();
	}

	/**
	 * Retorna o objeto Properties com as propriedades das variaveis do Java.
	 * 
	 * 
	 */
	public static Properties rec() {
		if (javaProperties.size() == 0) {
			loadJavaProperties();
		}
		return javaProperties;
	}

	/**
	 * Retorna verdadeiro caso a instancia atual esteja executando em localhost windows NT / 2000 / 98.
	 * 
	 * 
	 */
	public static boolean isWindowsSystem() {
		if (javaProperties.size() == 0) {
			loadJavaProperties();
		}

		String sOSName = javaProperties.getProperty("os.name", "");
		// Any os.name containing "WIN" once upper-cased counts as Windows.
		if (sOSName.toUpperCase().indexOf(WINDOWS) >= 0)
			return true;
		return false;
	}

	/**
	 * Retorna verdadeiro caso a instancia atual esteja executando em localhost Linux / UNIX.
	 * 
	 * 
	 */
	public static boolean isUnixSystem() {
		if (javaProperties.size() == 0) {
			loadJavaProperties();
		}

		String sOSName = javaProperties.getProperty("os.name", "");
		// Names containing "SUNOS", "LINUX" or "UNIX" count as Unix.
		if (sOSName.toUpperCase().indexOf("SUNOS") >= 0 || sOSName.toUpperCase().indexOf("LINUX") >= 0)
			return true;
		if (sOSName.toUpperCase().indexOf(UNIX) >= 0)
			return true;
		return false;
	}

	/**
	 * Retorna o idenficador do tipo do sistema operacional. Os possiveis valores desta funcao estao definidos na documentacao das
	 * constantes do TSystem.
	 * 
	 * 
	 */
	public static String getOS() {
		if (javaProperties.size() == 0) {
			loadJavaProperties();
		}
		// The "os" entry is the classification written by loadJavaProperties: UNIX, WIN or "nao
		// identificado".
		return javaProperties.getProperty("os", "");
	}

	/**
	 * Retorna a string referente ao nome do Sistema Operacional.
	 * 
	 * 
	 */
	public static String getOSName() {
		if (javaProperties.size() == 0) {
			loadJavaProperties();
		}
		return javaProperties.getProperty("os.name");
	}

	/**
	 * Retorna a propriedade GX.PATH.QUERY.
	 * 
	 * 
	 */
	public static String getGxPathQuery() {
		if (javaProperties.size() == 0) {
			loadJavaProperties();
		}
		return javaProperties.getProperty("GX.path.query");

	}

	/**
	 * Retorna o separador de arquivos do servidor atual.
	 * 
	 * 
	 */
	public static String getFileSeparator() {
		if (javaProperties.size() == 0) {
			loadJavaProperties();
		}

		return javaProperties.getProperty("file.separator", "\\");
	}

	/**
	 * Retorna o local padrão do servidor em que a aplicação esta sendo executada.
	 * 
	 * 
	 */
	public static Locale getDefaultLocale() {
		return Locale.getDefault();
	}

	/**
	 * Retorna o separador de decimais configurado para a aplicação.
	 * 
	 * 
	 */
	public static String getDecimalSeparator() {
		DecimalFormatSymbols LOCDec = new DecimalFormatSymbols(getDefaultLocale());
		return String.valueOf(LOCDec.getDecimalSeparator());
	}

	/**
	 * Retorna o separador de milhares configurado para a aplicação.
	 * 
	 * 
	 */
	public static String getThousandSeparator() {
		DecimalFormatSymbols LOCDec = new DecimalFormatSymbols(getDefaultLocale());
		return String.valueOf(LOCDec.getGroupingSeparator());
	}

	/**
	 * Retorna o caracter de fim de linha.
	 * 
	 * 
	 */
	public static String getNewLine() {
		String nl;
		// Compares with the exact WIN classification, so "\r\n" is returned only for hosts
		// classified as Windows.
		if (getOS().equals(WINDOWS)) {
			nl = "\r\n";
		} else {
			nl = "\n";
		}
		return nl;
	}

	/**
	 * Retorna um objeto Properties com todas as propriedades do sistema operacional atual.
	 * 
	 * 
	 */
	public static Properties getJavaProperties() {
		if (javaProperties.size() == 0) {
			loadJavaProperties();
		}
		return javaProperties;
	}

	/**
	 * Retorna um objeto Properties com a variáveis de ambiente do sistema operacional atual.
	 * 
	 * 
	 */
	public static Properties getSystemProperties() {
		if (systemProperties.size() == 0) {
			loadSystemPropriedades();
		}
		return systemProperties;
	}

	/**
	 * Retorna verdadeiro, caso a aplicação esteja rodando num servidor Web.
	 * 
	 * 
	 */
	public static boolean isWebApplication() {
		// bWebApplication and sBaseDir are set only inside loadJavaProperties, hence the load
		// check before returning them.
		if (javaProperties.size() == 0) {
			loadJavaProperties();
		}
		return bWebApplication;
	}

	/**
	 * Retorna o caminho base da aplicação Web em execução.
	 * 
	 * 
	 */
	public static String getWebBasePath() {
		if (javaProperties.size() == 0) {
			loadJavaProperties();
		}
		return sBaseDir;
	}

	/**
	 * Recarrega a todas as propriedades do sistema.
	 * 
	 * 
	 */
	public static void refreshJavaProperties() {
		systemProperties.clear();
		loadSystemPropriedades();
	}

	/**
	 * Gera o objeto Properties das variáveis do ambiente em execução (Windows/Unix).
	 * 
	 * 
	 */
	public static void loadSystemPropriedades() {
		String sResult;

		// Only a non-empty set counts as loaded. If the command prints nothing, every later
		// accessor runs the command again.
		if (systemProperties.size() > 0) {
			return;
		}

		if (isUnixSystem()) {
			sResult = execCommand("env");
		} else {
			sResult = execCommand("COMMAND.COM /C set");
		}

		systemProperties = TSystem.getProperties(sResult);
	}

	/**
	 * Retorna o nome da instância do aplicativo.
	 * 
	 * 
	 */
	static public String getiASInstance() {

		if (systemProperties.size() == 0) {
			loadSystemPropriedades();
		}

		// An _instancia value, whether cached or from the environment, wins. An empty or blank
		// value falls back to the path-derived name.
		String sIASInstance = systemProperties.getProperty("_instancia", "");

		if (sIASInstance.trim().length() > 0) {
			return sIASInstance;
		}

		return getiASInstanceOldWay();
	}

	/**
	 * Retorna o nome da instância do aplicativo.
	 * 
	 * 
	 */
	static public String getiASInstanceName() {

		if (systemProperties.size() == 0) {
			loadSystemPropriedades();
		}

		return systemProperties.getProperty("_instanciaIAS", "");
	}

	/**
	 * Retorna o nome da instância do aplicativo de acordo com a abordagem antiga.
	 * 
	 * 
	 */
	static public String getiASInstanceOldWay() {
		String sIASInstance = "";

		if (javaProperties.size() == 0) {
			loadJavaProperties();
		}

		sIASInstance = getGxPathQuery();

		if (sIASInstance == null) {

			if (systemProperties.size() == 0) {
				loadSystemPropriedades();
			}

			sIASInstance = systemProperties.getProperty("GX_ROOTDIR");

			if ((sIASInstance == null))
				sIASInstance = systemProperties.getProperty("IAS_ROOT", "");

		}

		// With "/" as separator, an absolute path yields a leading null entry, so index 3 is its
		// third segment. For example, "/a/b/c/d" gives [null, a, b, c, d] and returns "c". Paths
		// with fewer than four entries are kept whole.
		List _list = TSystem.parseString(sIASInstance, TSystem.getFileSeparator());
		// An empty segment at that place gives an empty name.
		if (_list.size() >= 4)
			sIASInstance = _list.get(3) == null ? "" : (String) _list.get(3);

		// A non-empty value cached under _instancia is returned directly by later getiASInstance
		// calls.
		systemProperties.setProperty("_instancia", sIASInstance);

		return sIASInstance;
	}

	/**
	 * Retorna o nome do Node do Servidor de acordo com a abordagem antiga.
	 * 
	 * 
	 */
	static public String getNodeNameOldWay() {
		String sNodeName = "";

		if (systemProperties.size() == 0) {
			loadSystemPropriedades();
		}

		if (TSystem.isUnixSystem()) {
			sNodeName = systemProperties.getProperty("_INIT_UTS_NODENAME", "");
		} else {
			sNodeName = systemProperties.getProperty("COMPUTERNAME", "");
		}

		return sNodeName;
	}

	/**
	 * Retorna o nome do Node do Servidor onde a aplicação esta sendo executada.
	 * 
	 * 
	 */
	static public String getNodeName() {
		String sNodeName = "";

		if (TSystem.isUnixSystem()) {
			// Starts a "uname -n" process on every call. The result has its trailing newline
			// removed by getOutput.
			sNodeName = TSystem.execCommand("uname -n");
		} else {
			sNodeName = systemProperties.getProperty("COMPUTERNAME", "");
		}

		return sNodeName;
	}

	/**
	 * 
	 * Retorna o identificador de exeção atual.
	 * 
	 * 
	 */
	static public String getTaskIdentificator() {

		String sLocator = "";
		String sAuxThreadName = "";
		String siASInstance = getiASInstance();
		// getiASInstance runs first and loads systemProperties. On non-Unix hosts getNodeName
		// reads COMPUTERNAME from that set without loading it itself.
		String sNodeName = getNodeName();
		String sThreadName = getThreadName();

		// Remove os 4 primeiros caracteres do nome da instância.
		if (siASInstance.length() > 5) {
			// Only names longer than five characters are cut. "inst1234" becomes "1234", while a
			// five-character name stays whole.
			siASInstance = siASInstance.substring(4, siASInstance.length());
		}

		// Mantém apenas os 4 últimos caracteres do nodename.
		if (sNodeName.length() > 5) {
			// For example, "server01" becomes "er01".
			sNodeName = sNodeName.substring(sNodeName.length() - 4, sNodeName.length());
		}

		// Formata o trecho do nome da thread após o '-' com no mínimo 3 caracteres, prefixado por 'T'.
		int iPos = sThreadName.indexOf("-");
		// "Thread-7" becomes "T007" and "Thread-12" becomes "T012". Three or more characters after
		// the '-' are kept as they are, and a name without '-' is used unchanged.
		if (iPos >= 0) {
			sAuxThreadName = sThreadName.substring(iPos + 1, sThreadName.length()).trim();

			if (sAuxThreadName.length() == 1) {
				sAuxThreadName = "00" + sAuxThreadName;
			} else {
				if (sAuxThreadName.length() == 2)
					sAuxThreadName = "0" + sAuxThreadName;
			}

			sThreadName = "T" + sAuxThreadName;
		}

		// Example: node "server01", instance "inst1234" and thread "Thread-7" give
		// "er011234+T007".
		return sNodeName + siASInstance + "+" + sThreadName;
	}

	/**
	 * Lista todas as propriedades da JVM.
	 * 
	 * 
	 */
	public static void listSystemProperties() {

		if (javaProperties.size() == 0) {
			loadJavaProperties();
		}

		System.out.println("<<<< ------------- Propriedades do Sistema ------------- >>>>");

		Iterator itKey = javaProperties.keySet().iterator();
		Iterator itValue = javaProperties.values().iterator();
		while (itKey.hasNext()) {
			String sKey = (String) itKey.next();
			String sValue = (String) itValue.next();
			System.out.println(sKey + "=" + sValue);
		}
		System.out.println("");

	}

	/**
	 * Lista todas as propriedades utilizada no ambiente.
	 * 
	 * 
	 */
	public static void listJavaProperties() {

		if (systemProperties.size() == 0) {
			loadSystemPropriedades();
		}

		System.out.println("<<<< -------------- Propriedades do Java -------------- >>>>");

		Iterator itKey = systemProperties.keySet().iterator();
		Iterator itValue = systemProperties.values().iterator();
		while (itKey.hasNext()) {
			String sKey = (String) itKey.next();
			String sValue = (String) itValue.next();
			System.out.println(sKey + "=" + sValue);
		}
		System.out.println("");

	}

	/**
	 * Recarrega a todas as propriedades do ambiente e do sistema.
	 * 
	 * 
	 */
	public static void refreshSystemProperties() {
		javaProperties = new Properties();
		loadSystemPropriedades();
	}

	/**
	 * Gera o objeto Properties com as propriedades do ambiente em que a classe esta sendo executada.
	 * 
	 * 
	 */
	public static void loadJavaProperties() {

		// System.getProperties returns the JVM's live property set, so the "os" entry written
		// below becomes a JVM-wide system property.
		javaProperties = System.getProperties();

		String sOSName = javaProperties.getProperty("os.name", "");
		if (sOSName.toUpperCase().indexOf("SUNOS") >= 0 || sOSName.toUpperCase().indexOf("LINUX") >= 0) {
			javaProperties.setProperty("os", TSystem.UNIX);
		} else {
			if (sOSName.toUpperCase().indexOf(UNIX) >= 0) {
				javaProperties.setProperty("os", TSystem.UNIX);
			} else {
				if (sOSName.toUpperCase().indexOf(TSystem.WINDOWS) >= 0) {
					javaProperties.setProperty("os", TSystem.WINDOWS);
				} else {
					javaProperties.setProperty("os", "nao identificado");
				}
			}
		}

		// Insere a propriedade para get/set do servlet engine.
		sBaseDir = "";
		String sGXPATHQUERY = javaProperties.getProperty(TSystem.GXPATHQUERY);
		if ((sGXPATHQUERY != null) && (sGXPATHQUERY.trim().length() != 0)) {
			// For example, "/srv/app/query" gives "/srv/app/query/..".
			sBaseDir = sGXPATHQUERY + getFileSeparator() + "..";
			bWebApplication = true;
		} else {
			bWebApplication = false;
		}

		// javaProperties is assigned above, before this call. The isUnixSystem check and the new
		// TSystem created by execCommand therefore see a non-empty set and do not start another
		// load.
		loadSystemPropriedades();

	}

	/**
	 * Executa o comando através do novo console.
	 * 
	 * 
	 */
	public static String execCommand(String sCommand) {
		String sResult = "";

		if (isWindowsSystem()) {
			sCommand = "COMMAND.COM /C " + sCommand;
		}

		// Each call uses its own TSystem, so its output buffers are not shared with other calls.
		TSystem exec_cmd = new TSystem();
		if (exec_cmd.exec(sCommand)) {
			sResult = exec_cmd.getOutput();
		}
		return sResult;
	}

}
