package app.core;

import java.util.ArrayList;
import java.util.List;

/** Keeps the events it receives, in order. */
public final class DefaultAdViewListener implements AdViewListener {
	public final AdMonitor monitor = new AdMonitor();
	public final List<Integer> events = new ArrayList<>();

	@Override
	public final void onAdEvent(final int event) {
		// Keeps duplicates and arrival order; monitor is left untouched.
		this.events.add(event);
	}
}
