package app.core;

/**
 * listener may be null, so callers check it before each call.
 */
public final class AdViewHost {
	/** The listener of the ad view, or null. */
	public AdViewListener listener;
}
