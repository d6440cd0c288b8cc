/*
 * Key-set view over a multimap's backing map whose removals keep the multimap's total value count
 * in step. Containment, equality and hashing defer to the map's own key set, while iteration wraps
 * the map's entry iterator in a KeySetIterator.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public class MapKeySetView extends KeySetBase
{
	public final MapBasedMultimap multimap;

	public MapKeySetView(final MapBasedMultimap multimap, final Map map) {
		super(map);
		this.multimap = multimap;
	}

	@Override
	public final Iterator iterator() {
		return new KeySetIterator(this, this.map.entrySet().iterator());
	}

	@Override
	public final boolean containsAll(final Collection collection) {
		return this.map.keySet().containsAll(collection);
	}

	@Override
	public final boolean equals(@CheckForNull final Object o) {
		return o == this || this.map.keySet().equals(o);
	}

	@Override
	public final int hashCode() {
		return this.map.keySet().hashCode();
	}

	/**
	 * Clears the removed collection before subtracting its former size from the multimap, and
	 * returns true only when the key had at least one value; an absent key changes nothing.
	 */
	@Override
	public final boolean remove(@CheckForNull final Object key) {
		final Collection collection = (Collection)this.map.remove(key);
		if (collection != null) {
			final int size = collection.size();
			collection.clear();
			MapBasedMultimap.subtractSize(this.multimap, size);
			if (size > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes key by key through the iterator rather than clearing the map, so each removal goes
	 * through KeySetIterator.remove.
	 */
	@Override
	public final void clear() {
		final Iterator iterator = this.iterator();
		while (iterator.hasNext()) {
			iterator.next();
			iterator.remove();
		}
	}
}
