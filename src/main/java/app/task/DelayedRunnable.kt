package app.task

import androidx.fragment.app.DialogFragment

/**
 * Posted by a loading dialog when it shows: closes the dialog if it is still up when it runs.
 * [postedAt] is the time it was posted.
 */
class DelayedRunnable(val kind: Int, val postedAt: Long, val dialog: DialogFragment) : Runnable {
    override fun run() {
        if (dialog.isAdded && dialog.dialog?.isShowing == true) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
