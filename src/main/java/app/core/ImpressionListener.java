/*
 * An empty interface; ImpressionListenerProvider returns instances of it.
 */
package app.core;

public interface ImpressionListener {
}
