/*
 * Holds one process-wide map from flag key to current value, seeded with both executor flags off
 * and an empty encoded keyset.
 */
package app.client;

import java.util.HashMap;
import java.util.Map;

import app.core.Flags;

/** Every flag's current value, starting from its default. */
public final class FlagSource
{
	public static final FlagSource instance = new FlagSource();

	public final Map<Object, Object> values = new HashMap<>();

	private FlagSource() {
		values.put(Flags.useAlternateExecutor, Boolean.FALSE);
		values.put(Flags.useDefaultExecutor, Boolean.FALSE);
		values.put(Flags.encodedKeyset, "");
	}
}
