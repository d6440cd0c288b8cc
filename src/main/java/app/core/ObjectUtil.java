/*
 * One static helper: equality where null equals only null, otherwise a.equals(b).
 */
package app.core;

public final class ObjectUtil
{
	/** Null-safe equals. */
	public static boolean equal(final Object a, final Object b) {
		return a == b || a != null && a.equals(b);
	}
}
