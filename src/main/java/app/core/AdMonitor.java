package app.core;

/** Watches an ad view until stopped. */
public final class AdMonitor {
	public boolean stopped;

	/**
	 * Only sets the flag; nothing in this class clears it again.
	 */
	public final void stop() {
		this.stopped = true;
	}
}
