/*
 * Walks a multimap's entry iterator and yields the keys; next keeps the entry it returned, so
 * remove must follow a call to next.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/** Iterates the keys of a {@link MapKeySetView}; removing one also drops its values from the multimap. */
public final class KeySetIterator implements Iterator {
	public final MapKeySetView view;
	public final Iterator entryIterator;
	public Map.Entry current;

	public KeySetIterator(final MapKeySetView view, final Iterator entryIterator) {
		this.view = view;
		this.entryIterator = entryIterator;
	}

	@Override
	public final boolean hasNext() {
		return this.entryIterator.hasNext();
	}

	@Override
	public final Object next() {
		this.current = (Map.Entry)this.entryIterator.next();
		return this.current.getKey();
	}

	@Override
	public final void remove() {
		this.entryIterator.remove();
		// The removed entry is still reachable through current, so its size is subtracted before
		// the collection is cleared, keeping totalSize equal to the values left.
		final Collection collection = (Collection)this.current.getValue();
		MapBasedMultimap.subtractSize(this.view.multimap, collection.size());
		collection.clear();
	}
}
