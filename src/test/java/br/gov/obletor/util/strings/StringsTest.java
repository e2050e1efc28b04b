/*
 * Checks two parallel string-utility classes, each with Strings for padding, zero-filling and byte
 * conversion and FormatValues for pt-BR numbers and dd/MM/yyyy dates. Both must give the same
 * results, except on empty and null input, where they differ. atOnce() and repeat() run pairs of
 * FormatValues checks on two threads at once and fail if any of the 40000 calls answers wrongly or
 * throws.
 */
package br.gov.obletor.util.strings;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

/**
 * Both string utilities: br.gov.obletor.util.strings and br.gov.obletor.framework.util.string.
 */
class StringsTest {

	@Test
	void paddingAndConversion() {
		assertEquals("007", Strings.padL("7", 3, "0"));
		assertEquals("  7", Strings.padL("7", 3));
		assertEquals("ab**", Strings.padR("ab", 4, "*"));
		// Padding also cuts: a value longer than the width keeps its first characters, so abcdef
		// at width 3 gives abc.
		assertEquals("abc", Strings.padR("abcdef", 3));
		assertEquals("00042", Strings.intToStrZero(42, 5));
		// Zero-filling likewise keeps the leading digits, so 12345 in width 3 gives 123.
		assertEquals("123", Strings.intToStrZero(12345, 3));
		// é becomes the single byte 0xE9, one byte per character as in ISO-8859-1, not the two
		// bytes UTF-8 would give.
		assertArrayEquals(new byte[] { 'A', (byte) 0xE9 }, Strings.stringToBytes("A\u00e9"));

		assertEquals("007", br.gov.obletor.framework.util.string.Strings.padL("7", 3, "0"));
		assertEquals("ab**", br.gov.obletor.framework.util.string.Strings.padR("ab", 4, "*"));
		assertEquals("abc", br.gov.obletor.framework.util.string.Strings.padL("abcdef", 3));
		assertEquals("00042", br.gov.obletor.framework.util.string.Strings.intToStrZero(42, 5));
		assertArrayEquals(new byte[] { 'A', (byte) 0xE9 },
				br.gov.obletor.framework.util.string.Strings.stringToBytes("A\u00e9"));
	}

	@Test
	void emptyAndNullValuesDiffer() {
		// This Strings leaves empty input empty and returns null for null, while the framework
		// class pads empty input to spaces and throws NullPointerException on null.
		assertEquals("", Strings.padR("", 3));
		assertEquals("", Strings.padL("", 3));
		assertNull(Strings.padL(null, 3));
		assertEquals("   ", br.gov.obletor.framework.util.string.Strings.padR("", 3));
		assertEquals("   ", br.gov.obletor.framework.util.string.Strings.padL("", 3));
		assertThrows(NullPointerException.class, () -> br.gov.obletor.framework.util.string.Strings.padL(null, 3));
	}

	@Test
	void formatValuesInPtBr() {
		// GregorianCalendar months count from zero, hence the constant, and the date falls at
		// local midnight, which stringToDate must return for the equality below to hold.
		Date date = new GregorianCalendar(2026, Calendar.DECEMBER, 17).getTime();
		assertEquals("1.234,50", FormatValues.formatDouble(1234.5));
		assertEquals("1.234,568", FormatValues.formatDouble(1234.5678, 3));
		// With zero fraction digits, 1234.4 rounds to 1234 and the comma disappears; the
		// one-argument form gives two digits, as 1.234,50 shows.
		assertEquals("1.234", FormatValues.formatDouble(1234.4, 0));
		assertEquals("1.234,50", FormatValues.formatDouble(1234.5));
		assertEquals("17/12/2026", FormatValues.formatDate(date));
		assertEquals(date, FormatValues.stringToDate("17/12/2026"));
		assertNull(FormatValues.stringToDate("ontem"));
		// An impossible date such as 31 February gives null rather than rolling over into March,
		// so parsing is expected to be strict.
		assertNull(FormatValues.stringToDate("31/02/2026"));

		assertEquals("1.234,50", br.gov.obletor.framework.util.string.FormatValues.formatDouble(1234.5));
		assertEquals("1.234,568", br.gov.obletor.framework.util.string.FormatValues.formatDouble(1234.5678, 3));
		assertEquals("1.234", br.gov.obletor.framework.util.string.FormatValues.formatDouble(1234.4, 0));
		assertEquals("17/12/2026", br.gov.obletor.framework.util.string.FormatValues.formatDate(date));
		assertEquals(date, br.gov.obletor.framework.util.string.FormatValues.stringToDate("17/12/2026"));
		assertNull(br.gov.obletor.framework.util.string.FormatValues.stringToDate("ontem"));
		assertNull(br.gov.obletor.framework.util.string.FormatValues.stringToDate("31/02/2026"));
	}

	/**
	 * Runs each check 20000 times, the two on two threads at once, and counts the wrong answers.
	 */
	private static void atOnce(Callable<Boolean> first, Callable<Boolean> second) throws Exception {
		AtomicInteger wrong = new AtomicInteger();
		Thread thread = new Thread(() -> repeat(first, wrong));
		thread.start();
		// The caller's thread runs the second check while the new thread runs the first, so the
		// two overlap; join() waits before the count is read.
		repeat(second, wrong);
		thread.join();
		assertEquals(0, wrong.get());
	}

	private static void repeat(Callable<Boolean> check, AtomicInteger wrong) {
		for (int i = 0; i < 20000; i++) {
			try {
				if (!check.call())
					wrong.incrementAndGet();
			} catch (Exception e) {
				// A thrown exception counts as a wrong answer too, so a parse failure under
				// contention also fails the test.
				wrong.incrementAndGet();
			}
		}
	}

	@Test
	void formatValuesOnTwoThreadsAtOnce() throws Exception {
		Date christmas = new GregorianCalendar(2026, Calendar.DECEMBER, 25).getTime();
		Date newYear = new GregorianCalendar(2027, Calendar.JANUARY, 1).getTime();
		// Each side mixes a number format with its own digit count and a date conversion, so any
		// answer that depends on what the other thread is doing at that moment shows up in the
		// count.
		atOnce(() -> FormatValues.formatDouble(1234.5678, 3).equals("1.234,568")
				&& newYear.equals(FormatValues.stringToDate("01/01/2027")),
				() -> FormatValues.formatDouble(1234.5).equals("1.234,50")
						&& FormatValues.formatDate(christmas).equals("25/12/2026"));
		atOnce(() -> br.gov.obletor.framework.util.string.FormatValues.formatDouble(1234.5678, 3).equals("1.234,568")
				&& newYear.equals(br.gov.obletor.framework.util.string.FormatValues.stringToDate("01/01/2027")),
				() -> br.gov.obletor.framework.util.string.FormatValues.formatDouble(1234.5).equals("1.234,50")
						&& br.gov.obletor.framework.util.string.FormatValues.formatDate(christmas).equals("25/12/2026"));
	}
}
