// Stand-in for media3 common util ListenerSet (only its Event callback).
package androidx.media3.common.util;

public final class ListenerSet {
    public interface Event<T> {
        void invoke(T listener);
    }
}
