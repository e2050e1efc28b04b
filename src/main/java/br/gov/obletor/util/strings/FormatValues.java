package br.gov.obletor.util.strings;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 
 * Prove formatação de Strings
 * 
 */
public class FormatValues {

  private FormatValues() {}

	static Locale locale = new Locale("pt", "BR");

	/**
	 * The pattern replaces the currency one, so no currency symbol appears, while pt-BR separators
	 * stay: 1234.5 gives "1.234,50".
	 */
	static DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat
			.getCurrencyInstance(locale);

	static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy",
			locale);

	final static String numberPattern = "#,##0.00";

	static {
		decimalFormat.applyPattern(numberPattern);
		// An impossible date such as 31/02 is refused, not rolled over into March.
		dateFormat.setLenient(false);
	}

	/**
	 * 
	 * @param d 
	 * valor
	 * 
	 * @return String 
	 * valor formatado
	 * 
	 */
	public static synchronized String formatDouble(double d) {
		return decimalFormat.format(d);
	}

	/**
	 * 
	 * @param d 
	 * valor
	 * 
	 * @param decimal 
	 * quantidade de casas decimais
	 * 
	 * @return String 
	 * valor formatado
	 * 
	 */
	public static synchronized String formatDouble(double d, int decimal) {
		// Example: decimal 3 builds "#,##0.000".
		String internalNumberPattern = decimal > 0 ? "#,##0." : "#,##0";
		for (int idDec = 0; idDec < decimal; idDec++)
			internalNumberPattern += "0";
		// The formatter is shared by every method, which are synchronized for it, so the default
		// pattern is put back afterwards and formatDouble(double) keeps two decimals.
		decimalFormat.applyPattern(internalNumberPattern);
		String Result = decimalFormat.format(d);
		decimalFormat.applyPattern(numberPattern);

		return Result;
	}

	/**
	 * 
	 * @param d 
	 * data
	 * 
	 * @return String 
	 * data formatada
	 * 
	 */
	public static synchronized String formatDate(Date d) {
		return dateFormat.format(d);
	}

	/**
	 * 
	 * @param date 
	 * data no formato dd/MM/yyyy
	 * 
	 * @return Date 
	 * resultado do parser, ou null se inválida
	 * 
	 */
	public static synchronized Date stringToDate(String date) {
		try {
			// A text that fails to parse gives null instead of an exception.
			return dateFormat.parse(date);		
		} catch (ParseException Ex) {
			return null;
		}
	} 

}
