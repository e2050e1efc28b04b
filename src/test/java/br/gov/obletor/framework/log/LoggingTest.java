/*
 * The tests log through LogHelper or TLog4j into files under a temporary directory and read them
 * back. The %p %m%n pattern makes each line the level, a space and the message, so expected lines
 * compare as plain text. The last test checks Tools.replace.
 */
package br.gov.obletor.framework.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.PropertyConfigurator;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoggingTest {

	@TempDir
	Path dir;

	private Path write(String name, String text) throws Exception {
		return Files.writeString(dir.resolve(name), text);
	}

	private List<String> lines(Path file) throws Exception {
		return Files.readAllLines(file);
	}

	/**
	 * Four properties for a FileAppender called name: for "H" they set log4j.appender.H to
	 * FileAppender, its File and a PatternLayout with %p %m%n, so info("i") is written as INFO i.
	 */
	private String fileAppender(String name, Path file) {
		return "log4j.appender." + name + "=org.apache.log4j.FileAppender\n"
				+ "log4j.appender." + name + ".File=" + file + "\n"
				+ "log4j.appender." + name + ".layout=org.apache.log4j.PatternLayout\n"
				+ "log4j.appender." + name + ".layout.ConversionPattern=%p %m%n\n";
	}

	@Test
	void logHelperWritesEveryLevelAndAuditLines() throws Exception {
		Path log = dir.resolve("helper.log");
		PropertyConfigurator.configure(write("helper.properties",
				"log4j.logger.obletor.helper=DEBUG, H\n" + fileAppender("H", log)).toString());
		LogHelper helper = new LogHelper("obletor.helper");
		helper.debug("d");
		helper.info("i");
		helper.warn("w");
		// The throwable's stack trace follows ERROR e, so only the first four lines are compared
		// in order and later ones by contains.
		helper.error("e", new IllegalStateException("falha"));
		helper.fatal("f");
		// Audit lines are expected at WARN, as user, ip, module and message.
		helper.auditar("pagamento", "10.0.0.1", "maq01", "u000001");
		helper.setUsuario("u000002");
		// Without a user argument the line carries u000002, the user just set by setUsuario.
		helper.auditar("estorno", "10.0.0.2", "maq02");
		List<String> lines = lines(log);
		assertEquals(List.of("DEBUG d", "INFO i", "WARN w", "ERROR e"), lines.subList(0, 4));
		assertTrue(lines.contains("FATAL f"), lines.toString());
		assertTrue(lines.contains("java.lang.IllegalStateException: falha"), lines.toString());
		assertTrue(lines.contains("WARN u000001 10.0.0.1 maq01 pagamento"), lines.toString());
		assertEquals("WARN u000002 10.0.0.2 maq02 estorno", lines.get(lines.size() - 1));
	}

	@Test
	void tlog4jFromAnXmlFile() throws Exception {
		Path log = dir.resolve("xml.log");
		Path xml = write("log4j.xml", "<?xml version=\"1.0\"?>\n<!DOCTYPE log4j:configuration SYSTEM \"log4j.dtd\">\n"
				+ "<log4j:configuration xmlns:log4j=\"http://jakarta.apache.org/log4j/\">\n"
				+ "<!-- um appender de arquivo -->\n"
				+ "<appender name=\"X\" class=\"org.apache.log4j.FileAppender\">\n"
				+ "  <param name=\"File\" value=\"" + log + "\"/>\n"
				+ "  <layout class=\"org.apache.log4j.PatternLayout\"><param name=\"ConversionPattern\" value=\"%p %m%n\"/></layout>\n"
				+ "</appender>\n"
				+ "<category name=\"obletor.xml\"><priority value=\"debug\"/><appender-ref ref=\"X\"/></category>\n"
				+ "</log4j:configuration>\n");
		TLog4j tlog = new TLog4j("obletor.xml");
		assertTrue(tlog.configure(xml.toString(), "APP"));
		assertTrue(tlog.rec().containsKey("obletor.xml"));
		tlog.setTaskIdentificator("T01");
		tlog.debug("d");
		// A message with a line break is expected as two lines, each with the APP T01] prefix.
		tlog.info("linha 1\nlinha 2");
		tlog.warn("w");
		tlog.error("e");
		tlog.fatal("f");
		List<String> lines = lines(log);
		assertEquals(List.of("DEBUG APP T01] d", "INFO APP T01] linha 1", "INFO APP T01] linha 2", "WARN APP T01] w",
				"ERROR APP T01] e", "FATAL APP T01] f"), lines.subList(0, 6));
		assertTrue(lines.size() > 6 && lines.get(6).startsWith("FATAL APP T01] java.lang.Throwable"), lines.toString());
	}

	@Test
	void tlog4jFromAPropertiesFileAndClose() throws Exception {
		Path log = dir.resolve("props.log");
		Path props = write("log4j-teste.properties", "log4j.category.obletor.props=INFO, P\n" + fileAppender("P", log));
		TLog4j tlog = new TLog4j("obletor.props");
		assertTrue(tlog.refreshProperties(props.toString(), "APP2", "T02", false));
		assertTrue(tlog.rec().containsKey("obletor.props"));
		// The category is at INFO, so this debug call writes nothing.
		tlog.debug("fora do nivel");
		tlog.info("dentro");
		assertEquals(List.of("INFO APP2 T02] dentro"), lines(log));
		tlog.close();
		// After close nothing more reaches the file.
		tlog.info("depois do close");
		assertEquals(List.of("INFO APP2 T02] dentro"), lines(log));

		Path spaced = dir.resolve("espaco.log");
		// Written to the class path root, where configure is then given only the file name;
		// replace puts spaces around every = to check that such lines still parse.
		Files.writeString(Path.of(getClass().getResource("/").toURI()).resolve("log4j-espaco.properties"),
				"log4j.category.obletor.espaco = INFO, S\n" + fileAppender("S", spaced).replace("=", " = "));
		TLog4j fromClassPath = new TLog4j("obletor.espaco");
		assertTrue(fromClassPath.configure("log4j-espaco.properties", "APP4", true));
		fromClassPath.info("do class path");
		// No task identifier was given here, so the prefix ends right after the application.
		assertEquals(List.of("INFO APP4] do class path"), lines(spaced));
	}

	@Test
	void tlog4jAppendersOnRollingFiles() throws Exception {
		Path attached = dir.resolve("attached.log");
		Path padrao = dir.resolve("padrao.log");
		TLog4j tlog = TLog4j.getLogger();
		tlog.setApplication("APP3");
		assertTrue(tlog.attachAppender("obletor.rolling", attached.toString(), "%p %m%n", Level.INFO, false));
		tlog.info("no anexado", "obletor.rolling");
		assertTrue(tlog.createDefaultAppender(padrao.toString(), "%p %m%n", Level.WARN, false));
		// A second default appender on the same file is refused.
		assertFalse(tlog.createDefaultAppender(padrao.toString(), "%p %m%n", Level.WARN, false));
		tlog.warn("no padrao");
		assertEquals(List.of("INFO APP3] no anexado"), lines(attached));
		assertEquals(List.of("WARN APP3] no padrao"), lines(padrao));
		tlog.shutdown();
		// After shutdown nothing more is written.
		tlog.warn("depois do shutdown");
		assertEquals(List.of("WARN APP3] no padrao"), lines(padrao));
	}

	@Test
	void replaceOfEveryOccurrenceByATextThatHoldsIt() {
		// The replacement holds the text searched for, so each original dot must be doubled
		// exactly once: a.b.c becomes a..b..c.
		assertEquals("a..b..c", Tools.replace("a.b.c", ".", "..", true));
	}
}
