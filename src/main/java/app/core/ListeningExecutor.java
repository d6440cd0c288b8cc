package app.core;

import java.util.concurrent.Executor;

/** An executor that the ad code hands its work to. */
public interface ListeningExecutor extends Executor {
}
