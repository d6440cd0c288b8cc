package app.core;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.RegistryConfiguration;
import com.google.crypto.tink.aead.AeadConfig;

/** Makes an AeadPrimitive from a keyset's AEAD keys. */
public final class AeadWrapper
{
	public AeadPrimitive wrap(final KeysetHandle keyset) throws GeneralSecurityException {
		// Tink yields an AEAD only for the key types registered with it.
		AeadConfig.register();
		// A keyset with no key of a registered AEAD type throws GeneralSecurityException to the
		// caller.
		return new AeadPrimitive(keyset.getPrimitive(RegistryConfiguration.get(), Aead.class));
	}
}
