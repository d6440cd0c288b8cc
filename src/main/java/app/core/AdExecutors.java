package app.core;

import java.util.concurrent.Executors;

/** The three executors that selectPlatform and the listener wrappers choose from. */
public final class AdExecutors {
	/**
	 * One thread: tasks run one at a time, in the order submitted.
	 */
	public static final ListeningExecutor alternateExecutor = new PooledExecutor(Executors.newSingleThreadExecutor());
	/**
	 * Cached pool: tasks may run at the same time on several threads.
	 */
	public static final PooledExecutor defaultExecutor = new PooledExecutor(Executors.newCachedThreadPool());
	/** Runs each task at once on the calling thread. */
	public static final ListeningExecutor fallbackExecutor = Runnable::run;
}
