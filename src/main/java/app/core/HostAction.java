/*
 * Performs an action given a host object, returning nothing.
 */
package app.core;

public interface HostAction {
	void accept(Object host);
}
