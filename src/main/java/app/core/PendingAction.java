/*
 * Runs a deferred action with no arguments or result.
 */
package app.core;

public interface PendingAction {
	void execute();
}
