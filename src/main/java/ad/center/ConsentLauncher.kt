package ad.center

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job

class ConsentLauncher(
    private val activity: FragmentActivity,
    private val prefs: SharedPreferences
) : () -> Unit {
    /**
     * The block starts once the activity reaches CREATED and is cancelled along with its
     * lifecycle.
     */
    fun launch(): Job = activity.lifecycleScope.launchWhenCreated {
        ConsentSyncTask(activity, prefs, "IABTCF_TCString").run()
    }

    /** Runs the sync: at the splash, and again from TcStringChangeListener when the string changes. */
    override fun invoke() {
        launch()
    }
}
