/*
 * A checked exception carrying a numeric code alongside its message.
 */
package app.core;

public final class AdLoadException extends Exception {
	public final int code;

	public AdLoadException(final int code, final String message) {
		super(message);
		this.code = code;
	}
}
