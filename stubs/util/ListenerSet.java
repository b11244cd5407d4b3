// Stand-in for media3 util ListenerSet under the name the code imports (only its Event callback).
package util;

public final class ListenerSet {
    public interface Event<T> {
        void invoke(T listener);
    }
}
