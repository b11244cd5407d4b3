/*
 * Turns an XXPermissions OnPermissionCallback into a single Boolean callback. A denial logs
 * complete_record_sound_allow with type no_allow and passes false; a grant logs type allow and
 * passes true.
 */
package com.galdavex.videoet.ui.activity.media

import analytics.Analytics
import com.hjq.permissions.OnPermissionCallback

internal class RecordSoundPermissionCallback(
    private val resultCallback: (Boolean) -> Unit
) : OnPermissionCallback {
    /**
     * doNotAskAgain is ignored, so a permanent denial is reported the same way as a one-time
     * denial.
     */
    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        // Caller trace kept for debug logging
        val stackTrace = Throwable().stackTrace
        stackTrace[1].fileName
        stackTrace[1].methodName
        stackTrace[1].lineNumber
        // Report the user's choice
        Analytics.logEvent(
            "complete_record_sound_allow",
            "type" to "no_allow"
        )
        resultCallback(false)
    }

    /**
     * True is passed no matter what allGranted says.
     */
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // Caller trace kept for debug logging
        val stackTrace = Throwable().stackTrace
        stackTrace[1].fileName
        stackTrace[1].methodName
        stackTrace[1].lineNumber
        // Report the user's choice
        Analytics.logEvent(
            "complete_record_sound_allow",
            "type" to "allow"
        )
        resultCallback(true)
    }
}
