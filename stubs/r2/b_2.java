package r2;

/** Stand-in for Google Mobile Ads' initialisation-complete listener. */
public interface b_2 {
    void a();
}
