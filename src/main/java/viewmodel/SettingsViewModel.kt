package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The texts of the video settings screen. The activity and the setting listeners write them under
 * what they hold; the binding shows title, subtitle and the first, second and third row values.
 */
class SettingsViewModel : ViewModel() {
    val deviceModel = MutableLiveData<String>()
    val screenResolution = MutableLiveData<String>()
    val resolution = MutableLiveData<String>()
    val fps = MutableLiveData<String>()
    val bitrate = MutableLiveData<String>()

    val title get() = deviceModel
    val subtitle get() = screenResolution
    val firstValue get() = resolution
    val secondValue get() = fps
    val thirdValue get() = bitrate
}
