/*
 * Supplies an object on each call to get.
 */
package app.core;

public interface InstanceProvider {
	Object get();
}
