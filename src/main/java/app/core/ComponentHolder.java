/*
 * An empty interface for component holders; it declares no methods.
 */
package app.core;

public interface ComponentHolder {
}
