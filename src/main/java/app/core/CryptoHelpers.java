/*
 * Collects unrelated static helpers in one class: executor choice from flags, one-time loading of
 * an AEAD primitive into the static aead field, audio frame-header checks with CRC-8,
 * Montgomery-curve key generation and scalar multiplication, multi-byte UTF-8 decoding, sizing and
 * unlinking for a compact hash table held in byte, short or int arrays, XML parser helpers and
 * uninterruptible Future waits. The shared instance also runs each consumed ActionTarget and is a
 * no-op StartListener. aead stays null until tryInitialize succeeds, and later calls then return
 * early. matchesHeader and lengthFor advance one shared ByteReader, so their reads must follow the
 * header layout in order.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.annotation.CheckForNull;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.client.FlagSource;
import app.crypto.Bytes;
import app.crypto.FieldArithmetic;
import app.crypto.Hex;

public final class CryptoHelpers implements ObjectCallback, StartListener
{
	/**
	 * Set only by tryInitialize when a primitive is obtained; while it is non-null, tryInitialize
	 * returns true without reading any keyset.
	 */
	public static AeadPrimitive aead;
	public static final IndexedHandler indexedHandler = new IndexedHandler(0);
	public static final CryptoHelpers instance = new CryptoHelpers();
	public static final EventRelay eventRelay = new EventRelay();

	/**
	 * Flags are checked in order, so when both executor flags are true the alternate executor
	 * wins; a null stored flag value fails on unboxing with NullPointerException.
	 */
	public static ListeningExecutor selectPlatform() {
		if ((Boolean) FlagSource.instance.values.get(Flags.useAlternateExecutor)) {
			return AdExecutors.alternateExecutor;
		}
		if ((Boolean) FlagSource.instance.values.get(Flags.useDefaultExecutor)) {
			return AdExecutors.defaultExecutor;
		}
		return AdExecutors.fallbackExecutor;
	}

	/**
	 * Returns false when no keyset text can be found, the text is not valid Base64, the keyset or
	 * config is rejected, or no primitive results. GeneralSecurityException is swallowed into
	 * false, but exceptions from invoking the located method reach the caller.
	 */
	public static boolean tryInitialize(final MethodLocator locator) throws IllegalAccessException, InvocationTargetException {
		if (aead != null) {
			return true;
		}
		String encoded = (String) FlagSource.instance.values.get(Flags.encodedKeyset);
		if (encoded == null || encoded.length() == 0) {
			// No configured keyset: ask the locator for a method that supplies one.
			encoded = null;
			if (locator != null) {
				final Method method = locator.findMethod("O/RWom2ttXKsxcIeQt9LD0kGEjz6kElPF5Gfn2k8dvND1rDfknl9Z31RPOB5g0G+",
						"GPnS+VgCUEsE+Z+TtHFvZYB0s31DHdUZ2eNJil33wtg=");
				if (method != null) {
					// Invoked as a static method with no arguments; a non-String result fails the
					// cast with ClassCastException.
					encoded = (String) method.invoke(null);
				}
			}
			if (encoded == null) {
				return false;
			}
		}
		final byte[] keysetBytes;
		try {
			// A decode failure reported as IllegalArgumentException yields false instead of
			// propagating.
			keysetBytes = Base64Codec.decode(encoded, true);
		}
		catch (IllegalArgumentException ex) {
			return false;
		}
		try {
			final KeyHandle handle = CryptoUtil.readKeyset(keysetBytes);
			// Every config entry must name a type URL, a primitive and a catalogue; one empty
			// field aborts the whole setup, ending in false through the catch below.
			for (final ConfigEntry entry : CryptoConfig.defaultConfig.getEntries()) {
				if (entry.getTypeUrl().isEmpty()) {
					throw new GeneralSecurityException("Missing type_url.");
				}
				if (entry.getPrimitiveName().isEmpty()) {
					throw new GeneralSecurityException("Missing primitive_name.");
				}
				if (entry.getCatalogueName().isEmpty()) {
					throw new GeneralSecurityException("Missing catalogue_name.");
				}
				// Entries whose catalogue is one of these seven names, or the deterministic one
				// checked next, register nothing here; only other catalogues get their wrapper and
				// key manager registered.
				if (!entry.getCatalogueName().equals("TinkAead") && !entry.getCatalogueName().equals("TinkMac") && !entry.getCatalogueName().equals("TinkHybridDecrypt") && !entry.getCatalogueName().equals("TinkHybridEncrypt") && !entry.getCatalogueName().equals("TinkPublicKeySign") && !entry.getCatalogueName().equals("TinkPublicKeyVerify") && !entry.getCatalogueName().equals("TinkStreamingAead")) {
					if (entry.getCatalogueName().equals("TinkDeterministicAead")) {
						continue;
					}
					final KeyCatalogue catalogue = KeyRegistry.getCatalogue(entry.getCatalogueName());
					KeyRegistry.registerWrapper(catalogue.getWrapper());
					KeyRegistry.registerKeyManager(catalogue.getKeyManager(), entry.getNewKeyAllowed());
				}
			}
			// Registered after the loop and before the primitive is requested; a null primitive
			// leaves aead null and the method returns false.
			KeyRegistry.registerWrapper(new AeadWrapper());
			if ((aead = (AeadPrimitive) handle.getPrimitive(AeadPrimitive.class)) != null) {
				return true;
			}
		}
		catch (GeneralSecurityException ex) {
		}
		return false;
	}

	/**
	 * Reads a 32-bit header word, a variable-length number, optional size and rate fields and a
	 * CRC byte, and returns true only when all agree with metadata and the CRC matches. The reader
	 * is never rewound, so it stays advanced on both outcomes. holder.sampleNumber is written
	 * before the size, rate and CRC checks, so it can change even when the result is false.
	 */
	public static boolean matchesHeader(final ByteReader data, final StreamMetadata metadata, final int frameStartMarker, final SampleNumberHolder holder) {
		int position = data.position;
		final long header = data.readUnsignedInt();
		// The top 16 bits, including the low bit that selects variable block size, must equal
		// frameStartMarker exactly.
		final long markerBits = header >>> 16;
		if (markerBits != frameStartMarker) {
			return false;
		}
		final boolean variableBlockSize = (markerBits & 1L) == 1L;
		// Remaining fields: bits 12 to 15 hold the block size key, 8 to 11 the sample rate key, 4
		// to 7 the channel key and 1 to 3 the bits-per-sample key, and bit 0 must be clear.
		final int blockSizeKey = (int) (header >> 12 & 0xFL);
		final int sampleRateKey = (int) (header >> 8 & 0xFL);
		final int channelKey = (int) (header >> 4 & 0xFL);
		final int bitsPerSampleKey = (int) (header >> 1 & 7L);
		// Channel keys 0 to 7 mean key + 1 channels, so key 1 needs metadata.channels == 2. Keys 8
		// to 10 require exactly two channels, and 11 to 15 fail. A bits-per-sample key of 0
		// accepts any depth.
		if ((channelKey <= 7 ? channelKey == metadata.channels - 1 : channelKey <= 10 && metadata.channels == 2)
				&& (bitsPerSampleKey == 0 || bitsPerSampleKey == metadata.bitsPerSampleKey) && (header & 1L) != 1L) {
			final long number;
			try {
				// A malformed coded number surfaces as NumberFormatException and counts as no
				// match.
				number = data.readUtf8Long();
			}
			catch (NumberFormatException ex) {
				return false;
			}
			// With a fixed block size the number counts frames, so frame 3 with maxBlockSize 4096
			// gives sample 12288; with a variable block size it is already a sample number.
			holder.sampleNumber = variableBlockSize ? number : number * metadata.maxBlockSize;
			// Called at this point because keys 6 and 7 read extra size bytes, which lie between
			// the coded number and any sample-rate bytes.
			final int blockSize = lengthFor(data, blockSizeKey);
			if (blockSize != -1 && blockSize <= metadata.maxBlockSize) {
				final int sampleRate = metadata.sampleRate;
				// Rate key 0 defers to metadata and needs no check, and keys 1 to 11 must equal
				// the stored key. Key 12 reads a byte in kHz (48 gives 48000), key 13 reads a
				// 16-bit rate in Hz and key 14 the same in tens of Hz. Key 15 fails.
				if (sampleRateKey != 0) {
					if (sampleRateKey <= 11) {
						if (sampleRateKey != metadata.sampleRateKey) {
							return false;
						}
					}
					else if (sampleRateKey == 12) {
						if (data.readUnsignedByte() * 1000 != sampleRate) {
							return false;
						}
					}
					else {
						if (sampleRateKey > 14) {
							return false;
						}
						final int rate = data.readUnsignedShort();
						if ((sampleRateKey == 14 ? rate * 10 : rate) != sampleRate) {
							return false;
						}
					}
				}
				// Read last so that data.position marks the end of the header, while position
				// still holds the header start taken at the top of the method.
				final int expectedCrc = data.readUnsignedByte();
				final int end = data.position;
				final byte[] bytes = data.data;
				final int last = end - 1;
				// CRC-8 over the header bytes, excluding the CRC byte itself
				int crc = 0;
				for (; position < last; position++) {
					crc = MediaUtil.crc8Table[crc ^ bytes[position] & 0xFF];
				}
				if (expectedCrc == crc) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Fills 32 random bytes, then sets the low three bits of byte 0, clears bit 6 of byte 31 and
	 * sets its bit 7.
	 */
	public static byte[] generatePrivateKey() {
		final byte[] key = RandomBytes.generate(32);
		key[0] |= 0x7;
		key[31] &= 0x3F;
		key[31] |= 0x80;
		return key;
	}

	/**
	 * Only 32-byte keys are accepted; any other length throws InvalidKeyException before any
	 * arithmetic.
	 */
	public static byte[] derivePublicKey(final byte[] privateKey) throws InvalidKeyException {
		if (privateKey.length == 32) {
			// Multiply by the curve's base point, u = 9.
			final byte[] basePoint = new byte[32];
			basePoint[0] = 9;
			return scalarMult(privateKey, basePoint);
		}
		throw new InvalidKeyException("Private key must have 32 bytes.");
	}

	/**
	 * Continuation bytes 0x80 to 0xBF are -128 to -65 as signed bytes, so any value above -65 is
	 * not a continuation byte and returns true.
	 */
	public static boolean isMalformedByte(final byte value) {
		return value > -65;
	}

	/**
	 * Lead bytes below -62 (0xC2), including the overlong 0xC0 and 0xC1, are rejected. Example:
	 * 0xC3 then 0xA9 gives (3 << 6) | 0x29 = 0xE9.
	 */
	public static void decodeTwoByteUtf8(final byte first, final byte second, final char[] chars, final int index) throws InvalidDataException {
		if (first < -62 || isMalformedByte(second)) {
			throw InvalidDataException.invalidUtf8();
		}
		chars[index] = (char)((first & 0x1F) << 6 | (second & 0x3F));
	}

	/**
	 * After 0xE0 (-32) the second byte must be at least 0xA0, which rules out overlong forms;
	 * after 0xED (-19) it must be below 0xA0, which keeps surrogate code points U+D800 to U+DFFF
	 * out.
	 */
	public static void decodeThreeByteUtf8(final byte first, final byte second, final byte third, final char[] chars, final int index) throws InvalidDataException {
		if (isMalformedByte(second) || (first == -32 && second < -96) || (first == -19 && second >= -96) || isMalformedByte(third)) {
			throw InvalidDataException.invalidUtf8();
		}
		chars[index] = (char)((first & 0xF) << 12 | (second & 0x3F) << 6 | (third & 0x3F));
	}

	public static void decodeFourByteUtf8(final byte first, final byte second, final byte third, final byte fourth, final char[] chars, final int index) throws InvalidDataException {
		// The shifted sum is nonzero when the lead and second bytes give a code point below
		// U+10000 or above U+10FFFF. For example, 0xF0 then 0x80 yields -1, and 0xF4 then 0x90
		// yields 1.
		if (isMalformedByte(second) || (first << 28) + (second + 112) >> 30 != 0 || isMalformedByte(third) || isMalformedByte(fourth)) {
			throw InvalidDataException.invalidUtf8();
		}
		final int codePoint = (first & 0x7) << 18 | (second & 0x3F) << 12 | (third & 0x3F) << 6 | (fourth & 0x3F);
		// Writes a surrogate pair, so chars needs room at index + 1. Example: U+1F600 gives 125 +
		// 55232 = 0xD83D, then 0x200 + 0xDC00 = 0xDE00.
		chars[index] = (char)((codePoint >>> 10) + 55232);
		chars[index + 1] = (char)((codePoint & 0x3FF) + Character.MIN_LOW_SURROGATE);
	}

	/**
	 * Capacity that keeps size entries under a 0.75 load: 12 gives 12 / 0.75 + 1 = 17. Sizes below
	 * 3 just add one, and sizes from 2^30 up saturate at Integer.MAX_VALUE.
	 */
	public static int loadCapacity(final int size) {
		if (size < 3) {
			return size + 1;
		}
		if (size < 1073741824) {
			return (int)(size / 0.75f + 1.0f);
		}
		return Integer.MAX_VALUE;
	}

	/**
	 * Picks the narrowest array for the table: up to 256 slots use bytes, up to 65536 use shorts
	 * and larger tables use ints. A size such as 1 or 3 throws IllegalArgumentException.
	 */
	public static Object newArrayOfSize(final int size) {
		if (size < 2 || size > 1073741824 || Integer.highestOneBit(size) != size) {
			throw new IllegalArgumentException("must be power of 2 between 2^1 and 2^30: " + size);
		}
		if (size <= 256) {
			return new byte[size];
		}
		if (size <= 65536) {
			return new short[size];
		}
		return new int[size];
	}

	/**
	 * Masks byte and short entries so they read back unsigned, so a stored byte 0xFF returns 255
	 * rather than -1; any other table type is treated as int[].
	 */
	public static int getElement(final Object table, final int index) {
		if (table instanceof byte[]) {
			return ((byte[])table)[index] & 0xFF;
		}
		if (table instanceof short[]) {
			return ((short[])table)[index] & 0xFFFF;
		}
		return ((int[])table)[index];
	}

	/**
	 * Narrows value to the table's element width, so callers must keep it within the range that
	 * newArrayOfSize chose for that size.
	 */
	public static void setElement(final Object table, final int index, final int value) {
		if (table instanceof byte[]) {
			((byte[])table)[index] = (byte)value;
			return;
		}
		if (table instanceof short[]) {
			((short[])table)[index] = (short)value;
			return;
		}
		((int[])table)[index] = value;
	}

	/**
	 * Unlinks the entry matching the key (and the value, when values are given) and returns its
	 * index, or -1 when there is none.
	 */
	public static int indexOf(@CheckForNull final Object key, @CheckForNull final Object value, final int mask, final Object table, final int[] entries, final Object[] keys, @CheckForNull final Object[] values) {
		// Bucket slots and entry links store index + 1, so 0 can mean an empty bucket or the end
		// of a chain. Each entries word holds the hash bits above mask and the next link in the
		// bits under it.
		final int hash = HashUtil.smearedHash(key);
		final int tableIndex = hash & mask;
		int next = getElement(table, tableIndex);
		if (next == 0) {
			return -1;
		}
		final int prefixMask = ~mask;
		// Prefixes are compared before keys, so most non-matching entries skip the equality call.
		// Example: with mask 7 and hash 0x2B, the bucket is 3 and the prefix is 0x28.
		final int hashPrefix = hash & prefixMask;
		int previousIndex = -1;
		while (true) {
			final int entryIndex = next - 1;
			final int entry = entries[entryIndex];
			if ((entry & prefixMask) == hashPrefix && ObjectUtil.equal(key, keys[entryIndex]) && (values == null || ObjectUtil.equal(value, values[entryIndex]))) {
				// Unlinks the match by pointing either the bucket or the previous entry (which
				// keeps its own prefix bits) at the match's successor; the matched entry's own
				// slots are left unchanged.
				final int newNext = entry & mask;
				if (previousIndex == -1) {
					setElement(table, tableIndex, newNext);
				}
				else {
					entries[previousIndex] = ((newNext & mask) | (entries[previousIndex] & prefixMask));
				}
				return entryIndex;
			}
			next = entry & mask;
			if (next == 0) {
				return -1;
			}
			previousIndex = entryIndex;
		}
	}

	@Override
	public void onStart() {
	}

	/**
	 * Each consumed object must be an ActionTarget; anything else fails the cast with
	 * ClassCastException.
	 */
	@Override
	public void consume(final Object o) {
		((ActionTarget) o).perform();
	}

	/**
	 * Returns the value of the first attribute whose name matches exactly, or null when none does.
	 */
	public static String findAttributeValue(final XmlPullParser xmlPullParser, final String name) {
		for (int attributeCount = xmlPullParser.getAttributeCount(), i = 0; i < attributeCount; ++i) {
			if (xmlPullParser.getAttributeName(i).equals(name)) {
				return xmlPullParser.getAttributeValue(i);
			}
		}
		return null;
	}

	/**
	 * The event type is tested first, so the name is compared only on start tags.
	 */
	public static boolean isStartTag(final XmlPullParser xmlPullParser, final String name) throws XmlPullParserException {
		return xmlPullParser.getEventType() == XmlPullParser.START_TAG && xmlPullParser.getName().equals(name);
	}

	public static boolean isEndTag(final XmlPullParser xmlPullParser, final String name) throws XmlPullParserException {
		return xmlPullParser.getEventType() == XmlPullParser.END_TAG && xmlPullParser.getName().equals(name);
	}

	/**
	 * Maps a 4-bit block size key to samples. Key 1 gives 192, and keys 2 to 5 give 576, 1152,
	 * 2304 and 4608. Keys 8 to 15 give 256 up to 32768. Keys 6 and 7 read an 8-bit or 16-bit value
	 * and add one, and these are the only keys that move the reader. Key 0 returns -1.
	 */
	public static int lengthFor(final ByteReader data, final int key) {
		switch (key) {
			default: {
				return -1;
			}
			case 15: {
				return 256 << key - 8;
			}
			case 14: {
				return 256 << key - 8;
			}
			case 13: {
				return 256 << key - 8;
			}
			case 12: {
				return 256 << key - 8;
			}
			case 11: {
				return 256 << key - 8;
			}
			case 10: {
				return 256 << key - 8;
			}
			case 9: {
				return 256 << key - 8;
			}
			case 8: {
				return 256 << key - 8;
			}
			case 7: {
				return data.readUnsignedShort() + 1;
			}
			case 6: {
				return data.readUnsignedByte() + 1;
			}
			case 5: {
				return 576 << key - 2;
			}
			case 4: {
				return 576 << key - 2;
			}
			case 3: {
				return 576 << key - 2;
			}
			case 2: {
				return 576 << key - 2;
			}
			case 1: {
				return 192;
			}
		}
	}

	/**
	 * Keeps waiting after each interrupt, then sets the interrupt flag again in the finally block,
	 * so it is restored even when get throws ExecutionException or another exception.
	 */
	public static Object getUninterruptibly(final Future future) throws ExecutionException {
		boolean interrupted = false;
		try {
			while (true) {
				try {
					return future.get();
				}
				catch (InterruptedException ex) {
					interrupted = true;
				}
			}
		}
		finally {
			if (interrupted) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Clamps a copy of the private key, rejects listed public keys, runs the Montgomery ladder,
	 * converts the result out of projective form, checks it against the input point and returns 32
	 * bytes. Both inputs are copied, so neither caller array is modified.
	 */
	public static byte[] scalarMult(final byte[] privateKey, final byte[] publicKey) throws InvalidKeyException {
		if (privateKey.length != 32) {
			throw new InvalidKeyException("Private key must have 32 bytes.");
		}
		final long[] result = new long[11];
		final byte[] scalar = Arrays.copyOf(privateKey, 32);
		// Clamping clears the low three bits of byte 0, clears bit 7 of byte 31 and sets its bit
		// 6, whatever bits the caller passed.
		scalar[0] &= 0xF8;
		scalar[31] &= 0x7F;
		scalar[31] |= 0x40;
		if (publicKey.length != 32) {
			throw new InvalidKeyException("Public key length is not 32-byte");
		}
		final byte[] point = Arrays.copyOf(publicKey, 32);
		// The point's top bit is ignored, so two encodings that differ only there multiply alike
		// and meet the same banned-key check.
		point[31] &= 0x7F;
		// Checks seven banned entries; a match throws InvalidKeyException naming that entry in
		// hex.
		for (int i = 0; i < 7; i++) {
			final byte[][] banned = CurveMath.bannedPublicKeys;
			if (Bytes.equal(banned[i], point)) {
				throw new InvalidKeyException("Banned public key: ".concat(Hex.encode(banned[i])));
			}
		}
		final long[] u = new long[10];
		// Unpacks the 32 bytes into ten limbs, each from a 4-byte window at a table offset,
		// shifted and masked with the mask for even or odd limbs.
		for (int i = 0; i < 10; i++) {
			final int start = FieldArithmetic.expandStart[i];
			final long low = point[start] & 0xFF | (long) (point[start + 1] & 0xFF) << 8 | (long) (point[start + 2] & 0xFF) << 16;
			u[i] = ((long) (point[start + 3] & 0xFF) << 24 | low) >> FieldArithmetic.expandShift[i] & FieldArithmetic.mask[i & 1];
		}
		// Buffers hold 19 longs because a product of two 10-limb values has up to 19 coefficients
		// before reduction. The ladder starts with (qx, qz) = (1, 0) and (qpx, qpz) = (u, 1).
		long[] qpx = new long[19];
		long[] qpz = new long[19];
		qpz[0] = 1L;
		long[] qx = new long[19];
		qx[0] = 1L;
		long[] qz = new long[19];
		long[] nextQpx = new long[19];
		long[] nextQpz = new long[19];
		nextQpz[0] = 1L;
		long[] nextQx = new long[19];
		long[] nextQz = new long[19];
		nextQz[0] = 1L;
		System.arraycopy(u, 0, qpx, 0, 10);
		// Montgomery ladder over the scalar bits, most significant bit first.
		for (int byteIndex = 0; byteIndex < 32; byteIndex++) {
			final int current = scalar[32 - byteIndex - 1] & 0xFF;
			for (int bitIndex = 0; bitIndex < 8; bitIndex++) {
				// Swapping by the bit before and after each step lets one fixed sequence of
				// operations serve both bit values.
				final int bit = current >> 7 - bitIndex & 1;
				CurveMath.conditionalSwap(qx, qpx, bit);
				CurveMath.conditionalSwap(qz, qpz, bit);
				final long[] origX = Arrays.copyOf(qx, 10);
				final long[] scaled = new long[19];
				final long[] xSquared = new long[19];
				final long[] zSquared = new long[19];
				final long[] crossX = new long[19];
				final long[] crossZ = new long[19];
				final long[] crossZSquared = new long[19];
				final long[] crossXSquared = new long[19];
				FieldArithmetic.sum(qx, qx, qz);
				FieldArithmetic.sub(qz, origX, qz);
				final long[] origXp = Arrays.copyOf(qpx, 10);
				FieldArithmetic.sum(qpx, qpx, qpz);
				FieldArithmetic.sub(qpz, origXp, qpz);
				FieldArithmetic.product(crossX, qpx, qz);
				FieldArithmetic.product(crossZ, qx, qpz);
				FieldArithmetic.reduceDegree(crossX);
				FieldArithmetic.reduceCoefficients(crossX);
				FieldArithmetic.reduceDegree(crossZ);
				FieldArithmetic.reduceCoefficients(crossZ);
				final long[] previousQpx = qpx;
				System.arraycopy(crossX, 0, origXp, 0, 10);
				FieldArithmetic.sum(crossX, crossX, crossZ);
				FieldArithmetic.sub(crossZ, origXp, crossZ);
				FieldArithmetic.square(crossXSquared, crossX);
				FieldArithmetic.square(crossZSquared, crossZ);
				FieldArithmetic.product(crossZ, crossZSquared, u);
				FieldArithmetic.reduceDegree(crossZ);
				FieldArithmetic.reduceCoefficients(crossZ);
				System.arraycopy(crossXSquared, 0, nextQpx, 0, 10);
				System.arraycopy(crossZ, 0, nextQpz, 0, 10);
				FieldArithmetic.square(xSquared, qx);
				FieldArithmetic.square(zSquared, qz);
				FieldArithmetic.product(nextQx, xSquared, zSquared);
				FieldArithmetic.reduceDegree(nextQx);
				FieldArithmetic.reduceCoefficients(nextQx);
				FieldArithmetic.sub(zSquared, xSquared, zSquared);
				Arrays.fill(scaled, 10, 18, 0L);
				for (int k = 0; k < 10; k++) {
					scaled[k] = zSquared[k] * 121665L;
				}
				FieldArithmetic.reduceCoefficients(scaled);
				FieldArithmetic.sum(scaled, scaled, xSquared);
				FieldArithmetic.product(nextQz, zSquared, scaled);
				FieldArithmetic.reduceDegree(nextQz);
				FieldArithmetic.reduceCoefficients(nextQz);
				CurveMath.conditionalSwap(nextQx, nextQpx, bit);
				CurveMath.conditionalSwap(nextQz, nextQpz, bit);
				// Rotates the buffers so the new values become the current pair, and the old
				// arrays are reused as outputs in the next round instead of being allocated per
				// bit.
				qpx = nextQpx;
				nextQpx = previousQpx;
				final long[] previousQz = qz;
				qz = nextQz;
				nextQz = previousQz;
				final long[] previousQx = qx;
				qx = nextQx;
				nextQx = previousQx;
				final long[] previousQpz = qpz;
				qpz = nextQpz;
				nextQpz = previousQpz;
			}
		}
		// Invert qz through a fixed chain of squarings and multiplications.
		final long[] zInverse = new long[10];
		final long[] zSquared = new long[10];
		final long[] zPow9 = new long[10];
		final long[] zPow11 = new long[10];
		final long[] chain5 = new long[10];
		final long[] chain10 = new long[10];
		final long[] chain20 = new long[10];
		final long[] chain50 = new long[10];
		final long[] chain100 = new long[10];
		final long[] scratch0 = new long[10];
		final long[] scratch1 = new long[10];
		// The chain uses fixed loop counts, so the number of field operations does not depend on
		// the value of qz.
		FieldArithmetic.square(zSquared, qz);
		FieldArithmetic.square(scratch1, zSquared);
		FieldArithmetic.square(scratch0, scratch1);
		FieldArithmetic.mult(zPow9, scratch0, qz);
		FieldArithmetic.mult(zPow11, zPow9, zSquared);
		FieldArithmetic.square(scratch0, zPow11);
		FieldArithmetic.mult(chain5, scratch0, zPow9);
		FieldArithmetic.square(scratch0, chain5);
		FieldArithmetic.square(scratch1, scratch0);
		FieldArithmetic.square(scratch0, scratch1);
		FieldArithmetic.square(scratch1, scratch0);
		FieldArithmetic.square(scratch0, scratch1);
		FieldArithmetic.mult(chain10, scratch0, chain5);
		FieldArithmetic.square(scratch0, chain10);
		FieldArithmetic.square(scratch1, scratch0);
		for (int step = 2; step < 10; step += 2) {
			FieldArithmetic.square(scratch0, scratch1);
			FieldArithmetic.square(scratch1, scratch0);
		}
		FieldArithmetic.mult(chain20, scratch1, chain10);
		FieldArithmetic.square(scratch0, chain20);
		FieldArithmetic.square(scratch1, scratch0);
		for (int step = 2; step < 20; step += 2) {
			FieldArithmetic.square(scratch0, scratch1);
			FieldArithmetic.square(scratch1, scratch0);
		}
		FieldArithmetic.mult(scratch0, scratch1, chain20);
		FieldArithmetic.square(scratch1, scratch0);
		FieldArithmetic.square(scratch0, scratch1);
		for (int step = 2; step < 10; step += 2) {
			FieldArithmetic.square(scratch1, scratch0);
			FieldArithmetic.square(scratch0, scratch1);
		}
		FieldArithmetic.mult(chain50, scratch0, chain10);
		FieldArithmetic.square(scratch0, chain50);
		FieldArithmetic.square(scratch1, scratch0);
		for (int step = 2; step < 50; step += 2) {
			FieldArithmetic.square(scratch0, scratch1);
			FieldArithmetic.square(scratch1, scratch0);
		}
		FieldArithmetic.mult(chain100, scratch1, chain50);
		FieldArithmetic.square(scratch1, chain100);
		FieldArithmetic.square(scratch0, scratch1);
		for (int step = 2; step < 100; step += 2) {
			FieldArithmetic.square(scratch1, scratch0);
			FieldArithmetic.square(scratch0, scratch1);
		}
		FieldArithmetic.mult(scratch1, scratch0, chain100);
		FieldArithmetic.square(scratch0, scratch1);
		FieldArithmetic.square(scratch1, scratch0);
		for (int step = 2; step < 50; step += 2) {
			FieldArithmetic.square(scratch0, scratch1);
			FieldArithmetic.square(scratch1, scratch0);
		}
		FieldArithmetic.mult(scratch0, scratch1, chain50);
		FieldArithmetic.square(scratch1, scratch0);
		FieldArithmetic.square(scratch0, scratch1);
		FieldArithmetic.square(scratch1, scratch0);
		FieldArithmetic.square(scratch0, scratch1);
		FieldArithmetic.square(scratch1, scratch0);
		FieldArithmetic.mult(zInverse, scratch1, zPow11);
		// result is qx times the inverse of qz, kept in limb form until contract converts it at
		// the end.
		FieldArithmetic.mult(result, qx, zInverse);
		// Check that the result is consistent with the input point on the curve.
		final long[] product = new long[10];
		final long[] sum = new long[10];
		final long[] lhs = new long[11];
		final long[] rhs = new long[11];
		final long[] term = new long[11];
		// Recombines u, result and the final qpx and qpz into two field values. If their
		// contracted bytes differ, IllegalStateException is thrown with the public key in hex, so
		// no result is returned.
		FieldArithmetic.mult(product, u, result);
		FieldArithmetic.sum(sum, u, result);
		final long[] coefficientA = new long[10];
		coefficientA[0] = 486662L;
		FieldArithmetic.sum(rhs, sum, coefficientA);
		FieldArithmetic.mult(rhs, rhs, qpz);
		FieldArithmetic.sum(rhs, rhs, qpx);
		FieldArithmetic.mult(rhs, rhs, product);
		FieldArithmetic.mult(rhs, rhs, qpx);
		for (int k = 0; k < 10; k++) {
			lhs[k] = rhs[k] * 4L;
		}
		FieldArithmetic.reduceCoefficients(lhs);
		FieldArithmetic.mult(rhs, product, qpz);
		FieldArithmetic.sub(rhs, rhs, qpz);
		FieldArithmetic.mult(term, sum, qpx);
		FieldArithmetic.sum(rhs, rhs, term);
		FieldArithmetic.square(rhs, rhs);
		if (!Bytes.equal(FieldArithmetic.contract(lhs), FieldArithmetic.contract(rhs))) {
			throw new IllegalStateException("Arithmetic error in curve multiplication with the public key: ".concat(Hex.encode(publicKey)));
		}
		return FieldArithmetic.contract(result);
	}
}
