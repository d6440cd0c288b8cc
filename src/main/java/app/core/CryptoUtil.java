package app.core;

public final class CryptoUtil {
	public static Object checkNotNull(final Object reference) {
		if (reference == null) {
			throw new NullPointerException();
		}
		return reference;
	}
}
