package analytics;

/**
 * Listener with two no-op default callbacks; implementers override only what they need.
 */
public interface StateListener {

    default void onStateChanged(boolean active) {
    }

    default void onEnter() {
    }
}
