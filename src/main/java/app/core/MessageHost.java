/*
 * Lets a host register a message handler under a name.
 */
package app.core;

public interface MessageHost {
	void addMessageHandler(String name, MessageHandler handler);
}
