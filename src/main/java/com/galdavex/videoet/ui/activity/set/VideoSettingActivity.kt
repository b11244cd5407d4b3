/*
 * Shows the current video recording settings and shares a SettingsViewModel with the layout and
 * the setting listeners. onCoroutineStart reads the stored record config and fills the view model
 * with display strings for device, screen size, resolution, bitrate and frame rate. initData binds
 * that view model to the layout. The setting listeners write new choices back into the same
 * fields.
 */
package com.galdavex.videoet.ui.activity.set

import android.os.Build
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.ui.handlers.ViewBindingActivity
import com.free.screenrecorder.videoeditor.R
import app.binding.VideoSettingBindingBase
import screen.ScreenMetrics
import app.settings.SettingsStore
import app.base.StatusBars
import viewmodel.SettingsViewModel

class VideoSettingActivity : ViewBindingActivity<VideoSettingBindingBase>() {

    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes and the
     * listeners reach it through the activity.
     */
    val viewModel: SettingsViewModel by viewModels()
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override suspend fun onCoroutineStart() {
        val recordConfig = SettingsStore.getRecordConfig()
        viewModel.deviceModel.value =
            getString(R.string.sr666_sr_setting_video_quality_device) + ":" + Build.MODEL
        // Example: a 1080 by 2400 screen gives "1080*2400 (1080P)" after the label, taking the
        // width as the P figure.
        viewModel.screenResolution.value =
            getString(R.string.sr666_sr_setting_video_quality_screen_resolution) + ":" + ScreenMetrics.width() + "*" + ScreenMetrics.height() + " (" + ScreenMetrics.width() + "P)"
        viewModel.resolution.value = "${recordConfig.resolutionValue}p"
        // quality 0 shows the auto label; otherwise bitValue is divided by one million with
        // integer division, so 8_000_000 shows 8Mbps and 2_500_000 shows 2Mbps.
        viewModel.bitrate.value =
            if (recordConfig.quality == 0) getString(R.string.sr666_sr_setting_video_quality_data_rate_auto) else "${recordConfig.bitValue / 1_000_000}Mbps"
        // fps 0 shows the auto label; otherwise fpsValue is shown, e.g. 30FPS.
        viewModel.fps.value =
            if (recordConfig.fps == 0) getString(R.string.sr666_sr_setting_video_quality_fps_auto) else "${recordConfig.fpsValue}FPS"
    }


    override fun createBinding(): VideoSettingBindingBase {
        return DataBindingUtil.inflate(
            layoutInflater, R.layout.activity_video_setting,
            null, false, null
        )
    }

    override fun initViews() {
    }

    override fun initData() {
        StatusBars.setStatusBarTransparent(this, ContextCompat.getColor(this, R.color.c1_1))
        binding.lifecycleOwner = this
        binding.settingsListener = VideoSettingBackListener()
        binding.videoModel = viewModel
    }


    /**
     * Handler object passed to the layout binding.
     */
    inner class VideoSettingBackListener {
        val activity = this@VideoSettingActivity
    }


}
