package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the media picker screen: the title it shows (select a video or a screenshot).
 */
class PickerViewModel : ViewModel() {
    @JvmField
    val text = MutableLiveData<String>()
}
