package br.gov.obletor.framework.util.string;

/**
 * String funcionalities.
 */

public class Strings {

	/**
	 * Preenche tamanho valor / valor tamanho de caractere de preenchimento " ".
	 */
	public static String padL(String valor, int tamanho) {
		return padL(valor, tamanho, " ");
	}

	/**
	 * Preenche tamanho valor / valor tamanho de caractere de preenchimento.
	 */
	public static String padL(String valor, int tamanho, String preenchedor) {
		// Only exactly tamanho characters come back unchanged. Longer values keep their leftmost
		// tamanho characters.
		int lenValor = valor.length();

		if (lenValor == tamanho)
			return valor;

		if (lenValor < tamanho) {
			StringBuffer s = new StringBuffer(valor);
			for (int i = 0; i < tamanho - lenValor; i++) {
				// preenchedor is inserted once per missing character, so a two-character filler
				// doubles the padding. padL("7", 3, "0") gives "007".
				s.insert(0, preenchedor);
			}
			return s.toString();
		} else
			return valor.substring(0, tamanho);
	}

	/**
	 * Preenche tamanho valor / valor tamanho de caractere de preenchimento " ".
	 */
	public static String padR(String valor, int tamanho) {
		return padR(valor, tamanho, " ");
	}

	/**
	 * Preenche tamanho valor / valor tamanho de caractere de preenchimento.
	 */
	public static String padR(String valor, int tamanho, String preenchedor) {
		int lenValor = valor.length();
		
		if (lenValor == tamanho)
			return valor;

		if (lenValor < tamanho) {
			StringBuffer s = new StringBuffer(valor);
			for (int i = 0; i < tamanho - lenValor; i++) {
				// Same rules as padL, with the padding on the right. padR("ab", 4, "*") gives
				// "ab**".
				s.append(preenchedor);
			}
			return s.toString();
		} else
			return valor.substring(0, tamanho);
	}

	/**
	 * Insere zeros à esquerda.
	 */
	public static String intToStrZero(int valor, int tamanho) {
		// Pads with zeros on the left: 42 with tamanho 5 gives "00042". Longer numbers are cut on
		// the right: 12345 with 3 gives "123".
		return (Strings.padL(new Integer(valor).toString(), tamanho, "0"));
	}

	/**
	 * Transforma uma String em  byte[].
	 */
	public static byte[] stringToBytes(String mensagem) {
		byte[] buf = new byte[mensagem.length()];

		for (int i = 0; i < buf.length; i++) {
			// Keeps only the low 8 bits of each char. The result has exactly one byte per char,
			// with no charset involved.
			buf[i] = (byte) mensagem.charAt(i);
		}

		return buf;
	}
}
