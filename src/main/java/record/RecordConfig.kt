/*
 * Holds one recording setup: option indices (resolution, quality, fps, direction, countDown) next
 * to the concrete values derived from them, plus audio encoder parameters.
 */
package record

import app.startup.AppContextHolder
import com.free.screenrecorder.videoeditor.R

/**
 * isCodecSupport marks whether encoder checks consider only the c2.android.avc.encoder codec.
 */
data class RecordConfig(
    var resolution: Int = 1,
    var quality: Int = 0,
    var fps: Int = 0,
    var direction: Int = 0,
    var countDown: Int = 1,

    var height: Int = 1280,
    var width: Int = 720,
    var resolutionValue: Int = 720,
    var fpsValue: Int = 90,
    var bitValue: Int = 12000000,

    var directionValue: String = AppContextHolder.getAppContext().resources.getString(R.string.sr666_sr_setting_video_orientation_auto),
    var countDownValue: Int = 3,

    var audioBitRate: Int = 128000,
    var sampleRateInHz: Int = 44100,
    val channelCount: Int = 1,

    var isCodecSupport: Boolean = false
)
