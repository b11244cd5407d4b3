/*
 * Function object that calls notifyRefreshAndFinish on the given RecordResultActivity when
 * invoked.
 */
package com.galdavex.videoet.ui.activity.media

internal class RecordResultAction(private val activity: RecordResultActivity) : () -> Unit {
    override fun invoke() {
        activity.notifyRefreshAndFinish()
    }
}
