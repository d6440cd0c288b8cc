/*
 * Unit tests for the statically imported CryptoHelpers: X25519 against RFC 7748 vectors and banned
 * points, executor choice from flags, keyset loading from a flag or a located method, UTF-8
 * decoding, hash table helpers, FLAC block sizes and uninterruptible waiting. The tests change
 * FlagSource's shared map and the static aead field, so reset runs after each test to restore the
 * defaults.
 */
package app.core;

import static app.core.CryptoHelpers.*;
import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.security.InvalidKeyException;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.*;

import org.junit.After;
import org.junit.Test;

import com.google.crypto.tink.*;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.aead.PredefinedAeadParameters;

import app.client.FlagSource;
import app.crypto.Hex;

public class CryptoHelpersTest
{
	/**
	 * This is FlagSource's own map, not a copy, so writes here are what selectPlatform and
	 * tryInitialize read.
	 */
	private static final Map<Object, Object> flags = FlagSource.instance.values;
	public static String suppliedKeyset;

	/**
	 * Public and static so that getMethod finds supplyKeyset and it can be called without an
	 * instance.
	 */
	public static String supplyKeyset() {
		return suppliedKeyset;
	}

	private static byte[] hex(final String s) {
		return HexFormat.of().parseHex(s);
	}

	/**
	 * Runs scalarMult on hex inputs and returns lowercase hex, the form the expected vectors are
	 * written in.
	 */
	private static String x25519(final String k, final String u) throws Exception {
		return Hex.encode(scalarMult(hex(k), hex(u)));
	}

	@After
	public void reset() {
		// Clearing aead makes the next tryInitialize load again; the flag values restored match
		// FlagSource's constructor.
		aead = null;
		flags.put(Flags.useAlternateExecutor, Boolean.FALSE);
		flags.put(Flags.useDefaultExecutor, Boolean.FALSE);
		flags.put(Flags.encodedKeyset, "");
	}

	@Test
	public void x25519MeetsRfc7748AndRefusesBadKeys() throws Exception {
		assertEquals("c3da55379de9c6908e94ea4df28d084f32eccf03491c71f754b4075577a28552", x25519("a546e36bf0527c9d3b16154b82465edd62144c0ac1fc5a18506a2244ba449ac4", "e6dcad28f1175b21a1e7bb964e9fa36807245db1ba4e327d319666a86bdd3fcc"));
		assertEquals("95cbde9476e8907d7aade45cb4b873f88b595a68799fa152e6f8f7647aac7957", x25519("4b66e9d4d1b4673c5ad22691957d6af5c11b6421e0ea01d42ca4169e7918ba0d", "e52e2b49691047769a1e3394e37da934822ab8a627a856c8c0caa7a29a469442"));
		// Alice's private key; her derived public key, Bob's, and their shared secret must all
		// match the expected values.
		final String alice = "77076d0a7318a57d3c16c17251b26645df4c2f87ebc0992ab177fba51db92c2a";
		final String bobPublic = "de9edb7d7b7dc1b4d35b61c2ece435373f8343c85b78674dadfc7e146f882b4f";
		assertEquals("8520f0098930a754748b7ddcb43ef75a0dbf3a0d26381af4eba4a98eaa9b4e6a", Hex.encode(derivePublicKey(hex(alice))));
		assertEquals(bobPublic, Hex.encode(derivePublicKey(hex("5dab087e624a8a4b79e17f8b83800ee66f3bb1292618b6fd1c2f8b27ff88e0eb"))));
		assertEquals("4a5d9d5ba4ce2de1728e3bf480350f25e07e21c947d19e3376f09b3c1e161742", x25519(alice, bobPublic));
		final byte[] a = generatePrivateKey(), b = generatePrivateKey();
		// Two fresh key pairs must agree: a times B's public key equals b times A's public key.
		assertArrayEquals(scalarMult(a, derivePublicKey(b)), scalarMult(b, derivePublicKey(a)));
		for (final byte[] banned : CurveMath.bannedPublicKeys) {
			final byte[] topBitSet = banned.clone();
			// X25519 ignores bit 255 of u, so each banned point with that bit set must still be
			// refused.
			topBitSet[31] |= 0x80;
			assertThrows(InvalidKeyException.class, () -> scalarMult(a, topBitSet));
		}
		// Scalars and points must be exactly 32 bytes; 31 or 33 bytes throw InvalidKeyException.
		assertThrows(InvalidKeyException.class, () -> scalarMult(a, new byte[31]));
		assertThrows(InvalidKeyException.class, () -> scalarMult(new byte[33], new byte[32]));
		assertThrows(InvalidKeyException.class, () -> derivePublicKey(new byte[31]));
	}

	@Test
	public void selectPlatformFollowsFlags() throws Exception {
		// With both flags false the fallback is picked, which runs the task on the calling thread.
		assertSame(AdExecutors.fallbackExecutor, runsTask(selectPlatform()));
		flags.put(Flags.useDefaultExecutor, Boolean.TRUE);
		assertSame(AdExecutors.defaultExecutor, runsTask(selectPlatform()));
		// The default flag stays true here, so the alternate flag takes priority over it.
		flags.put(Flags.useAlternateExecutor, Boolean.TRUE);
		assertSame(AdExecutors.alternateExecutor, runsTask(selectPlatform()));
	}

	/**
	 * Checks that the executor really runs a task within five seconds, then returns it for the
	 * identity check.
	 */
	private static ListeningExecutor runsTask(final ListeningExecutor executor) throws Exception {
		final CountDownLatch ran = new CountDownLatch(1);
		executor.execute(ran::countDown);
		assertTrue(ran.await(5, TimeUnit.SECONDS));
		return executor;
	}

	@Test
	public void tryInitializeLoadsKeysetFromFlagOrLocatorOrFails() throws Exception {
		// Registering AES-GCM lets the test generate a keyset and use Tink's own AEAD to
		// cross-check the loaded one.
		AeadConfig.register();
		final KeysetHandle keyset = KeysetHandle.generateNew(PredefinedAeadParameters.AES128_GCM);
		final Aead tink = keyset.getPrimitive(Aead.class);
		final byte[] text = {1, 2, 3};
		// The flag holds URL-safe base64 of Tink's binary keyset format, which tryInitialize must
		// decode and parse.
		flags.put(Flags.encodedKeyset, Base64.getUrlEncoder().encodeToString(TinkProtoKeysetFormat.serializeKeyset(keyset, InsecureSecretKeyAccess.get())));
		assertTrue(tryInitialize(null));
		final AeadPrimitive loaded = aead;
		// Ciphertext must cross both ways between the loaded primitive and Tink's, with text also
		// serving as associated data.
		assertArrayEquals(text, tink.decrypt(loaded.encrypt(text, text), text));
		assertArrayEquals(text, loaded.decrypt(tink.encrypt(text, text), text));
		// A second call succeeds and keeps the same primitive, so nothing is reloaded while aead
		// is set.
		assertTrue(tryInitialize(null));
		assertSame(loaded, aead);
		suppliedKeyset = (String) flags.get(Flags.encodedKeyset);
		reset();
		final Method supplier = CryptoHelpersTest.class.getMethod("supplyKeyset");
		// With the flag reset to empty, the keyset comes from the method the locator returns; the
		// lambda ignores both names.
		assertTrue(tryInitialize((className, methodName) -> supplier));
		assertArrayEquals(text, tink.decrypt(aead.encrypt(text, text), text));
		reset();
		// An empty flag with no locator, or a locator that finds no method, gives false rather
		// than an exception.
		assertFalse(tryInitialize(null));
		assertFalse(tryInitialize((className, methodName) -> null));
		flags.put(Flags.encodedKeyset, "not base64!");
		assertFalse(tryInitialize(null));
		// Valid base64 whose bytes do not parse as a keyset also gives false.
		flags.put(Flags.encodedKeyset, "AP8A_w");
		assertFalse(tryInitialize(null));
	}

	@Test
	public void consumePerformsAction() {
		final boolean[] performed = {false};
		// The cast makes the lambda an ActionTarget, which consume receives as an Object and
		// performs.
		instance.consume((ActionTarget) () -> performed[0] = true);
		assertTrue(performed[0]);
	}

	/**
	 * Decodes one 2-, 3- or 4-byte sequence; half the byte count is the chars written, so 2 gives
	 * 1, 3 gives 1 and 4 gives a surrogate pair of 2.
	 */
	private static String utf8(final String hex) throws InvalidDataException {
		final byte[] b = hex(hex);
		final char[] chars = new char[2];
		switch (b.length) {
			case 2 -> decodeTwoByteUtf8(b[0], b[1], chars, 0);
			case 3 -> decodeThreeByteUtf8(b[0], b[1], b[2], chars, 0);
			default -> decodeFourByteUtf8(b[0], b[1], b[2], b[3], chars, 0);
		}
		return new String(chars, 0, b.length / 2);
	}

	@Test
	public void utf8DecodesAndRefusesBadForms() throws Exception {
		assertEquals("\u00e9\u20ac\ud83d\ude00", utf8("c3a9") + utf8("e282ac") + utf8("f09f9880"));
		// Bad continuation, overlong, overlong, surrogate, overlong, above U+10FFFF.
		for (final String bad : new String[] {"c341", "c1bf", "e09fbf", "eda080", "f08fbfbf", "f4908080"}) {
			assertThrows(InvalidDataException.class, () -> utf8(bad));
		}
	}

	@Test
	public void hashTableHelpers() {
		// The worked values pin loadCapacity: 2 gives 3, 3 gives 5, 12 gives 17, and 2^30 stops at
		// Integer.MAX_VALUE.
		assertArrayEquals(new int[] {3, 5, 17, Integer.MAX_VALUE}, new int[] {loadCapacity(2), loadCapacity(3), loadCapacity(12), loadCapacity(1 << 30)});
		// 1 << 31 is Integer.MIN_VALUE as an int, so a negative size is refused along with 1 and
		// 12, and each message ends with the size.
		for (final int size : new int[] {1, 12, 1 << 31}) {
			assertTrue(assertThrows(IllegalArgumentException.class, () -> newArrayOfSize(size)).getMessage().endsWith(": " + size));
		}
		// The element type widens with size: up to 256 gives bytes, up to 65536 shorts, larger
		// ints; 255 and 65535 read back unsigned, and -7 survives in an int.
		for (final int[] sizeValue : new int[][] {{256, 255}, {65536, 65535}, {1 << 17, -7}}) {
			final Object table = newArrayOfSize(sizeValue[0]);
			assertEquals(sizeValue[0] <= 256 ? byte[].class : sizeValue[0] <= 65536 ? short[].class : int[].class, table.getClass());
			setElement(table, 1, sizeValue[1]);
			assertEquals(sizeValue[1], getElement(table, 1));
		}
		// Bucket 0 of four chains entries 0 -> 1 -> 2; "", 0L and null hash to 0.
		int k = 1;
		// Finds a key whose smeared hash lands in bucket 0 of four, where "", 0L and null also
		// land.
		while ((HashUtil.smearedHash(k) & 3) != 0) {
			k++;
		}
		final Object[] keys = {k, "", 0L}, values = {"a", "b", "c"};
		// Links are one-based, with 0 ending a chain, in the two low bits under the hash's high
		// bits: the table's 1 names entry 0, entry 0's 2 names entry 1, entry 1's 3 names entry 2,
		// and entry 2's 0 ends the chain.
		final int[] entries = {HashUtil.smearedHash(k) & ~3 | 2, 3, 0};
		final Object table = newArrayOfSize(4);
		setElement(table, 0, 1);
		// null shares bucket 0 and the zero high hash bits of entries 1 and 2 but equals no key,
		// so the search ends at -1.
		assertEquals(-1, indexOf(null, null, 3, table, entries, keys, null));
		// When values are given, both key and value must match, so "" with "x" misses entry 1.
		assertEquals(-1, indexOf("", "x", 3, table, entries, keys, values));
		assertEquals(1, indexOf("", "b", 3, table, entries, keys, values));
		// A match is unlinked: entry 0's link changes from 2 to 3, so it now skips to entry 2.
		assertEquals(HashUtil.smearedHash(k) & ~3 | 3, entries[0]);
		// Removing the head entry 0 moves its link into the bucket, so the table now names entry 2
		// by 3.
		assertEquals(0, indexOf(k, null, 3, table, entries, keys, null));
		assertEquals(3, getElement(table, 0));
		// Entry 1 is no longer in the chain, so "" is not found.
		assertEquals(-1, indexOf("", null, 3, table, entries, keys, null));
	}

	@Test
	public void lengthForBlockSizeKeys() {
		final ByteReader data = new ByteReader(hex("0f1234"));
		// Keys 0, 1, 3, 9 and 15 read nothing; key 6 reads the byte 0x0f and adds one (16), and
		// key 7 reads the short 0x1234 and adds one.
		assertArrayEquals(new int[] {-1, 192, 1152, 512, 32768, 16, 0x1235}, new int[] {lengthFor(data, 0), lengthFor(data, 1), lengthFor(data, 3), lengthFor(data, 9), lengthFor(data, 15), lengthFor(data, 6), lengthFor(data, 7)});
		// Only keys 6 and 7 read data, one byte then a short, so three bytes are used.
		assertEquals(3, data.position);
	}

	@Test
	public void getUninterruptiblyKeepsInterrupt() throws Exception {
		final CompletableFuture<String> future = new CompletableFuture<>();
		CompletableFuture.delayedExecutor(100, TimeUnit.MILLISECONDS).execute(() -> future.complete("done"));
		// The interrupt is set before the wait, yet getUninterruptibly still waits for the
		// completion 100 ms later and sets the interrupt again, which Thread.interrupted both
		// checks and clears.
		Thread.currentThread().interrupt();
		assertEquals("done", getUninterruptibly(future));
		assertTrue(Thread.interrupted());
	}
}
