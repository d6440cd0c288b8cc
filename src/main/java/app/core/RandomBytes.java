/*
 * Returns n bytes from one shared SecureRandom; a negative n throws NegativeArraySizeException.
 */
package app.core;

import java.security.SecureRandom;

public final class RandomBytes
{
	private static final SecureRandom random = new SecureRandom();

	public static byte[] generate(final int n) {
		final byte[] bytes = new byte[n];
		random.nextBytes(bytes);
		return bytes;
	}
}
