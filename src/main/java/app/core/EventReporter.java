/*
 * An interface with no methods, used as the type of ReportingListener's reporter.
 */
package app.core;

public interface EventReporter {
}
