package ad.center

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job

class ConsentLauncher(
    private val activity: FragmentActivity,
    private val prefs: SharedPreferences
) {
    /**
     * The block starts once the activity reaches CREATED and is cancelled along with its
     * lifecycle.
     */
    fun launch(): Job = activity.lifecycleScope.launchWhenCreated {
        ConsentSyncTask(activity, prefs, "IABTCF_TCString").run()
    }
}
