/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.java.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of passwords.
 */
public final class MD5Password {

	private MD5Password() {}

	/** @return the MD5 of the password's UTF-8 bytes, as 32 lower-case hex digits */
	public static String encondePassword(String password) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

}
