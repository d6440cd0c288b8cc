/*
 * Narrows InstanceProvider so that get returns an ImpressionListener.
 */
package app.core;

public interface ImpressionListenerProvider extends InstanceProvider {
	@Override
	ImpressionListener get();
}
