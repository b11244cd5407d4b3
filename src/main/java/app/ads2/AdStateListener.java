/*
 * Two-outcome load callback: onLoaded on success, or onFailed with a message.
 */
package app.ads2;

public interface AdStateListener {
    void onLoaded();

    void onFailed(String errorMessage);
}
