package state

import androidx.lifecycle.MutableLiveData
import app.settings.SettingsStore

/**
 * What the audio settings screen shows for the picked source: one flag per source (mic, internal,
 * both, mute) and the two volume bars with their stored values.
 */
class AudioModeState {
    val sectionVisible = MutableLiveData(false)
    val contentVisible = MutableLiveData(false)
    val extraVisible = MutableLiveData(false)
    val headerVisible = MutableLiveData(false)

    val microChecked get() = sectionVisible
    val internalChecked get() = contentVisible
    val bothChecked get() = extraVisible
    val muteChecked get() = headerVisible

    val volumeProgress = MutableLiveData(SettingsStore.getStoredLimitA())
    val pitchProgress = MutableLiveData(SettingsStore.getStoredLimitB())
    val volumeText = MutableLiveData("${volumeProgress.value}%")
    val pitchText = MutableLiveData("${pitchProgress.value}%")
}
