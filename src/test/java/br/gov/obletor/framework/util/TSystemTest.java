/*
 * Tests TSystem's command runner and system helpers on Linux: they rely on sh, a "/" file
 * separator and /proc/sys/kernel/hostname.
 */
package br.gov.obletor.framework.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TSystemTest {

	@Test
	void execGivesTheCommandOutput(@TempDir Path dir) throws Exception {
		TSystem system = new TSystem();
		Path script = Files.writeString(dir.resolve("erros.sh"), "yes erro | head -n 50000 >&2\necho fim\n");
		// The script writes 50000 lines to standard error before any standard output; the
		// preemptive timeout fails the test if exec blocks instead of returning.
		assertTimeoutPreemptively(Duration.ofSeconds(30), () -> assertTrue(system.exec("sh " + script)));
		assertEquals("fim", system.getOutput());
		// The error lines come back joined with no separators, 4 × 50000 = 200000 characters.
		assertEquals("erro".repeat(50000), system.getErrorMessage());
		assertTrue(system.exec("printf a\\nb\\n"));
		assertEquals("a\nb", system.getOutput());
		// exec stays true when the command runs but fails, and is false only when the program
		// cannot be started.
		assertTrue(system.exec("ls /nao/existe"));
		assertTrue(system.getErrorMessage().length() > 0);
		assertFalse(system.exec("comando-que-nao-existe"));
		assertEquals("vazio", TSystem.execCommand("echo vazio"));
	}

	@Test
	void linuxIsUnixAndItsEnvironmentIsLoadedAgainAfterARefresh() {
		TSystem.refreshSystemProperties();
		assertEquals("/", TSystem.getFileSeparator());
		assertTrue(TSystem.isUnixSystem());
		assertEquals(TSystem.UNIX, TSystem.getOS());
		assertEquals(System.getenv("PATH"), TSystem.getSystemProperties().getProperty("PATH"));
	}

	@Test
	void parsing() {
		// Each line splits at its first '=' with spaces trimmed, so "A = b=c" gives A → "b=c". A
		// line without '=' is skipped, and for B the later value 2 wins.
		Properties props = TSystem.getProperties("A = b=c\nsem igual\nB=1\nB=2");
		assertEquals(2, props.size());
		assertEquals("b=c", props.getProperty("A"));
		assertEquals("2", props.getProperty("B"));
		// "/a//b/" gives four pieces: the empty ones before "a" and between the slashes become
		// null, and nothing follows the trailing slash.
		assertEquals(Arrays.asList(null, "a", null, "b"), TSystem.parseString("/a//b/", "/"));
	}

	@Test
	void taskIdentificator() throws Exception {
		AtomicReference<String> id = new AtomicReference<String>();
		// The thread name worker-7 shows up in the id as T007.
		Thread thread = new Thread(() -> id.set(TSystem.getTaskIdentificator()), "worker-7");
		thread.start();
		thread.join();
		String node = Files.readString(Path.of("/proc/sys/kernel/hostname")).trim();
		// A hostname longer than five characters is cut to its last four (e.g. "abcdef" → "cdef"),
		// while one of five or fewer is kept whole.
		if (node.length() > 5) {
			node = node.substring(node.length() - 4);
		}
		assertEquals(node + "+T007", id.get());
	}
}
