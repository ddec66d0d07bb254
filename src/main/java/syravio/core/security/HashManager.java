package syravio.core.security;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import syravio.core.ExceptionHandler;

/**
 * The key tools of the Chave login tab: a sign-and-verify test of an RSA key pair with the system's
 * openssl command, and the encoding of a private key for embedding.
 * <p>
 * The key pair of a folder is private.der (PKCS#8, DER, not encrypted) and public.der (X.509, DER)
 * in its keys sub-folder (the tab's chooser opens in the keys folder under the folder it tests) or,
 * when that has no private.der, in the folder itself.
 */
public class HashManager {

	private static final String PRIVATE_KEY = "private.der";
	private static final String PUBLIC_KEY = "public.der";

	/**
	 * Signs a random message with openssl and the folder's private key, then verifies the signature
	 * with openssl and with Java (SHA256withRSA), both with the folder's public key.
	 *
	 * @return true when signing and both verifications succeed
	 */
	@SuppressWarnings("nls")
	public boolean opensslKeysTest(String folder) {
		File message = null;
		File signature = null;
		try {
			File keys = new File(folder, "keys");
			if (!new File(keys, PRIVATE_KEY).exists()) keys = new File(folder);
			String privateKey = new File(keys, PRIVATE_KEY).getPath();
			String publicKey = new File(keys, PUBLIC_KEY).getPath();
			byte[] bytes = new byte[64];
			new SecureRandom().nextBytes(bytes);
			message = File.createTempFile("syravio", ".msg");
			signature = File.createTempFile("syravio", ".sig");
			Files.write(message.toPath(), bytes);
			if (!openssl("openssl", "dgst", "-sha256", "-sign", privateKey, "-keyform", "DER",
					"-out", signature.getPath(), message.getPath())) return false;
			if (!openssl("openssl", "dgst", "-sha256", "-verify", publicKey, "-keyform", "DER",
					"-signature", signature.getPath(), message.getPath())) return false;
			Signature verifier = Signature.getInstance("SHA256withRSA");
			verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Files.readAllBytes(Paths.get(publicKey)))));
			verifier.update(bytes);
			return verifier.verify(Files.readAllBytes(signature.toPath()));
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		} finally {
			if (message != null) message.delete();
			if (signature != null) signature.delete();
		}
	}

	/**
	 * Runs the command, its output going to the console.
	 *
	 * @return true when it exits with 0
	 */
	private static boolean openssl(String... command) throws Exception {
		return new ProcessBuilder(command).inheritIO().start().waitFor() == 0;
	}

	/**
	 * Encodes the private key file (DER) for embedding and prints it on the console.
	 *
	 * @return the Base64 of the file's bytes, or null when it cannot be read
	 */
	public String encodePrivateKey(String path) {
		try {
			String encoded = Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get(path)));
			System.out.println(encoded);
			return encoded;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return null;
		}
	}
}
