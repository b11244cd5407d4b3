package callback

/** The steps of one RecordTask run; the task also hands it to stop() as its StopCallback. */
interface RecordCallback : StopCallback {
    fun onPrepared()
    fun onStartFailed()
    fun onStarted(code: String, success: Boolean)
    fun onStartResult(code: String, success: Boolean)
    fun onRecording(code: String)
    fun onStopped()
    fun onEnded(duration: Long, movePath: String)
    fun onEndFailed()

    /** An exception that escaped the run ends the recording as failed. */
    fun onError(e: Exception) {
        e.printStackTrace()
        onEndFailed()
    }
}
