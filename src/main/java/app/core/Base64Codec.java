package app.core;

import java.util.Base64;

public final class Base64Codec
{
	/** Throws IllegalArgumentException when text is not base64 of the chosen alphabet. */
	public static byte[] decode(final String text, final boolean urlSafe) {
		// The = padding is accepted but not required; urlSafe selects the - and _ alphabet.
		return (urlSafe ? Base64.getUrlDecoder() : Base64.getDecoder()).decode(text);
	}
}
