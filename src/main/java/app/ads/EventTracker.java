package app.ads;

import java.util.ArrayList;
import java.util.List;

/** Keeps the data of the events tracked, in order. */
public final class EventTracker {
    public final List<Object> tracked = new ArrayList<>();

    /**
     * Keeps nulls and duplicates; ArrayList is unsynchronized, so callers on several threads must
     * lock.
     */
    public void track(Object data) {
        tracked.add(data);
    }
}
