package app.crypto;

public final class Hex
{
	/** Returns the bytes as lowercase hex digits. */
	public static String encode(final byte[] bytes) {
		final StringBuilder out = new StringBuilder(bytes.length * 2);
		for (final byte b : bytes) {
			// & 0xF drops the sign bits that >> 4 copies from a negative byte.
			out.append(Character.forDigit(b >> 4 & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
		}
		return out.toString();
	}
}
