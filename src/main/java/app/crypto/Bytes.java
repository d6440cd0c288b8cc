package app.crypto;

import java.security.MessageDigest;

public final class Bytes
{
	/** Compares in time that depends only on the lengths. */
	public static boolean equal(final byte[] a, final byte[] b) {
		// Arrays of different lengths are unequal.
		return MessageDigest.isEqual(a, b);
	}
}
