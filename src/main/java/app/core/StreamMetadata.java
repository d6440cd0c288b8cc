/*
 * Holds five immutable stream values: sample rate in Hz, its header key, channel count, the
 * bits-per-sample key and the largest block size.
 */
package app.core;

/** What a FLAC stream's frame headers must match. */
public final class StreamMetadata
{
	public final int sampleRate;
	public final int sampleRateKey;
	public final int channels;
	public final int bitsPerSampleKey;
	public final int maxBlockSize;

	public StreamMetadata(final int sampleRate, final int sampleRateKey, final int channels, final int bitsPerSampleKey, final int maxBlockSize) {
		this.sampleRate = sampleRate;
		this.sampleRateKey = sampleRateKey;
		this.channels = channels;
		this.bitsPerSampleKey = bitsPerSampleKey;
		this.maxBlockSize = maxBlockSize;
	}
}
