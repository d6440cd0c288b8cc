package app.ads;

import app.util.Utilities;

/** The services shared by the ad code. */
public final class AdServices {
    public static final AdServices instance = new AdServices();

    public final Utilities utilities = new Utilities();
    public final EventTracker eventTracker = new EventTracker();
}
