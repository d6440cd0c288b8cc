/*
 * Wraps a LogConfig in a request object.
 */
package app.core;

public final class LogConfigRequest {
	public final LogConfig config;

	public LogConfigRequest(final LogConfig config) {
		this.config = config;
	}
}
