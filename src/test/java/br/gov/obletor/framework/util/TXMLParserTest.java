/*
 * TXMLParser reports elements through startElement and endElement, and Recorder logs each call
 * with its attributes. EXPECTED fixes the sequence for one document. That document has a comment
 * that must be skipped, a DOCTYPE naming a config.dtd that does not exist, text content that
 * appears only at end as a property named after the element, and accented text. Parsing from a
 * file and from a UTF-8 stream must give the same calls, while a null stream or a missing file
 * gives false.
 */
package br.gov.obletor.framework.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TXMLParserTest {

	static final String XML = "<?xml version=\"1.0\"?>\n<!DOCTYPE config SYSTEM \"config.dtd\">\n"
			+ "<config versao='2'>\n<!-- <db url=\"ignorado\"/> -->\n"
			+ "<db url=\"jdbc:h2:mem\" user='sa'/>\n<nome>obletor</nome>\n<titulo>Configura\u00e7\u00e3o</titulo><fim/>\n</config>\n";

	static class Recorder extends TXMLParser {
		final List<String> calls = new ArrayList<String>();

		protected void startElement(String localName, Properties attribs) {
			// A TreeMap sorts the attributes by key, so the logged text does not depend on the
			// Properties hash order.
			calls.add("start " + localName + " " + new java.util.TreeMap<Object, Object>(attribs));
		}

		protected void endElement(String localName, Properties attribs) {
			calls.add("end " + localName + " " + new java.util.TreeMap<Object, Object>(attribs));
		}
	}

	static final List<String> EXPECTED = List.of("start config {versao=2}",
			"start db {url=jdbc:h2:mem, user=sa}", "end db {url=jdbc:h2:mem, user=sa}",
			"start nome {}", "end nome {nome=obletor}", "start titulo {}", "end titulo {titulo=Configura\u00e7\u00e3o}",
			"start fim {}", "end fim {}", "end config {versao=2}");

	@Test
	void parsesAFileAndAStream(@TempDir Path dir) throws Exception {
		Path file = Files.writeString(dir.resolve("config.xml"), XML);
		Recorder fromFile = new Recorder();
		assertTrue(fromFile.parse(file.toString()));
		assertEquals(EXPECTED, fromFile.calls);

		Recorder fromStream = new Recorder();
		assertTrue(fromStream.parseInputStream(new ByteArrayInputStream(XML.getBytes(StandardCharsets.UTF_8))));
		assertEquals(EXPECTED, fromStream.calls);

		assertFalse(new Recorder().parseInputStream(null));
		assertFalse(new Recorder().parse(dir.resolve("nao-existe.xml").toString()));
	}

	@Test
	void attributes() {
		// Values may use either quote kind and keep the other kind inside. An attribute with no
		// value maps to "", and the trailing "/>" is ignored.
		Properties attribs = TXMLParser.getAttributes(" id=\"7\" name='x' title=\"a 'b'\" vazio/>");
		assertEquals("7", attribs.getProperty("id"));
		assertEquals("x", attribs.getProperty("name"));
		assertEquals("", attribs.getProperty("vazio"));
		assertEquals("a 'b'", attribs.getProperty("title"));
	}
}
