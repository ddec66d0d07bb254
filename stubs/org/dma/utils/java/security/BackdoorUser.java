/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.java.security;

import java.security.SecureRandom;
import java.util.Base64;

/**
 * The password of the built-in maintenance user: a random secret made anew at each run of the
 * program and never shown, so that user cannot log in.
 */
public final class BackdoorUser {

	private static final String PASSWORD = newSecret();

	private BackdoorUser() {}

	public static String getBackdoorPassword() {
		return PASSWORD;
	}

	private static String newSecret() {
		byte[] bytes = new byte[32];
		new SecureRandom().nextBytes(bytes);
		return Base64.getEncoder().encodeToString(bytes);
	}

}
