package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common2.LanguageHelper
import app.settings.SettingsStore
import com.free.screenrecorder.videoeditor.BuildConfig

/**
 * The texts and switches of the settings tab. The binding shows audioSetting on the audio row,
 * about on the video row, feedback on the orientation row, version on the countdown row,
 * videoSetting on the language row and language on the about row; the fragment and the dialogs
 * write them under the names of what they hold.
 */
class HomeSettingViewModel : ViewModel() {
    val audioSetting = MutableLiveData<String>()
    val about = MutableLiveData<String>()
    val feedback = MutableLiveData<String>()
    val version = MutableLiveData<String>()
    val videoSetting = MutableLiveData(
        LanguageHelper.languageValues.getOrNull(LanguageHelper.languageKeys.indexOf(LanguageHelper.getAppLanguage())) ?: ""
    )
    val language = MutableLiveData("V" + BuildConfig.VERSION_NAME)
    val toggleFirst = MutableLiveData(SettingsStore.getStore().getBooleanForKey("QbmUANTU", false))
    val toggleSecond = MutableLiveData(SettingsStore.getStore().getBooleanForKey("99PbgLDQ", false))

    val sourceLabel get() = audioSetting
    val resolution get() = about
    val direction get() = feedback
    val countDown get() = version

    /** The countdown label the countdown dialog reports. */
    val title get() = countDown

    /** The orientation label the orientation dialog reports. */
    val subtitle get() = direction
}
