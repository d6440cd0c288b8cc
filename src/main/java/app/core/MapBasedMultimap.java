package app.core;

import java.util.Map;

/** A multimap kept as a map from each key to its collection of values. */
public class MapBasedMultimap {
	public final Map map;
	/** The number of values in all collections. */
	public int totalSize;

	public MapBasedMultimap(final Map map) {
		this.map = map;
	}

	/**
	 * Callers keep totalSize equal to the sum of all collection sizes; count is taken as given.
	 */
	public static void subtractSize(final MapBasedMultimap multimap, final int count) {
		multimap.totalSize -= count;
	}
}
