// Stand-in for a shrunk Facebook SDK instrument class (only its enabled flag).
package c7;

public final class h_2 {
    public static boolean n;
}
