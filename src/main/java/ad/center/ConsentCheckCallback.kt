/*
 * Turns the consent callback into a suspended result. True stores 1 and false stores 2 under a
 * settings key before resuming. An error resumes with null and stores nothing.
 */
package ad.center

import com.anythink.core.api.NetTrafficeCallback
import kotlin.coroutines.Continuation
import app.settings.SettingsStore

class ConsentCheckCallback(private val resultContinuation: Continuation<Boolean?>) : NetTrafficeCallback {
    override fun onResultCallback(constraintVector: Boolean) {
        val state = if (constraintVector) 1 else 2
        SettingsStore.instance.putInt(state, "eqV40Udz")
        resultContinuation.resumeWith(Result.success(constraintVector))
    }

    override fun onErrorCallback(reason: String) {
        resultContinuation.resumeWith(Result.success(null))
    }
}
