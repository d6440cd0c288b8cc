/*
 * Turns an input into a pending result, or fails with AdLoadException.
 */
package app.core;

public interface AsyncTransform {
	PendingResult extract(Object input) throws AdLoadException;
}
