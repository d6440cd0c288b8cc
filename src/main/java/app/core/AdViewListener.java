/*
 * Receives ad events, each given as an integer code.
 */
package app.core;

public interface AdViewListener {
	void onAdEvent(int event);
}
