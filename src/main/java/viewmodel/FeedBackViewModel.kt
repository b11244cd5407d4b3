package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The feedback screen: title is the feedback text, content the second field, counter the length
 * shown; submitSuccess is set once the backend took the feedback.
 */
class FeedBackViewModel : ViewModel() {
    val title = MutableLiveData<String>()
    val content = MutableLiveData<String>()
    val counter = MutableLiveData("0")
    val submitSuccess = MutableLiveData<Boolean>()

    /** The counter under the name the activity writes it. */
    val inputLength get() = counter
}
