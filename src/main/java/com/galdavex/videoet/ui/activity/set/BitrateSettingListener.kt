/*
 * Writes each bitrate string it receives into the settings activity's view model, replacing the
 * shown value.
 */
package com.galdavex.videoet.ui.activity.set

class BitrateSettingListener(
    val videoSettingActivity: VideoSettingActivity
) : (String) -> Unit {
    override fun invoke(value: String) {
        videoSettingActivity.viewModel.bitrate.value = value
    }

}
