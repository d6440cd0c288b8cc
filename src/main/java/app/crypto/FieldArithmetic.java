package app.crypto;

/**
 * Arithmetic in GF(2^255 - 19) on ten signed limbs of alternately 26 and 25 bits, so limb i starts
 * at bit ceil(25.5 * i).
 */
public final class FieldArithmetic
{
	/**
	 * Byte and bit offset of each limb: limb 1 starts at bit 26, byte 3 bit 2; limb 5 at bit 128,
	 * byte 16 bit 0.
	 */
	public static final int[] expandStart = {0, 3, 6, 9, 12, 16, 19, 22, 25, 28};
	public static final int[] expandShift = {0, 2, 3, 5, 6, 0, 1, 3, 4, 6};
	public static final long[] mask = {0x3ffffffL, 0x1ffffffL};

	/**
	 * No carry here; reduce before the limbs grow large enough to overflow in product.
	 */
	public static void sum(final long[] out, final long[] a, final long[] b) {
		for (int i = 0; i < 10; i++) {
			out[i] = a[i] + b[i];
		}
	}

	public static void sub(final long[] out, final long[] a, final long[] b) {
		for (int i = 0; i < 10; i++) {
			out[i] = a[i] - b[i];
		}
	}

	public static void product(final long[] out, final long[] a, final long[] b) {
		// Writes the unreduced 19 limbs, so out must not be a or b.
		for (int k = 0; k < 19; k++) {
			long sum = 0;
			for (int i = Math.max(0, k - 9); i <= Math.min(k, 9); i++) {
				// The start bits of two odd limbs add up to one more than limb k's, so it counts twice.
				sum += a[i] * b[k - i] * ((i & k - i & 1) + 1);
			}
			out[k] = sum;
		}
	}

	/**
	 * Limb 10 + i sits exactly 255 bits above limb i, since 25.5 * 10 is 255.
	 */
	public static void reduceDegree(final long[] out) {
		// Folds limbs 10 to 18 into limbs 0 to 8 (2^255 is 19 here) and clears them.
		for (int i = 8; i >= 0; i--) {
			out[i] += out[10 + i] * 19;
			out[10 + i] = 0;
		}
	}

	/**
	 * out needs 11 slots; limb 10 takes the carry out of limb 9.
	 */
	public static void reduceCoefficients(final long[] out) {
		// Carries each of the ten limbs into the next, through limb 10 and back into limb 0.
		for (int i = 0; i < 10; i++) {
			// >> rounds down, so each limb ends non-negative and below its mask even when it
			// started negative.
			final long carry = out[i] >> 26 - (i & 1);
			out[i] -= carry << 26 - (i & 1);
			out[i + 1] += carry;
		}
		out[0] += out[10] * 19;
		out[10] = 0;
		final long carry = out[0] >> 26;
		out[0] -= carry << 26;
		out[1] += carry;
	}

	/**
	 * t is fresh, so out may be a or b, unlike in product.
	 */
	public static void mult(final long[] out, final long[] a, final long[] b) {
		final long[] t = new long[19];
		product(t, a, b);
		reduceDegree(t);
		reduceCoefficients(t);
		System.arraycopy(t, 0, out, 0, 10);
	}

	public static void square(final long[] out, final long[] in) {
		mult(out, in, in);
	}

	public static byte[] contract(final long[] in) {
		// Returns the canonical 32-byte little-endian form.
		final long[] t = new long[11];
		System.arraycopy(in, 0, t, 0, 10);
		// Two passes leave every limb in range and the value in [0, 2^255).
		reduceCoefficients(t);
		reduceCoefficients(t);
		// Adds 19 when the value is p or more; the carry out of bit 255 is then dropped.
		long carry = t[0] + 19 >> 26;
		for (int i = 1; i < 10; i++) {
			carry = t[i] + carry >> 26 - (i & 1);
		}
		// For the value p the carry is 1: p + 19 = 2^255, and masking t[9] leaves 0.
		t[0] += carry * 19;
		for (int i = 0; i < 9; i++) {
			t[i + 1] += t[i] >> 26 - (i & 1);
			t[i] &= mask[i & 1];
		}
		t[9] &= mask[1];
		final byte[] out = new byte[32];
		// A shifted limb spans at most 26 + 6 = 32 bits, so four bytes hold it; neighbours share a
		// byte, hence |=.
		for (int i = 0; i < 10; i++) {
			final long limb = t[i] << expandShift[i];
			for (int j = 0; j < 4; j++) {
				out[expandStart[i] + j] |= (byte) (limb >> 8 * j);
			}
		}
		return out;
	}
}
