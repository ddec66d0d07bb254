package syravio.core.security;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import syravio.TestHost;
import syravio.vars.gui.LabelVARS;

class LicenceManagerTest {

	/** A licence bound to code 1234567890123456 with a made-up signature (no key pair is made). */
	private static final String LICENCA = "<licenca xmlns=\"http://syravio/xml/licencas\"><id>7</id><data>2024-05-01</data>"
			+ "<titular><nome>Loja</nome><nif>500000000</nif></titular><tipo>PRO</tipo><certificacao>true</certificacao>"
			+ "<codigo>1234567890123456</codigo><assinatura>AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8=</assinatura></licenca>";

	/** Puts the text as the licence file (null: no file), loads it with the code; true when refused. */
	private static boolean refused(String licence, String code) throws Exception {
		Path path = LicenceManager.getFile().toPath();
		if (licence == null) Files.deleteIfExists(path);
		else Files.writeString(path, licence);
		LicenceManager.loadLicence(code);
		return LicenceManager.getLicenca() == null && !LicenceManager.isLicencaPRO() && !LicenceManager.isLicencaCERT();
	}

	@Test
	void refusesABadSignatureAWrongCodeAMissingAndAMalformedFile() throws Exception {
		TestHost.display();
		Path path = LicenceManager.getFile().toPath();
		byte[] kept = Files.exists(path) ? Files.readAllBytes(path) : null;
		try {
			assertTrue(refused(LICENCA, "1234567890123456"));
			assertTrue(refused(LICENCA, "1234567890123457"));
			assertTrue(refused(null, "1234567890123456"));
			assertTrue(refused(LICENCA.substring(0, 90), "1234567890123456"));
			assertTrue(LicenceManager.getVersaoProjecto().endsWith(LabelVARS.login_naolicenciado));
		} finally {
			if (kept != null) Files.write(path, kept);
			else Files.deleteIfExists(path);
		}
	}
}
