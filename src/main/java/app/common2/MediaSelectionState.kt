package app.common2

import com.free.screenrecorder.videoeditor.R

/**
 * What the media lists last found: the names of the playable recordings (the rename dialog refuses
 * these), the paths a picker scan could not read, and the labels of the four audio sources.
 */
object MediaSelectionState {
    var selectedNames: MutableList<String> = ArrayList()

    var selectedPaths: MutableList<String> = ArrayList()

    /** Indexed by the stored audio source: 0 microphone, 1 internal, 2 both, 3 mute. */
    val labelResIds = intArrayOf(
        R.string.sr666_sr_setting_video_audio_micro_title,
        R.string.sr666_sr_setting_video_audio_internal_title,
        R.string.sr666_sr_setting_video_audio_micro_and_internal_title,
        R.string.sr666_sr_setting_video_audio_mute_title,
    )
}
