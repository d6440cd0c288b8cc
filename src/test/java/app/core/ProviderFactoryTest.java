/*
 * Checks which wrapper the provider factory builds for each kind number. Kind 0 pairs the listener
 * with the module's report context. Kinds 1, 2, 3 and 7, and the ComponentHolder constructor, wrap
 * the listener with an executor.
 */
package app.core;

import static org.junit.Assert.*;

import org.junit.Test;

public class ProviderFactoryTest {
	interface AnyListener extends EventReporter, LoadListener, ClickListener, ImpressionListener, ShowListener {}

	private final AnyListener listener = new AnyListener() {};

	/**
	 * The cast fails unless get() built a ListenerWithExecutor, and both of its fields must be the
	 * exact instances passed in.
	 */
	private void assertWrapped(final ListeningExecutor executor, final InstanceFactory factory) {
		final ListenerWithExecutor wrapper = (ListenerWithExecutor)factory.get();
		assertSame(listener, wrapper.listener);
		assertSame(executor, wrapper.executor);
	}

	@Test
	public void buildsEachKind() {
		final ReportContext context = new ReportContext() {};
		final ReportModule module = new ReportModule() {
			public ReportContext getContext() { return context; }
			public Object get() { return null; }
		};
		final ReportingListener reporting = (ReportingListener)new ProviderFactory(() -> listener, module, 0).get();
		assertSame(listener, reporting.reporter);
		assertSame(context, reporting.context);
		assertWrapped(AdExecutors.defaultExecutor, new ProviderFactory(() -> listener, null, 1));
		assertWrapped(AdExecutors.defaultExecutor, new ProviderFactory(() -> listener, null, 2));
		// Kind 3 is given an ImpressionListenerProvider here; with a plain provider, get() throws
		// ClassCastException, as checked below.
		assertWrapped(AdExecutors.defaultExecutor, new ProviderFactory((ImpressionListenerProvider)() -> listener, null, 3));
		// Kind 7 and the ComponentHolder form use the fallback executor, not the default one.
		assertWrapped(AdExecutors.fallbackExecutor, new ProviderFactory(() -> listener, null, 7));
		assertWrapped(AdExecutors.fallbackExecutor, new ProviderFactory(new ComponentHolder() {}, () -> listener));
		// With a lambda module returning null, kind 0 fails with ClassCastException instead of
		// building a reporting listener.
		assertThrows(ClassCastException.class, () -> new ProviderFactory(() -> listener, () -> null, 0).get());
		assertThrows(ClassCastException.class, () -> new ProviderFactory(() -> listener, null, 3).get());
	}
}
