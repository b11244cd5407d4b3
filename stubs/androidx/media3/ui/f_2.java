// Stand-in for a shrunk class holding a static flag the Facebook crash-shield start sets.
package androidx.media3.ui;

public final class f_2 {
    public static boolean n;
}
