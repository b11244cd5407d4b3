package app.callback

/**
 * What a screen is told about an ad scene: the waiting progress (0..1), whether an ad was shown,
 * and that the scene is over and the screen may move on. The ad code's other names for the end
 * of the scene lead to onClosed.
 */
interface AdResultListener {
    fun onProgress(progress: Float) {}

    fun onResult(shown: Boolean) {}

    fun onClosed() {}

    fun onResult() = onClosed()

    fun onDismissed() = onClosed()

    fun onAdClosed() = onClosed()

    fun onFailed() = onClosed()
}
