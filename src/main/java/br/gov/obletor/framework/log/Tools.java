/*
 * Static helpers for the logging package. They read key=value records from a byte stream, a file
 * or a string into Properties, cut fixed-width substrings with padding, split on delimiters while
 * keeping empty fields, and replace text without scanning the inserted text again. Other helpers
 * walk tables of log4j Loggers to print them or close their appenders. The stream and file loaders
 * pass each line to processRecord, which decides whether a line becomes an entry.
 */
package br.gov.obletor.framework.log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.log4j.Appender;
import org.apache.log4j.Logger;

class Tools {
    public static Object appendConstant(Object _message, String _sConstant) {
            
        String sMessage = "";
        String sConstant = "";
        
        
        if (_message != null && _message instanceof String) {
            sMessage = (String) _message;
        }
        if (_sConstant != null && _sConstant.trim().length() > 0) {
            sConstant = _sConstant;
        }
        
        // The result is the constant, then "] ", then the message: ("abc", "X") gives "X] abc". A
        // blank constant gives "] abc", and a message that is not a String counts as empty.
        return sConstant + "] " + sMessage;
    }
    
    
    /**
     * Returns null if the stream is null or reading fails, and closes the stream either way. Each
     * byte becomes one char, so only single-byte encodings map correctly.
     */
    public static Properties loadPropertiesInputStream(InputStream in) {
        int c;
        StringBuffer sbRecord;
        
        if (in == null) {
            System.out.println("br.gov.obletor.gedeslib.logs.TLog4j.loadPropertiesInputStream(). Arquivo de propriedade nao existente ");
            return null;
        }
        
        Properties _MapProperties = new Properties();
        
        sbRecord = new StringBuffer();
        
        // Closes the stream whether reading ends normally or fails.
        try (in) {
            c = 0;
            while ((c = in.read()) != -1) {
                // Ignorar Carriage Return (0x0D)
                if (c == 0x0D)
                    continue;
                
                // LF ends a record. With CR dropped above, CRLF and LF files split the same way.
                if (c == 0x0A) {
                    processRecord(_MapProperties, sbRecord.toString());
                    sbRecord.delete(0, sbRecord.length());
                } else {
                    sbRecord.append((char) c);
                }
            }
            
        } catch (Exception e) {
            System.out.println("br.gov.obletor.gedeslib.logs.TLog4j.loadPropertiesInputStream() Inside jar file");
            e.printStackTrace();
            return null;
        }
        // tratar o último registro se houver.
        if (sbRecord.length() > 0) {
            // A last line with no trailing LF is still processed.
            processRecord(_MapProperties, sbRecord.toString());
        }
        return _MapProperties;
    }
    
    /**
     * Lines are read in the platform default charset. A missing file throws FileNotFoundException,
     * which is an IOException, so it also gives null.
     */
    public static Properties loadProperties(String oPropertyFile) {
        Properties _MapProperties = new Properties();
        
        try (BufferedReader in = new BufferedReader(new FileReader(oPropertyFile))) {
            String sRecord;
            
            while ((sRecord = in.readLine()) != null)
                processRecord(_MapProperties, sRecord);
        } catch (IOException e) {
            return null;
        }
        
        return _MapProperties;
    }
    
    /**
     * Preencher o hash com a chave e o conteudo.
     * Ignorar se for em branco ou conter o caracter ! ou # na primeira posicao.
     */
    public static void processRecord(Properties _MapProperties, String oRecord) {
        String sCommentChar = "!#";
        String sFirstByte;
        int iPos;
        
        if (oRecord == null)
            return;
        
        // The line is trimmed first, so indented comment lines are skipped as well.
        oRecord = oRecord.trim();
        if (oRecord.trim().length() == 0)
            return;
        
        sFirstByte = String.valueOf(oRecord.charAt(0));
        if (sCommentChar.indexOf(sFirstByte) >= 0)
            return;
        
        // Only the first '=' splits the line, and iPos > 0 needs a non-empty key. "  a.b = x=y "
        // gives key "a.b" and value "x=y". A line with no '=', or one that starts with it, is
        // ignored, and a repeated key takes the later value.
        iPos = oRecord.indexOf("=");
        if (iPos > 0 && oRecord.length() >= (iPos + 1))
            _MapProperties.put(oRecord.substring(0, iPos).trim(), oRecord.substring(iPos + 1, oRecord.length()).trim());
    }
    
    /**
     * Trata a String do pacote Tools para garantir a obtencao de uma String
     * conforme ao programador.
     * @param sSource - String a ser tratada.
     * @param iPosition - Posicao da String onde se inicia a busca.
     * @param iLength - Tamanho da String a ser encontrada.
     */
    public static String substring(String sSource, int iPosition, int iLength) {
        String sResult = "";
        int endIndex;
        
        if (sSource == null)
            return "";
        
        // endIndex is worked out before the checks. If iPosition + iLength overflows, it turns
        // negative, String.substring throws, and the catch below returns "".
        endIndex = iPosition + iLength;
        if (iPosition >= sSource.length())
            return "";
        
        if (iPosition < 0 || iLength <= 0)
            return "";
        
        if (endIndex > sSource.length()) {
            endIndex = sSource.length();
        }
        try {
            sResult = sSource.substring(iPosition, endIndex);
        } catch (Exception e) {
            System.out.println(new StringBuilder().append("Tools.substring(").append(sSource).append(", ").
                        append(iPosition).append(", ").append(iLength).append(") ").
                        append("Erro na funcao substring da classe Tools").toString());
            e.printStackTrace();
            return "";
        }
        
        // Pads with spaces to exactly iLength: ("abc", 1, 5) cuts endIndex from 6 to 3, takes "bc"
        // and adds three spaces to make "bc   ". A start at or past the end gives "" with no
        // padding.
        if (sResult.length() < iLength)
            sResult = sResult + Tools.replicate(" ", iLength - sResult.length());
        
        return sResult;
    } // Fecha o metodo substring
    
    /**
     * Transforma uma String com delimitadores em uma tabela de String.
     * delim não pode ser vazio ou nulo.
     */
    public static LinkedList parseString(String oString, String oDelim) {
        LinkedList list = new LinkedList();
        boolean bLastTokenEqualsDelimiter = true;
        
        // With returnDelims true, each delimiter character comes back as its own token, so two
        // delimiters in a row can be seen. A null oString throws NullPointerException here.
        StringTokenizer st = new StringTokenizer(oString, oDelim, true);
        
         while (st.hasMoreTokens()) {
            
            String sToken = st.nextToken();
            
            // Each character of oDelim is a delimiter, and comes back as a token of its own.
            if (oDelim.indexOf(sToken) >= 0) {
                // Se o ultimo token for igual ao delimitador, insere um dado
                // nulo
                if (bLastTokenEqualsDelimiter)
                    list.add(null);
                // A null is added only for a delimiter at the start or right after another
                // delimiter. So "a,,b" gives [a, null, b], ",a" gives [null, a], "a," gives [a],
                // and "" gives an empty list.
                bLastTokenEqualsDelimiter = true;
            } else {
                bLastTokenEqualsDelimiter = false;
                list.add(sToken);
            }
        }
               
        return list;
    }
    
    
    /**
     * ("ab", 3) gives "ababab". A null value or a count of zero or less gives "".
     */
    public static String replicate(String sValue, int nTimes) {
        StringBuffer oResult = new StringBuffer("");
        if (sValue == null || nTimes <= 0)
            return "";
        
        for (int i = 0; i < nTimes; i++) {
            oResult.append(sValue);
        }
        
        return oResult.toString();
    }
    
    public static String getStackTraceAsString(Throwable t) {
        if (t == null)
            return null;
        
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // Writes the full trace, with causes, into the in-memory writer, so the string matches
        // what printStackTrace prints to the console.
        t.printStackTrace(printWriter);
        StringBuffer error = stringWriter.getBuffer();
        return error.toString();
    }
    
    
    public static void pause(int millis) {
        try {
            // Every exception is swallowed, including interruption and IllegalArgumentException
            // for a negative millis, and the method just returns.
            Thread.sleep(millis);
        } catch (Exception e) {
        }
    }
    
    public static void listHashtable(Properties oHash) {
        System.out.println("");
        System.out.println("<<<< Attributes >>>>");
        // Keys and values are copied into separate lists and paired by position. Each value is
        // cast to Logger, so a value of another type throws ClassCastException.
        LinkedList _key = new LinkedList(oHash.keySet());
        LinkedList _value = new LinkedList(oHash.values());
        for (int i = 0; i < _key.size(); i++) {
            String sKey = (String) _key.get(i);
            Logger logger = (Logger) _value.get(i);
            System.out.println( sKey  + " = " + logger);
        }
    }
    
    
    public static Properties getProperties(Hashtable oHash) {
        Properties props = new Properties();
        // Pairs keys and values by position, as listHashtable does. Each key is cast to String.
        LinkedList _key = new LinkedList(oHash.keySet());
        LinkedList _value = new LinkedList(oHash.values());
        
        for (int i = 0; i < _key.size(); i++)
            props.put((String)_key.get(i), _value.get(i));
        return props;
    }
    
    public static Properties getProperties(String oString) {
        String oDelim = "\n";
        Properties oResult = new Properties();
        String sToken, sKey, sValue;
        int iPos;
        
        // Unlike processRecord, comment lines are not skipped and an empty key is allowed: "#a=b"
        // gives key "#a", and "=x" gives key "". Lines with no '=' are dropped, and "\r" before
        // "\n" is removed by trim.
        StringTokenizer st = new StringTokenizer(oString, oDelim, true);
        
        while (st.hasMoreTokens()) {
            sToken = st.nextToken();
            if (sToken.equals(oDelim))
                continue;
            
            iPos = sToken.indexOf("=");
            
            if (iPos < 0)
                continue;
            
            sKey = sToken.substring(0,iPos).trim();
            
            sValue = sToken.substring( iPos + 1, sToken.length() ).trim();
            
            oResult.setProperty(sKey, sValue);
        }
        
        return oResult;
    }
    
    public static void closeAllAppenders(Properties oHash) {
        LinkedList _value = new LinkedList(oHash.values());
        Logger auxLogger;
        Appender auxAppender;

        // Closes each appender on each Logger value but leaves it attached. An appender shared by
        // several loggers gets close called once for each of them.
        for (int i = 0; i < _value.size(); i++) {
            auxLogger = (Logger)_value.get(i);
            Enumeration enumVar = auxLogger.getAllAppenders();
            while( enumVar.hasMoreElements() ) {
                auxAppender = (Appender)enumVar.nextElement();
                auxAppender.close();
            }
        }
    }
    
    public static String replace(String sValue, String oCharOut, String oCharIn, boolean bAllOccurrences) {
        StringBuffer oResult = new StringBuffer("");
        int iPos;
        int iLength;
        
        if (sValue == null || oCharOut == null || oCharIn == null)
            return sValue;
        
        if (oCharOut.length() == 0)
            return sValue;
        
        // A null argument or an empty oCharOut returns sValue unchanged.
        iPos = sValue.indexOf(oCharOut);
        iLength = oCharOut.length();
        if (iPos < 0)
            return sValue;
        
        StringBuffer sbValue = new StringBuffer(sValue);
        
        // Only the first match is replaced here; the rest is handled below.
        sbValue.replace(iPos, iPos + iLength, oCharIn);
        
        // verificar se existe mais ocorrências de oCharOut depois da troca, sem buscar no texto inserido
        if (bAllOccurrences && sValue.indexOf(oCharOut, iPos + iLength) >= 0)
            sbValue.replace(iPos + oCharIn.length(), sbValue.length(), Tools.replace(sValue.substring(iPos + iLength), oCharOut, oCharIn, bAllOccurrences));
        
        return sbValue.toString();
    }
    
}
