/*
 * Copies selected Remote Config values into SettingsStore once a fetch task completes
 * successfully; failed tasks are ignored.
 */
package app.promo

import app.settings.SettingsStore
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigListener(val config: FirebaseRemoteConfig) : OnCompleteListener<Any?> {

    override fun onComplete(it: Task<Any?>) {
        if (it.isSuccessful) {
            try {
                val keysValues = config.all
                for ((key, entry) in keysValues) {
                    // Any key containing intcd matches, so if there are several such keys, the
                    // last one iterated overwrites the stored long.
                    if (key.contains("intcd")) {
                        SettingsStore.getInstance().putValue(entry.asLong(), "h6cgla5Y")
                        SettingsStore.getInstance().getLong("h6cgla5Y", 30)
                    }
                    if (key == "blacklist") {
                        SettingsStore.getInstance().putValue(entry.asString(), "8fKsfqAQ")
                    }
                }
            } catch (e: Exception) {
                // A value that cannot be read as a long throws here; the exception is recorded and
                // the remaining keys are not processed.
                FirebaseCrashlytics.getInstance().recordException(Throwable("RemoteConfig error=$e"))
            }
        }
    }
}
