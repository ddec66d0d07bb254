/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.java.security;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA key loading.
 */
public final class RSASignature {

	private RSASignature() {}

	/** @return the RSA private key in the file (PKCS#8, DER), or null when the file is not one */
	public static PrivateKey loadAndDecodePrivateKey(String path) {
		try {
			byte[] encoded = Files.readAllBytes(Paths.get(path));
			return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
		} catch (Exception e) {
			return null;
		}
	}

}
