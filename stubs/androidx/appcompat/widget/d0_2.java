package androidx.appcompat.widget;

/** Stand-in for AppCompat's string helper: the text followed by the number. */
public final class d0_2 {
    public static String b(String text, int number) {
        return text + number;
    }
}
