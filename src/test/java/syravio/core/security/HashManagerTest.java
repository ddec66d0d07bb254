/*
 * Checks HashManager's key handling against keys made by the openssl command. A folder whose keys
 * subfolder holds private.der (PKCS#8) and public.der passes opensslKeysTest until public.der is
 * removed. encodePrivateKey gives the Base64 of the private key file's bytes. The test is skipped,
 * not failed, where openssl cannot run.
 */
package syravio.core.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import syravio.SyraVio;

class HashManagerTest {

	private static boolean openssl(Path folder, String... args) {
		List<String> command = new ArrayList<String>(Arrays.asList(args));
		command.add(0, "openssl");
		try {
			// Runs openssl in the given folder and discards its output. A non-zero exit, or a
			// failure to start it at all, gives false.
			return new ProcessBuilder(command).directory(folder.toFile()).redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor() == 0;
		} catch (Exception e) {
			return false;
		}
	}

	@Test
	void testsTheFoldersKeyPairWithOpensslAndEncodesThePrivateKey(@TempDir Path folder) throws Exception {
		assumeTrue(openssl(folder, "version"), "openssl is missing");
		Path keys = Files.createDirectory(folder.resolve("keys"));
		assertTrue(openssl(keys, "genpkey", "-algorithm", "RSA", "-out", "private.pem"));
		assertTrue(openssl(keys, "pkcs8", "-topk8", "-nocrypt", "-in", "private.pem", "-outform", "DER", "-out", "private.der"));
		assertTrue(openssl(keys, "pkey", "-in", "private.pem", "-pubout", "-outform", "DER", "-out", "public.der"));
		String key = keys.resolve("private.der").toString();
		assertTrue(SyraVio.getHashManager().opensslKeysTest(folder.toString()));
		assertEquals(Base64.getEncoder().encodeToString(Files.readAllBytes(keys.resolve("private.der"))),
				SyraVio.getHashManager().encodePrivateKey(key));
		Files.delete(keys.resolve("public.der"));
		assertFalse(SyraVio.getHashManager().opensslKeysTest(folder.toString()));
	}
}
