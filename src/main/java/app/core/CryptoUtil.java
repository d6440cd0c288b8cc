/*
 * Static helpers: checkNotNull returns its argument unchanged or throws NullPointerException on
 * null, and readKeyset parses an unencrypted keyset, which Tink allows only with
 * InsecureSecretKeyAccess, then wraps the result in a KeyHandle.
 */
package app.core;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.RegistryConfiguration;
import com.google.crypto.tink.TinkProtoKeysetFormat;

public final class CryptoUtil {
	public static Object checkNotNull(final Object reference) {
		if (reference == null) {
			throw new NullPointerException();
		}
		return reference;
	}

	/** Parses a binary Tink keyset; throws GeneralSecurityException when the bytes are none. */
	public static KeyHandle readKeyset(final byte[] bytes) throws GeneralSecurityException {
		return new KeyHandle(TinkProtoKeysetFormat.parseKeyset(bytes, InsecureSecretKeyAccess.get(), RegistryConfiguration.get()));
	}
}
