package app.core;

import java.lang.reflect.Method;

/** Finds a method by its class and method names; the caller supplies it. */
public interface MethodLocator
{
	/**
	 * May return null; tryInitialize then returns false.
	 */
	Method findMethod(String className, String methodName);
}
