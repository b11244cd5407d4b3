package analytics

/** Reports ad shows and clicks per ad position. */
object EventLogger {
    @JvmStatic
    fun sendAdEvent(eventName: String, position: String) {
        Analytics.logEvent(eventName, "position" to position)
    }
}
