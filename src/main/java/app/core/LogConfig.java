/*
 * Holds one mutable flag telling whether logging is on.
 */
package app.core;

public final class LogConfig {
	public boolean loggingEnabled;
}
