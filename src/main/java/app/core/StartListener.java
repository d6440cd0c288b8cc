/*
 * Receives a start notification through onStart, with no arguments.
 */
package app.core;

public interface StartListener
{
	void onStart();
}
