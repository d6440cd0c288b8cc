package app.core;

/** A provider that also holds the context its reports are made in. */
public interface ReportModule extends InstanceProvider {
	/**
	 * Returns the context paired with this provider's instances.
	 */
	ReportContext getContext();
}
