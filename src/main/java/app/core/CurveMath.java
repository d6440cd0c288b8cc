package app.core;

public final class CurveMath
{
	/**
	 * The u-coordinates of low order that X25519 refuses, little-endian: 0, 1, the two points of
	 * order 8, p - 1, p and p + 1.
	 */
	public static final byte[][] bannedPublicKeys = {
			bytes("00".repeat(32)),
			bytes("01" + "00".repeat(31)),
			bytes("e0eb7a7c3b41b8ae1656e3faf19fc46ada098deb9c32b1fd866205165f49b800"),
			bytes("5f9c95bca3508c24b1d0b1559c83ef5b04445cc4581c8e86d8224eddd09f1157"),
			bytes("ec" + "ff".repeat(30) + "7f"),
			bytes("ed" + "ff".repeat(30) + "7f"),
			bytes("ee" + "ff".repeat(30) + "7f")};

	/**
	 * hex needs at least 64 digits; the first pair becomes byte 0.
	 */
	private static byte[] bytes(final String hex) {
		final byte[] out = new byte[32];
		for (int i = 0; i < 32; i++) {
			out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}

	/**
	 * bit must be 0 or 1: -bit is then all ones or zero, and other values would mix bits of a and
	 * b.
	 */
	public static void conditionalSwap(final long[] a, final long[] b, final int bit) {
		// Swaps the first ten limbs when bit is 1, without branching on it.
		final long swap = -bit;
		for (int i = 0; i < 10; i++) {
			final long x = swap & (a[i] ^ b[i]);
			a[i] ^= x;
			b[i] ^= x;
		}
	}
}
