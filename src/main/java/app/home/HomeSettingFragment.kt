/*
 * Shows the settings screen's current values by posting them into a view model that the binding
 * reads as `state`. On each resume, a background coroutine reads the stored audio index. It resets
 * the index if it is out of range or if audio permission is missing, stores it, and posts its
 * label. It then posts resolution, countdown and direction from the stored record config. A
 * "refresh_audio" bus event posts the audio label again from the stored index, without those
 * checks.
 */
package app.home

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingFragment
import app.binding.SettingsBinding
import app.common.FlowBus
import com.free.screenrecorder.videoeditor.R
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import app.home.video.click
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.settings.SettingsStore
import app.common2.MediaSelectionState
import viewmodel.HomeSettingViewModel

class HomeSettingFragment : BaseBindingFragment<SettingsBinding>() {

    /**
     * Its LiveData fields are only set with postValue, because onResume writes them from an IO
     * thread.
     */
    val viewModel by viewModels<HomeSettingViewModel>()

    companion object {
        const val SETTINGS_INDEX = 0
    }

    override fun createBinding(): SettingsBinding =
        SettingsBinding.inflate(layoutInflater, null, false)

    override fun initViews() {
        // Keeps layout transitions on the scroll container from also animating the layouts above
        // it.
        binding?.scroll?.layoutTransition?.setAnimateParentHierarchy(false)
        binding?.setLifecycleOwner(this)
        binding?.callback = SettingsHandlers()
        binding?.state = viewModel
    }

    override fun initData() {
        binding?.switchTwo?.click {}
        binding?.switchOne?.click {}
        // Observed for the life of this fragment; the Boolean payload is ignored and only the
        // stored index is read.
        FlowBus.with<Boolean>("refresh_audio").observe(this) {
            viewModel.sourceLabel.postValue(
                getString(
                    MediaSelectionState.labelResIds[SettingsStore.getStoredCountA()]
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) {
            // Reset a stored index that is out of range
            // The store writes on IO and returns first, so the adjusted index is kept here too.
            var audioIndex = SettingsStore.getStoredCountA()
            // For example, with five labels the last valid index is 4, so a stored 7 is replaced
            // by 0.
            if (audioIndex > MediaSelectionState.labelResIds.size - 1) {
                SettingsStore.setStoredCountA(0.also { audioIndex = it })
            }
            // Without the audio permission, switch to index 3
            if (audioIndex != 3 && !XXPermissions.isGranted(
                    requireActivity(), Permission.RECORD_AUDIO
                )
            ) {
                SettingsStore.setStoredCountA(3.also { audioIndex = it })
            }
            viewModel.sourceLabel.postValue(
                getString(
                    MediaSelectionState.labelResIds[audioIndex]
                )
            )
            SettingsStore.getRecordConfig().run {
                this.toString()
                // A resolutionValue of 720 is shown as "720p".
                viewModel.resolution.postValue("${this.resolutionValue}p")
                // The test reads countDown but the text uses countDownValue: 0 shows the close
                // string, otherwise a value such as 3 shows as "3s".
                viewModel.countDown.postValue(
                    if (this.countDown == 0) requireContext().getString(R.string.sr666_sr_close) else "${this.countDownValue}s"
                )
                viewModel.direction.postValue(this.directionValue)
            }
        }
    }

    inner class SettingsHandlers {
        val fragment = this@HomeSettingFragment
    }
}
