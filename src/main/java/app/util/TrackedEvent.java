/*
 * Wraps the data of one tracked event, unchanged.
 */
package app.util;

public final class TrackedEvent {
    public final Object data;

    public TrackedEvent(Object data) {
        this.data = data;
    }
}
