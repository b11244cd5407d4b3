// Stand-in for media3 util ListenerSet (only its Event callback).
package mediautil;

public final class ListenerSet {
    public interface Event<T> {
        void invoke(T listener);
    }
}
