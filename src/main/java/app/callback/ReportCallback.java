package app.callback;

/** The tracker's profile hook, run on the main thread once tracking has started. */
public interface ReportCallback {
    void onReport();
}
