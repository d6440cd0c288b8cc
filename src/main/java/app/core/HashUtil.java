package app.core;

public final class HashUtil
{
	/** Spreads the hash code's bits so that the low ones vary; null hashes as 0. */
	public static int smearedHash(final Object o) {
		// Multiply, rotate, multiply: high bits of hashCode reach the low bits that a small table
		// masks.
		return 0x1b873593 * Integer.rotateLeft((o == null ? 0 : o.hashCode()) * 0xcc9e2d51, 15);
	}
}
