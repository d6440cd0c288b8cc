/*
 * Consumes an object and returns nothing.
 */
package app.core;

public interface ObjectCallback
{
	void consume(Object o);
}
