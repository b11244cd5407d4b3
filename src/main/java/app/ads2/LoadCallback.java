/*
 * Adapts SDK init callbacks to ReportConfig.report: success reports true with an empty message,
 * and failure reports false with the given message.
 */
package app.ads2;

public final class LoadCallback implements AdStateListener {
    public final ReportConfig callback;

    public LoadCallback(ReportConfig reportConfig) {
        callback = reportConfig;
    }

    @Override
    public void onLoaded() {
        callback.report(true, "");
    }

    @Override
    public void onFailed(String message) {
        callback.report(false, message);
    }
}
