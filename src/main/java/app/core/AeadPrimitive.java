/*
 * Passes encryption and decryption unchanged to the Tink AEAD it wraps; the package-private
 * constructor means only code in app.core, such as AeadWrapper, can create one.
 */
package app.core;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.Aead;

/** Encrypts and decrypts with the AEAD of a loaded keyset. */
public final class AeadPrimitive implements Aead
{
	private final Aead aead;

	AeadPrimitive(final Aead aead) {
		this.aead = aead;
	}

	@Override
	public byte[] encrypt(final byte[] plaintext, final byte[] associatedData) throws GeneralSecurityException {
		return aead.encrypt(plaintext, associatedData);
	}

	@Override
	public byte[] decrypt(final byte[] ciphertext, final byte[] associatedData) throws GeneralSecurityException {
		return aead.decrypt(ciphertext, associatedData);
	}
}
