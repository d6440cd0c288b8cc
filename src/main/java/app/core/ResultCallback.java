/*
 * Receives either a successful result or the error of a failure.
 */
package app.core;

public interface ResultCallback {
	void onSuccess(Object result);

	void onFailure(Throwable error);
}
