/*
 * Creates a new listener wrapper on every get call, taking a fresh listener from provider each
 * time. kind picks the listener type and executor. Kinds 1 to 3 pair the listener with the default
 * executor after a null check. Kind 0 builds a reporting listener from a context read through
 * dependency. Any other kind uses the fallback executor.
 */
package app.core;

/**
 * Builds a listener wrapper whose kind is chosen by {@link #kind}, delegating to {@link #provider}.
 */
public final class ProviderFactory implements InstanceFactory {

  public final int kind;
  public final InstanceProvider provider;
  public final Object dependency;

  /**
   * This constructor always sets kind 4, which takes the default branch and never reads
   * dependency.
   */
  public ProviderFactory(final ComponentHolder dependency, final InstanceProvider provider) {
    kind = 4;
    this.dependency = dependency;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    switch (kind) {
      case 0: {
        final EventReporter reporter = (EventReporter) this.provider.get();
        // Kind 0 needs dependency to be a ReportModule; any other object fails the cast with
        // ClassCastException.
        final ReportContext context = ((ReportModule) this.dependency).getContext();
        return new ReportingListener(reporter, context);
      }
      case 1: {
        final LoadListener listener = (LoadListener) this.provider.get();
        final PooledExecutor executor = AdExecutors.defaultExecutor;
        CryptoUtil.checkNotNull(executor);
        return new ListenerWithExecutor(listener, executor);
      }
      case 2: {
        final ClickListener listener = (ClickListener) this.provider.get();
        final PooledExecutor executor = AdExecutors.defaultExecutor;
        CryptoUtil.checkNotNull(executor);
        return new ListenerWithExecutor(listener, executor);
      }
      case 3: {
        final ImpressionListener listener = ((ImpressionListenerProvider) this.provider).get();
        final PooledExecutor executor = AdExecutors.defaultExecutor;
        CryptoUtil.checkNotNull(executor);
        return new ListenerWithExecutor(listener, executor);
      }
      default: {
        final ShowListener listener = (ShowListener) this.provider.get();
        return new ListenerWithExecutor(listener, AdExecutors.fallbackExecutor);
      }
    }
  }

  public ProviderFactory(final InstanceProvider provider, final InstanceProvider dependency, final int kind) {
    this.kind = kind;
    this.provider = provider;
    this.dependency = dependency;
  }
}
