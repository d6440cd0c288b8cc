/*
 * Declares a single no-argument action that a caller can perform.
 */
package app.core;

public interface ActionTarget
{
	void perform();
}
