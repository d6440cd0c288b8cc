package app.core;

public final class MediaUtil
{
	/** CRC-8 of each byte value, polynomial 0x07. */
	public static final int[] crc8Table = new int[256];

	static {
		for (int i = 0; i < 256; i++) {
			int crc = i;
			for (int bit = 0; bit < 8; bit++) {
				// (crc >> 7) is the top bit, so 0x07 is XORed in only when a set bit shifts out;
				// crc8Table[1] is 0x07.
				crc = (crc << 1 ^ (crc >> 7) * 0x07) & 0xFF;
			}
			crc8Table[i] = crc;
		}
	}
}
