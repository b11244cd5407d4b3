/*
 * Function object that calls startRecordingService on the given RecordActivity when invoked.
 */
package com.galdavex.videoet.ui.activity.media

internal class RecordActivityAction(private val activity: RecordActivity) : () -> Unit {
    override fun invoke() {
        activity.startRecordingService()
    }
}
