// Stand-in for a shrunk media3 internal: a callback handed an Exception.
package x1;

public final class f_2 {
    public interface a_2 {
        void e(Exception exception);
    }
}
