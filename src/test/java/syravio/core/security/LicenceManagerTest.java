package syravio.core.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import syravio.TestHost;
import syravio.vars.gui.LabelVARS;

class LicenceManagerTest {

	/** A licence bound to code 1234567890123456 with a made-up signature (no key pair is made, the maker's is not shipped). */
	private static final String LICENCA = "<licenca xmlns=\"http://syravio/xml/licencas\"><id>7</id><data>2024-05-01</data>"
			+ "<titular><nome>Loja</nome><nif>500000000</nif></titular><tipo>PRO</tipo><certificacao>true</certificacao>"
			+ "<codigo>1234567890123456</codigo><assinatura>AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8=</assinatura></licenca>";

	/**
	 * Puts the text as the licence file (null: no file), loads it with the code; when refused, gives the
	 * error dialogs' text ("" for none), else null.
	 */
	private static String refusal(String licence, String code) throws Exception {
		Path path = LicenceManager.getFile().toPath();
		if (licence == null) Files.deleteIfExists(path);
		else Files.writeString(path, licence);
		String message = TestHost.answerDialog(() -> LicenceManager.loadLicence(code));
		return LicenceManager.getLicenca() == null && !LicenceManager.isLicencaPRO() && !LicenceManager.isLicencaCERT() ? message : null;
	}

	@Test
	void refusesWithoutTheMakersKeyOnAWrongCodeAMissingAndAMalformedFile() throws Exception {
		TestHost.display();
		Path path = LicenceManager.getFile().toPath();
		byte[] kept = Files.exists(path) ? Files.readAllBytes(path) : null;
		try {
			// bound to the code, it stops at the maker's public key, which is not shipped
			assertEquals("", refusal(LICENCA, "1234567890123456"));
			assertEquals("", refusal(LICENCA, "1234567890123457"));
			assertEquals("", refusal(null, "1234567890123456"));
			assertTrue(refusal(LICENCA.substring(0, 90), "1234567890123456").contains("XML document structures must start and end"));
			assertTrue(LicenceManager.getVersaoProjecto().endsWith(LabelVARS.login_naolicenciado));
		} finally {
			if (kept != null) Files.write(path, kept);
			else Files.deleteIfExists(path);
		}
	}
}
