/*
 * Holds a single fixed integer index, set at construction.
 */
package app.core;

public final class IndexedHandler
{
	public final int index;

	public IndexedHandler(final int index) {
		this.index = index;
	}
}
