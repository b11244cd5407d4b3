/*
 * Deletes the media item that a scan reports and runs action on success. When the resolver throws
 * SecurityException, it launches a system delete-confirmation request, whose result returns to the
 * activity under requestCode.
 */
package app.common2

class MediaDeleteScanListener(private val activity: android.app.Activity, private val action: () -> Unit, private val requestCode: Int) :
    android.media.MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: android.net.Uri?) {
        // A null uri does nothing.
        uri?.let {
            activity.contentResolver?.run {
                try {
                    // delete returns a row count, so action runs even when zero rows were removed.
                    if (delete(it, null, null) != -1) {
                        action()
                    }
                } catch (e: java.lang.SecurityException) {
                    // Ask the user to confirm deleting media this app may not remove directly
                    try {

                        // Here action is not run; the user's answer arrives in the activity's
                        // result callback.
                        activity.startIntentSenderForResult(
                            android.provider.MediaStore.createDeleteRequest(
                                this,
                                listOf(it)
                            ).intentSender,
                            requestCode, null, 0, 0, 0, null
                        )
                    } catch (e1: Exception) {
                        e1.reportCrashlytics(
                            "4006",
                            "null"
                        )
                    }
                }
            }
        }
    }
}
