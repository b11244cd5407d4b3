/*
 * Callback taking a consent result that ignores the flag and always refreshes MainActivity's UI.
 */
package com.galdavex.videoet.ui.activity

class ConsentResultHandler(private val activity: MainActivity) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        activity.refreshUi()
    }
}
