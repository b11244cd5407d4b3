package fb;

/** Told when the app as a whole comes to the foreground (onStart) or leaves it (onStop). */
public interface LifecycleListener {
    void onStart();

    void onStop();
}
