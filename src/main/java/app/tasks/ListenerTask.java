/*
 * Defers one listener call: run passes the stored event to the stored listener and throws
 * NullPointerException if that is null.
 */
package app.tasks;

import app.core.AdViewListener;

/** Hands an event to a listener. */
public final class ListenerTask implements Runnable {
    public final AdViewListener listener;
    public final int event;

    public ListenerTask(AdViewListener listener, int event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public void run() {
        listener.onAdEvent(event);
    }
}
