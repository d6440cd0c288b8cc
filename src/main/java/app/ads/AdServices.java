package app.ads;

/** The services shared by the ad code. */
public final class AdServices {
    /**
     * One shared instance; its eventTracker is made with it and never replaced.
     */
    public static final AdServices instance = new AdServices();

    public final EventTracker eventTracker = new EventTracker();
}
