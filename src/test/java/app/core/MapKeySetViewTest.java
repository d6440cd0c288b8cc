/*
 * Checks a key-set view over a map from keys to value lists. It must iterate in the map's order,
 * and compare and hash like a plain set. Removing keys must empty their lists, drop them from the
 * map and lower the multimap's total size. It also checks that a sized empty value returns itself
 * from its view methods.
 */
package app.core;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class MapKeySetViewTest {
	@Test
	public void viewsAndRemovesKeys() {
		final Map map = new LinkedHashMap();
		final List a = new ArrayList(List.of(1, 2));
		map.put("a", a);
		map.put("b", new ArrayList());
		map.put("c", new ArrayList(List.of(3)));
		final var multimap = new MapBasedMultimap(map);
		// totalSize has to match the element count set up above: 2 + 0 + 1 = 3.
		multimap.totalSize = 3;
		final var view = new MapKeySetView(multimap, map);

		final Set keys = Set.of("a", "b", "c");
		assertEquals(List.of("a", "b", "c"), new ArrayList(view));
		assertTrue(view.equals(keys));
		assertEquals(keys.hashCode(), view.hashCode());
		assertTrue(view.containsAll(List.of("a", "c")));
		assertFalse(view.containsAll(List.of("a", "z")));

		// Removing "a" clears its two-element list in place, so the total falls from 3 to 1.
		assertTrue(view.remove("a"));
		assertTrue(a.isEmpty());
		assertEquals(1, multimap.totalSize);
		// The empty list under "b" makes remove report false, yet the key is still dropped from
		// the map.
		assertFalse(view.remove("b"));
		assertFalse(map.containsKey("b"));
		assertFalse(view.remove("z"));

		view.clear();
		assertTrue(map.isEmpty());
		assertEquals(0, multimap.totalSize);
	}

	@Test
	public void sizedEmptyValueReturnsItself() {
		final var value = new SizedEmptyValue(4);
		assertEquals(4, value.size());
		assertSame(value, value.reversed());
		assertSame(value, value.subList(1, 2));
		assertSame(value, value.subSet("a", "b", null));
		assertSame(value, value.tailSet(true, false));
	}
}
