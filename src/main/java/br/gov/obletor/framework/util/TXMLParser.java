package br.gov.obletor.framework.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Properties;
import java.util.Stack;

public class TXMLParser implements Serializable {
	/**
	 * Versão da Classe.
	 */
	public static final String Signature = "<TXMLParser version 1.0 21/08/2003 17:00 >";

	/**
	 * Constante que identifica o separador padrão dos nomes das Tags Properties.
	 */
	public static final String TAG_NAME_SEPARATOR = ".";

	private static final char CHAR_CLOSE_TAG = '/';
	private static final char CHAR_START_TAG = '<';
	private static final char CHAR_END_TAG = '>';
	private static final char CHAR_LINE_FEED = '\n';
	private static final char CHAR_CARRIAGE_RETURN = '\r';
	private static final char CHAR_BLANK = ' ';
	private static final char CHAR_DOUBLE_QUOTE = '"';
	private static final char CHAR_SIMPLE_QUOTE = '\'';
	private static final char CHAR_EQUAL = '=';

	private static final String START_DOCUMENT = "<?xml";
	private static final String START_COMMENT = "<!--";
	private static final String END_COMMENT = "-->";
	private static final String START_TAG = "<";
	private static final String END_TAG = ">";
	private static final String BLANK = " ";
	private static final String END_ELEMENT[] = { "/>", "</" };

	private static final String TAG_CONFIG[] = { "<!DOCTYPE" };

	private Stack tagStack = new Stack();
	private Stack propStack = new Stack();

	public TXMLParser() {
		super();
	}

	public boolean parseInputStream(InputStream in) {
		int iCount = 0;

		// Verifica se o stream foi informado.
		if (in == null) {
			System.out.println(getClass().getName() + "TXMLParser()");
			System.out.println("Arquivo de propriedade nao existente");
			return false;
		}

		// The stream is read as UTF-8, XML's default encoding, and closed on every path.
		try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			int c;
			boolean bComment = false;
			// Characters accumulate until the record holds '>', and each record is then handled as
			// one unit. Text arrives together with its closing tag: "<a>x</a>" yields the records
			// "<a>" and "x</a>", storing a=x in the properties of a before a is closed.
			StringBuffer sbRecord = new StringBuffer();

			// obtem cada caracter até o fim do arquivo.
			while ((c = reader.read()) != -1) {
				// ignora os caracteres de fim de linha e nova linha.
				// O objetivo e concentrar o trabalho de leitura para uma
				// única linha, pois alguns arquivos xml não tem o fim de linha
				// no padrão unix.
				if ((c == CHAR_CARRIAGE_RETURN) || (c == CHAR_LINE_FEED)) {
					continue;
				}
				sbRecord.append((char) c);

				if (sbRecord.length() == 1) {
					iCount++;
				}

				// Identifica comentários da Tag.
				if (!bComment) {
					// From "<!--" on, the record keeps growing past each '>' until it holds "-->".
					// The whole record is then dropped without processing.
					if (sbRecord.toString().indexOf(START_COMMENT) >= 0) {
						bComment = true;
					}
				}

				// Identifica o Final da Tag inicial.
				if (sbRecord.toString().indexOf(END_TAG) >= 0) {
					if (bComment) {
						if (sbRecord.toString().indexOf(END_COMMENT) >= 0) {
							sbRecord.delete(0, sbRecord.length());
							bComment = false;
						}
						continue;
					}

					try {
						processTAG(sbRecord.toString());
					} catch (Exception e) {
						e.printStackTrace();
						return false;
					}

					// Verifica se a Tag encerra o elemento atual.
					if (checkEndElement(sbRecord.toString())) {
						// Any record containing "/>" or "</" closes the element on top of the
						// stack, so a self-closing tag is pushed and popped within the same
						// record.
						String sElementName = (String) tagStack.peek();
						Properties props = (Properties) propStack.peek();
						endElement(sElementName, props);
						tagStack.pop();
						propStack.pop();
					}
					sbRecord.delete(0, sbRecord.length());
					continue;
				} // fim do if( indexOf( ">" ) >= 0 )
			} // fim do while.

			// endDocument fires only if at least one character other than CR or LF was read.
			if (iCount > 0) {
				endDocument();
			}

		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Same loop as parseInputStream, but reads the file named by sURL. Returns false on a read
	 * error or when a record cannot be processed.
	 */
	public boolean parse(String sURL) {
		int iCount = 0;
		// Abre o arquivo como um input stream do java, lido como UTF-8 e fechado em todo caminho.
		try (BufferedReader in = new BufferedReader(new FileReader(sURL, StandardCharsets.UTF_8))) {
			int c;
			boolean bComment = false;
			StringBuffer sbRecord = new StringBuffer();

			// obtem cada caracter até o fim do arquivo.
			while ((c = in.read()) != -1) {
				// ignora os caracteres de fim de linha e nova linha.
				// O objetivo e concentrar o trabalho de leitura para uma
				// única linha, pois alguns arquivos xml não tem o fim de linha
				// no padrão unix.
				if ((c == CHAR_CARRIAGE_RETURN) || (c == CHAR_LINE_FEED)) {
					continue;
				}
				sbRecord.append((char) c);

				if (sbRecord.length() == 1) {
					iCount++;
				}

				// Identifica comentários da Tag.
				if (!bComment) {
					if (sbRecord.toString().indexOf(START_COMMENT) >= 0) {
						bComment = true;
					}
				}

				// Identifica o Final da Tag inicial.
				if (sbRecord.toString().indexOf(END_TAG) >= 0) {
					if (bComment) {
						if (sbRecord.toString().indexOf(END_COMMENT) >= 0) {
							sbRecord.delete(0, sbRecord.length());
							bComment = false;
						}
						continue;
					}

					try {
						processTAG(sbRecord.toString());
					} catch (Exception e) {
						e.printStackTrace();
						return false;
					}

					// Verifica se a Tag encerra o elemento atual.
					if (checkEndElement(sbRecord.toString())) {
						String sElementName = (String) tagStack.peek();
						Properties props = (Properties) propStack.peek();
						endElement(sElementName, props);
						tagStack.pop();
						propStack.pop();
					}
					sbRecord.delete(0, sbRecord.length());
					continue;
				} // fim do if( indexOf( ">" ) >= 0 )
			} // fim do while.

			if (iCount > 0) {
				endDocument();
			}

		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	private void processTAG(String sRecord) throws Exception {

		if (sRecord == null) {
			return;
		}
		sRecord = sRecord.trim();
		if (sRecord.trim().length() == 0) {
			return;
		}

		// Tags de configuração não são tratadas.
		if (checkConfig(sRecord)) {
			return;
		}

		// "<?xml" anywhere in the record is treated as the declaration.
		if (sRecord.indexOf(START_DOCUMENT) >= 0) {
			startDocument();
			return;
		}

		// Text before a closing tag is stored under the current element's name in its properties,
		// overwriting an attribute of the same name. With no open element, peek throws
		// EmptyStackException, which the parse loops turn into false.
		if (sRecord.charAt(0) != CHAR_START_TAG) {
			// A Tag não e de inicio, então é uma propriedade do
			// último elemento.
			// Recupera a última Tag informada.
			String sKey = (String) tagStack.peek();
			String sValue = sRecord.substring(0, sRecord.indexOf(START_TAG));
			Properties props = (Properties) propStack.peek();
			props.setProperty(sKey, sValue);
			return;
		}

		// The element name ends at the first blank, '/>' or '>'. A blank right after '<' leaves no
		// name and throws.
		int iEndPosElement = sRecord.indexOf(BLANK);
		if (iEndPosElement < 0) {
			iEndPosElement = sRecord.indexOf(END_TAG);
			// Without a blank, a self-closing "<a/>" ends its name at the slash.
			if (iEndPosElement > 1 && sRecord.charAt(iEndPosElement - 1) == CHAR_CLOSE_TAG) {
				iEndPosElement--;
			}
		}

		if (iEndPosElement < 1) {
			throw new Exception("Can not identify the element name !!!");
		}

		// Verifica se a Tag é de Fim, então não trata atributos.
		if (sRecord.charAt(1) == CHAR_CLOSE_TAG) {
			// Closing tags push nothing; the matching pop happens in the parse loop through
			// checkEndElement.
			return;
		}

		String sElementName = sRecord.substring(1, iEndPosElement);
		// Pega os atributos da Tag.
		Properties oProp = getAttributes(sRecord.substring(iEndPosElement, sRecord.length()));

		tagStack.push(sElementName);
		propStack.push(oProp);

		startElement(sElementName, oProp);

	}

	public String getMarshalledTag() {
		return getMarshalledTag(this.tagStack);
	}

	protected void startDocument() {
	}

	protected void endDocument() {
	}

	/**
	 * Hook for subclasses. attribs is the same object that later receives the element's text and
	 * is passed to endElement.
	 */
	protected void startElement(String localName, Properties attribs) {
	}

	protected void endElement(String localName, Properties attribs) {
	}

	/**
	 * Cria o nome dos Elementos tipo Tags em Properties. Os valores são cumulativos desde o inicio da Hierarquia, utilizando o
	 * caracter '.' como separador.
	 */
	public static String getMarshalledTag(Stack _stack) {

		// toArray lists the stack from bottom to top, so a stack holding config, db, url gives
		// "config.db.url".
		Object[] tagArray = _stack.toArray(); // recupera todas as Tags
		// informadas.

		// Marshalled o nome do elemento
		StringBuffer sbTag = new StringBuffer();
		if (tagArray != null) {
			for (int i = 0; i < tagArray.length; i++) {
				if (i > 0) {
					sbTag.append(TAG_NAME_SEPARATOR);
				}
				sbTag.append((String) tagArray[i]);
			}
		}

		return sbTag.toString();
	}

	/**
	 * Reads name=value pairs until the first '/' or '>' found outside quotes. Values may use
	 * single or double quotes, and the other quote kind is kept inside them. For example, ` id="7"
	 * name='x'>` gives id=7 and name=x, and a name without '=' gets an empty value.
	 */
	public static Properties getAttributes(String sRecord) {
		Properties attribs = new Properties();

		boolean bConstant = false;
		int iWordCount = 0;
		StringBuffer sbKey = new StringBuffer();
		StringBuffer sbValue = new StringBuffer();
		char charCloseComment = CHAR_DOUBLE_QUOTE;

		// Percorre todos os caracteres da linha.
		for (int i = 0; i < sRecord.length(); i++) {

			// Pega o caracter de fim de comentário.
			if (!bConstant) {
				if (sRecord.charAt(i) == CHAR_DOUBLE_QUOTE || sRecord.charAt(i) == CHAR_SIMPLE_QUOTE) {
					// caracter de abertura do comentário.
					bConstant = true;
					charCloseComment = sRecord.charAt(i);
					continue;
				}
			} else {
				if (sRecord.charAt(i) == charCloseComment) {
					bConstant = false;
					continue;
				}
			}

			// Caracter igual (separador de nome e valor).
			if ((sRecord.charAt(i) == CHAR_EQUAL) && (!bConstant)) {
				// Encontrou um caracter separador.
				iWordCount++;
				continue;
			}

			if (bConstant) {
				sbValue.append(sRecord.charAt(i));
				if (sbValue.length() == 1) {
					iWordCount++;
				}
				continue;
			}

			// Caracter de espaço (separador).
			if (sRecord.charAt(i) == CHAR_BLANK) {
				// Blanks between a name and its '=' are skipped.
				if (iWordCount == 1) {
					continue;
				}

				if (sbKey.length() == 0) {
					continue;
				} else {
					attribs.setProperty(sbKey.toString(), sbValue.toString());
					iWordCount = 0;
					sbKey.delete(0, sbKey.length());
					sbValue.delete(0, sbValue.length());
					continue;
				}
			}

			// Caracter / ou > indica término do recebimento (apenas se não
			// estiver entre constante).
			if (((sRecord.charAt(i) == CHAR_CLOSE_TAG) || (sRecord.charAt(i) == CHAR_END_TAG)) && (!bConstant)) {
				if (sbKey.length() > 0) {
					attribs.setProperty(sbKey.toString(), sbValue.toString());
				}
				iWordCount = 0;
				sbKey.delete(0, sbKey.length());
				sbValue.delete(0, sbValue.length());
				break; // sai do loop.
			}

			// Como a contagem começa no zero, então o segundo caracter
			// e quem indica o início do Valor.
			if (iWordCount <= 1) {
				sbKey.append(sRecord.charAt(i));
				if (sbKey.length() == 1) {
					iWordCount++;
				}
				continue;
			}

			sbValue.append(sRecord.charAt(i));
			if (sbValue.length() == 1) {
				iWordCount++;
			}

		}

		// Grava o último parâmetro.
		if (sbKey.length() > 0) {
			attribs.setProperty(sbKey.toString(), sbValue.toString());
		}

		return attribs;
	}

	public static void listProperties(Properties mapRecord) {
		// Imprime a lista dinâmica.

		Iterator itKey = mapRecord.keySet().iterator();
		Iterator itValue = mapRecord.values().iterator();
		while (itKey.hasNext()) {
			String sKey = (String) itKey.next();
			String sValue = (String) itValue.next();
			System.out.println(sKey + "=" + sValue);
		}
	}

	/**
	 * Verifica se a Tag e uma configuração.
	 */
	private static boolean checkConfig(String sRecord) {
		// Tags de configuração não são tratadas.
		for (int i = 0; i < TAG_CONFIG.length; i++) {
			// A record containing "<!DOCTYPE" is ignored entirely.
			if (sRecord.indexOf(TAG_CONFIG[i]) >= 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Verifica se a Tag e um fim de elemento.
	 */
	private static boolean checkEndElement(String sRecord) {
		for (int i = 0; i < END_ELEMENT.length; i++) {
			if (sRecord.indexOf(END_ELEMENT[i]) >= 0) {
				return true;
			}
		}
		return false;
	}

	/*
	 * Método utilizado para testes da classe.
	 */
	public static void main(String argv[]) {

		if (argv.length != 1) {
			System.out.println("Usage: java TXMLParser [URI]");
			System.exit(0);
		}

		TXMLParser parser;

		// Parse the input
		String uri = argv[0];
		try {
			parser = new TXMLParser();
			parser.parse(uri);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}
}
