package app.core;

import java.util.List;

/** The key types checked before a keyset is loaded: Tink's AES-GCM AEAD. */
public final class CryptoConfig
{
	public static final CryptoConfig defaultConfig = new CryptoConfig();

	/**
	 * List.of makes the list immutable; adding through getEntries() throws
	 * UnsupportedOperationException.
	 */
	private final List<ConfigEntry> entries = List.of(new ConfigEntry("type.googleapis.com/google.crypto.tink.AesGcmKey", "Aead", "TinkAead", true));

	public List<ConfigEntry> getEntries() {
		return entries;
	}
}
