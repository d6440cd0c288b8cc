/*
 * Maps a database object to a result through one apply call.
 */
package app.core;

public interface DatabaseCallback {
	Object apply(Object database);
}
