/*
 * Pairs an event reporter with the context its reports are made in.
 */
package app.core;

public final class ReportingListener {
	public final EventReporter reporter;
	public final ReportContext context;

	public ReportingListener(final EventReporter reporter, final ReportContext context) {
		this.reporter = reporter;
		this.context = context;
	}
}
