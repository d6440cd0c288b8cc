package androidx.activity.result;

/** Stand-in for Google Mobile Ads' full-screen content callback: f() on dismissal. */
public abstract class c_2 {
    public abstract void f();
}
