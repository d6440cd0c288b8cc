package app.core;

import java.util.concurrent.ExecutorService;

/** A ListeningExecutor backed by a thread pool. */
public final class PooledExecutor implements ListeningExecutor {
	public final ExecutorService pool;

	public PooledExecutor(final ExecutorService pool) {
		this.pool = pool;
	}

	@Override
	public final void execute(final Runnable task) {
		// Once the pool is shut down, this throws RejectedExecutionException.
		pool.execute(task);
	}
}
