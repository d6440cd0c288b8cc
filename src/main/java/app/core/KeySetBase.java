package app.core;

import java.util.AbstractSet;
import java.util.Map;

/** A set over the keys of {@link #map}. */
public abstract class KeySetBase extends AbstractSet {
	/**
	 * Subclasses supply iterator(); AbstractSet builds contains and remove on it.
	 */
	public final Map map;

	public KeySetBase(final Map map) {
		this.map = map;
	}

	@Override
	public int size() {
		return this.map.size();
	}
}
