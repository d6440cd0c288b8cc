/*
 * An empty interface typing the context that reports are made in.
 */
package app.core;

public interface ReportContext {
}
