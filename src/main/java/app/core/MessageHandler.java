package app.core;

import java.util.Map;

/** Handles a message sent to its host, given the host and the message parameters. */
public interface MessageHandler {
	/**
	 * In AdWebView, host is the view itself and params arrive unchanged.
	 */
	void apply(Object host, Map params);
}
