/*
 * A mutable sample number that matchesHeader fills in for its caller.
 */
package app.core;

public final class SampleNumberHolder
{
	public long sampleNumber;
}
