/*
 * Value chain that carries only a fixed size. Reversing, slicing and every subset operation ignore
 * their arguments and return this same object, so the reported size never changes.
 */
package app.core;

import java.util.Comparator;

public final class SizedEmptyValue extends ValueChain
{
	public final int size;

	public SizedEmptyValue(final int size) {
		this.size = size;
	}

	@Override
	public final int size() {
		return this.size;
	}

	@Override
	public final ValueChain reversed() {
		return this;
	}

	@Override
	public final ValueChain subList(final int from, final int to) {
		return this;
	}

	@Override
	public final ValueChain subSet(final Object first, final Object second, final Comparator comparator) {
		return this;
	}

	@Override
	public final ValueChain tailSet(final boolean first, final boolean second) {
		return this;
	}
}
