/*
 * Tests VersionCheck against the running version. The remote version text is served through
 * TestHost's HTTPS proxy, and version strings are compared part by part as numbers.
 */
package syravio.core.checkups;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import syravio.TestHost;

class VersionCheckTest {

	/** The running version against the text at the version address: latest, outdated, or null unread. */
	@Test
	void isLatestVersionReadsTheVersionAddress() throws Exception {
		Map<String, String> answers = new HashMap<String, String>();
		ServerSocket server = TestHost.proxy(answers);
		try {
			answers.put("/colibri/versao.txt", "RCP 6.4.8");
			assertEquals(Boolean.TRUE, VersionCheck.isLatestVersion());
			// The trailing newline must not break the read. 6.10.0 is newer than 6.4.8 because 10
			// > 4 as numbers, even though it sorts lower as text.
			answers.put("/colibri/versao.txt", "RCP 6.10.0\n");
			assertEquals(Boolean.FALSE, VersionCheck.isLatestVersion());
			// With no answer the proxy returns 404, and an unreadable version gives null rather
			// than false.
			answers.clear();
			assertNull(VersionCheck.isLatestVersion());
		} finally {
			TestHost.stopProxy(server);
		}
	}

	@Test
	void isSmallerThanOnlyForNewerVersions() {
		assertFalse(VersionCheck.isSmallerThan("RCP 6.3.9"));
		assertTrue(VersionCheck.isSmallerThan("RCP 6.4.10"));
		assertTrue(VersionCheck.isSmallerThan("RCP 7.0"));
	}
}
