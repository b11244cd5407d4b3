/*
 * Handles the result of a token task. On success it starts an IO coroutine that uploads the token,
 * unless SettingsStore already holds the same token and its last check was under 24 hours ago.
 * After a successful upload it saves the token and the check time. Failed tasks and null or empty
 * tokens are only logged.
 */
package app.fcm

import app.common.LogUtil.logInfo
import app.model.PushTokenParams
import app.network.RequestHelper
import app.settings.SettingsStore
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val KEY_FCM_TOKEN = "9AfOvFaI"
private const val KEY_LAST_CHECK_TIME = "ww5qVOV8"

class FcmHelper : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            val token = task.result as String?

            //判断是否已经上传
            CoroutineScope(Dispatchers.IO).launch {

                // Null and empty tokens both go to the final else branch, which only logs.
                if (token != null && token.isNotEmpty()) {
                    //判断是否已经上报
                    val lastCheckTime = SettingsStore.getStore().getLong(KEY_LAST_CHECK_TIME, 0)
                    val currentTimeMillis = System.currentTimeMillis()

                    //token不一致，或者超过24小时
                    val isUploaded = SettingsStore.getStore().getStringOrEmpty(KEY_FCM_TOKEN) == token && currentTimeMillis - lastCheckTime <= 1000 * 60 * 60 * 24

                    if (isUploaded) {
                        logInfo("Fcm Token = $token, Uploaded")
                        return@launch
                    }

                    logInfo("FcmToken = $token, start to up")

                    //延迟上报
                    delay(1000 * 2)

                    val response = RequestHelper.execute<String> {
                        upload(PushTokenParams(token))
                    }

                    // Only code 0 saves the token and time, so after a failure the next completion
                    // tries the upload again.
                    if (response.code == 0) {
                        logInfo("Fcm Token Upload Suc")

                        //存储
                        SettingsStore.getStore().putValue(token, KEY_FCM_TOKEN)
                        // Saves the time read before the two-second delay and the request, not the
                        // time the upload finished.
                        SettingsStore.getStore().putValue(currentTimeMillis, KEY_LAST_CHECK_TIME)

                    } else {
                        logInfo("Fcm Token Upload Fail")
                    }

                } else {
                    logInfo("Fcm Token = $token, null")
                }
            }
        } else {
            logInfo("Init failed, exception = ${task.exception}")
        }
    }

    companion object {
        /** String concatenation the data-binding mapper uses for its error messages. */
        @JvmStatic
        fun concatWithObject(prefix: String, value: Any?): String = prefix + value
    }

}
