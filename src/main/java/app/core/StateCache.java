package app.core;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** Cached entries, stored in {@link #storage}; code waiting for a change waits on the cache. */
public final class StateCache {
	public final Map<String, String> pendingEntries = new HashMap<>();
	public final Map<String, String> entries = new HashMap<>();
	public final SharedPreferences storage;

	public StateCache(final SharedPreferences storage) {
		this.storage = storage;
	}

	/** Replaces the stored entries with {@link #entries}. */
	public final void persist() {
		// Clearing first drops stored keys no longer in entries; commit writes before returning.
		final SharedPreferences.Editor editor = this.storage.edit().clear();
		for (final Map.Entry<String, String> entry : this.entries.entrySet()) {
			editor.putString(entry.getKey(), entry.getValue());
		}
		editor.commit();
	}

	/**
	 * notifyAll needs the cache's monitor; without synchronized it throws
	 * IllegalMonitorStateException.
	 */
	public final synchronized void notifyChanged() {
		notifyAll();
	}
}
