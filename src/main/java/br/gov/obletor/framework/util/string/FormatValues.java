package br.gov.obletor.framework.util.string;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatValues {
	
	static Locale locale = new Locale("pt", "BR");
	static DecimalFormat decimalFormat = (DecimalFormat)DecimalFormat.getCurrencyInstance(locale);
	static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", locale); 
	static final String numberPattern = "#,##0.00";
	
	static {
		// Swaps the currency pattern for one with pt-BR separators and no currency symbol, so
		// 1234.5 becomes "1.234,50".
		decimalFormat.applyPattern(numberPattern);
		// An impossible date such as 31/02 is refused, not rolled over into March.
		dateFormat.setLenient(false);
	}
	
	public static synchronized String formatDouble ( double d )
	{
		return decimalFormat.format( d );
	}
	
	
	public static synchronized String formatDouble ( double d, int decimal )
	{
		String internalNumberPattern = decimal > 0 ? "#,##0." : "#,##0";
		for(int idDec=0;idDec<decimal;idDec++)
		{
			internalNumberPattern += "0";
		}
		decimalFormat.applyPattern(internalNumberPattern);
		String Result = decimalFormat.format( d );
		// decimalFormat is shared by both overloads, so the two-decimal pattern is put back after
		// each custom format; the methods are synchronized, so no other call sees the custom one.
		decimalFormat.applyPattern(numberPattern);
		return Result;
	}
	
	
	public static synchronized String formatDate ( Date d )
	{
		return dateFormat.format( d );
	}
	
	public static synchronized Date stringToDate ( String date )
	{
		// Stays null when the text does not match dd/MM/yyyy or names no real day, and the
		// ParseException is dropped.
		Date resultDate = null;
		try
		{
			resultDate = dateFormat.parse(date);
		}
		catch( ParseException Ex )
		{
		}
		return resultDate;
	}
	
}
