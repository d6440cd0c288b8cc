package app.core;

/** A listener together with the executor its calls run on. */
public final class ListenerWithExecutor {
	/**
	 * Both are kept as given; the listener is untyped.
	 */
	public final Object listener;
	public final ListeningExecutor executor;

	public ListenerWithExecutor(final Object listener, final ListeningExecutor executor) {
		this.listener = listener;
		this.executor = executor;
	}
}
