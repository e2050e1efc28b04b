package br.gov.obletor.util.strings;

/**
 * 
 * PROVE MATEMÁTICA PADRÃO PARA MANIPULAÇÃO DE STRINGS
 * 
 */

public class Strings {

  private Strings() {}

  /**
   * 
   * RETORNA UMA STRING PREENCHIDA À ESQUERDA POR ESPAÇOS ATÉ O NÚMERO DE
   * CARACTERES DESEJADOS, A PARTIR DO VALOR INFORMADO.
   * 
   * @param value
   *          STRING ORIGINAL
   * @param tamanho
   *          NÚMERO TOTAL DE CARACTERES DA NOVA STRING
   */
  
  public static String padL(final String value, final int tamanho) {
    return padL(value, tamanho, " ");
  }

  /**
   * 
   * RETORNA UMA STRING PREENCHIDA À ESQUERDA POR UM CARACTERE DESEJADO ATÉ O
   * NÚMERO DE CARACTERES DESEJADOS, A PARTIR DO VALOR INFORMADO.
   * 
   * @param value
   *          STRING ORIGINAL
   * @param tamanho
   *          NÚMERO TOTAL DE CARACTERES DA NOVA STRING
   * @param filler
   *          CARACTERE PRIMÁRIO UTILIZADO PARA PREENCHER AS POSIÇÕES NÃO
   *          UTILIZADAS PELO VALOR DESEJADO.
   */
  public static String padL(final String value, final int tamanho,
      final String filler) {
    // Faz uma verificaçåo do parametro passado
    if (value == null) {
      return null;
    }

    final int lenValor = value.length();

    // Se o valor informado for uma string vazia, deixe-a vazia
    if (lenValor == 0) {
      // An empty value is never padded, whatever tamanho is.
      return value;
    }

    // Se o tamanho do valor informada for igual ao tamanho pré-determinado
    //retorna o valor e não a informação
    if (lenValor == tamanho) {
      return value;
    }

    // Se o valor informado for menor que o tamanho informado
    //preenche o restante com o caracter informado.
    if (lenValor < tamanho) {
      final StringBuffer s = new StringBuffer(value);
      for (int i = 0; i < tamanho - lenValor; i += 1) {
        // The filler is inserted once per missing position, so a longer filler overshoots:
        // padL("7", 3, "ab") gives "abab7"; padL("7", 3, "0") gives "007".
        s.insert(0, filler);
      }

      return s.toString();
    }

    // Valor maior que o tamanho informado, truncar
    return value.substring(0, tamanho);
  }

  /**
   * 
   * RETORNA UMA STRING PREENCHIDA À DIREITA POR ESPAÇOS ATÉ O NÚMERO
   * DE CARACTERES DESEJADO, A PARTIR DO VALOR INFORMADO.
   * 
   * @param value
   *          STRING ORIGINAL
   * @param tamanho
   *          NÚMERO TOTAL DE CARACTERES DA NOVA STRING
   */
  public static String padR(final String value, final int tamanho) {
    return padR(value, tamanho, " ");
  }

  /**
   * 
   * RETORNA UMA STRING PREENCHIDA À DIREITA POR UM CARACTERE DESEJADO ATÉ O
   * NÚMERO DE CARACTERES DESEJADO, A PARTIR DO VALOR INFORMADO.
   * 
   * @param value
   *          STRING ORIGINAL
   * @param tamanho
   *          NÚMERO TOTAL DE CARACTERES DA NOVA STRING
   * @param filler
   *          CARACTERE PRIMÁRIO UTILIZADO PARA PREENCHER AS POSIÇÕES NÃO
   *          UTILIZADAS PELO VALOR DESEJADO.
   */
  
  public static String padR(final String value, final int tamanho,
      final String filler) {
    // Faz uma verificação do parametro passado
    if (value == null) {
      return null;
    }

    final int lenValor = value.length();

    // Se a string informada for vazia, deixe-a vazia
    if (lenValor == 0) {
      return value;
    }

    // Se o tamanho da String informada for igual ao tamanho pré-determinado
    //retorna o valor e não a informação
    if (lenValor == tamanho) {
      return value;
    }

    // Se o valor informado for menor que o tamanho existente.
    //preenche o restante com o preenchimento informado
    if (lenValor < tamanho) {
      final StringBuffer sb = new StringBuffer(value);
      for (int i = 0; i < tamanho - lenValor; i++) {
        // Same rule as padL but appended: padR("7", 3, "0") gives "700".
        sb.append(filler);
      }

      return sb.toString();
    }

    // Tudo mais falhou, valor maior, então truncar
    return value.substring(0, tamanho);
  }
    
  /**
   * RETORNA UMA STRING NUMÉRICA PREENCHIDA À ESQUERDA POR ZEROS, ATÉ
   * O NÚMERO DE CARACTERES DESEJADO, ENCAIXANDO O VALOR INFORMADO A DIREITA
   * 
   * @param value
   *          VALOR INTEIRO ORIGINAL
   * @param tamanho
   *          NÚMERO TOTAL DE CARACTERES DA NOVA STRING
   */
  public static String intToStrZero(final int value, final int tamanho) {
    // Example: intToStrZero(42, 5) gives "00042"; a longer number is cut on the right, 12345 with
    // 3 gives "123"; -5 with 4 gives "00-5".
    return padL(new Integer(value).toString(), tamanho, "0");
  }

  /**
   * 
   * Converte String em lista de bytes.
   * 
   * @param mensagem
   *          String original
   */

  public static byte[] stringToBytes(final String mensagem) {
    final byte[] buf = new byte[mensagem.length()];
    for (int i = 0; i < buf.length; i += 1) {
      // One byte per char with no charset: the cast keeps only the low 8 bits, so chars above 255
      // change value.
      buf[i] = (byte) mensagem.charAt(i);
    }

    return buf;
  }
}
