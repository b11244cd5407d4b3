package callback

/** Told whether stopping the recording released everything. */
interface StopCallback {
    fun onResult(success: Boolean)
}
