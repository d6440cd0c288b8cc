/*
 * An abstract sequence that reports its size and returns reversed, sub-list, sub-set and tail-set
 * chains.
 */
package app.core;

import java.util.Comparator;

public abstract class ValueChain {
	public abstract int size();

	public abstract ValueChain reversed();

	public abstract ValueChain subList(int from, int to);

	public abstract ValueChain subSet(Object first, Object second, Comparator comparator);

	public abstract ValueChain tailSet(boolean first, boolean second);
}
