package app.core;

/**
 * Reads big-endian values from data, starting at position, and FLAC's UTF-8-like coded numbers of
 * up to seven bytes (36 bits).
 */
public final class ByteReader
{
	public byte[] data;
	public int position;

	public ByteReader(final byte[] data) {
		this.data = data;
	}

	public int readUnsignedByte() {
		return data[position++] & 0xFF;
	}

	public int readUnsignedShort() {
		return readUnsignedByte() << 8 | readUnsignedByte();
	}

	public long readUnsignedInt() {
		// The cast to long comes before the shift, so 0xFFFF << 16 stays positive instead of
		// wrapping negative.
		return (long) readUnsignedShort() << 16 | readUnsignedShort();
	}

	public long readUtf8Long() {
		final int first = data[position] & 0xFF;
		// The count of leading one bits is the length; one alone marks a continuation byte.
		final int ones = Integer.numberOfLeadingZeros(~(first << 24));
		// 0xFF has no valid form; ones == 0 is a single byte below 0x80.
		if (ones == 1 || ones == 8) {
			throw new NumberFormatException("Invalid first byte: " + first);
		}
		final int length = Math.max(ones, 1);
		// The mask is 0xFF >>> (ones + 1): for C2 80, ones is 2, 0xC2 & 0x1F is 2, and the value
		// is 2 << 6 | 0 = 128.
		long value = first & 0xFF >>> ones + 1;
		for (int i = 1; i < length; i++) {
			final int next = data[position + i] & 0xFF;
			if ((next & 0xC0) != 0x80) {
				throw new NumberFormatException("Invalid continuation byte: " + next);
			}
			value = value << 6 | next & 0x3F;
		}
		// position moves only after every byte checks out, so on an exception it still points at
		// the first byte.
		position += length;
		return value;
	}
}
