package app.core;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.KeysetHandle;

/**
 * A loaded Tink keyset. A registered wrapper makes its primitive; only AeadPrimitive has one.
 */
public final class KeyHandle
{
	private final KeysetHandle keyset;

	KeyHandle(final KeysetHandle keyset) {
		this.keyset = keyset;
	}

	/**
	 * The first AeadWrapper registered serves AeadPrimitive; until one is registered, every class
	 * throws.
	 */
	public Object getPrimitive(final Class<?> primitiveClass) throws GeneralSecurityException {
		for (final Object wrapper : KeyRegistry.wrappers) {
			if (primitiveClass == AeadPrimitive.class && wrapper instanceof AeadWrapper) {
				return ((AeadWrapper) wrapper).wrap(keyset);
			}
		}
		throw new GeneralSecurityException("No wrapper registered for ".concat(primitiveClass.getName()));
	}
}
