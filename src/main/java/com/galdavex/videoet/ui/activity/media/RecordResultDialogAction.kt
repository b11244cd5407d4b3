/*
 * Function object that calls notifyRefreshAndFinish on the given RecordResultDialogActivity when
 * invoked.
 */
package com.galdavex.videoet.ui.activity.media

internal class RecordResultDialogAction(private val activity: RecordResultDialogActivity) : () -> Unit {
    override fun invoke() {
        activity.notifyRefreshAndFinish()
    }
}
