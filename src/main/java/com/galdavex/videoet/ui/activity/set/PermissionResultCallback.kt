/*
 * When invoked with true, applies its mode through selectSource on the audio settings screen, and
 * false leaves everything unchanged.
 */
package com.galdavex.videoet.ui.activity.set

class PermissionResultCallback(
    private val activity: AudioSettingActivity,
    private val mode: Int
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        if (p1) {
            activity.selectSource(mode)
        }
    }
}
