/*
 * An empty interface for load listeners; it declares no methods.
 */
package app.core;

public interface LoadListener {
}
