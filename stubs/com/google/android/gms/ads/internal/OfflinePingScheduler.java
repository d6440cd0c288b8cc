package com.google.android.gms.ads.internal;

import app.util.OfflinePingSender;
import app.wrapper.ValueWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' offline ping sender, which schedules the sending of buffered
 * pings: it keeps the contexts a send was scheduled for.
 */
public final class OfflinePingScheduler implements OfflinePingSender {
    public final List<Object> scheduled = new ArrayList<>();

    @Override
    public void scheduleOfflinePing(ValueWrapper context) {
        scheduled.add(context.value);
    }
}
