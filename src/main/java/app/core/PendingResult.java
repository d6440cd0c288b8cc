/*
 * An empty interface for the results that AsyncTransform returns.
 */
package app.core;

public interface PendingResult {
}
