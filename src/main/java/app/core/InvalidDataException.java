/*
 * An IOException that only its factory creates; invalidUtf8 returns one with a fixed message.
 */
package app.core;

import java.io.IOException;

public final class InvalidDataException extends IOException
{
	private InvalidDataException(final String message) {
		super(message);
	}

	public static InvalidDataException invalidUtf8() {
		return new InvalidDataException("Invalid UTF-8.");
	}
}
