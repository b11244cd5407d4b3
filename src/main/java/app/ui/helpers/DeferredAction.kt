/*
 * Runnable that puts several unrelated deferred actions behind one integer selector. Two ids open
 * the permission guide screen, and the rest pass the stored object to static helpers of the Vungle
 * ad SDK. context is typed Any, so each branch casts it to the type its id expects. Whoever
 * creates the action must pair the id and the object to match, or run throws ClassCastException.
 */
package app.ui.helpers

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.galdavex.videoet.ui.activity.media.PermissionGuideActivity
import com.galdavex.videoet.ui.activity.set.RecordPrepareActivity
import com.vungle.ads.BannerAd
import com.vungle.ads.`BannerAd$adPlayCallback$1`
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.`BaseFullscreenAd$play$2`
import com.vungle.ads.InitializationListener
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.omsdk.OMInjector

class DeferredAction(
    val context: Any,
    val actionId: Int
) : Runnable {
    /**
     * Runs the action selected by [actionId] on [context]:
     *  0, 1   → open PermissionGuideActivity in a new task
     *  2      → banner ad play callback
     *  3      → fullscreen ad play
     *  4      → Vungle initialization listener
     *  others → OMInjector
     */
    override fun run() {
        // Any id outside 0..4, negatives included, falls through to the last branch and needs an
        // OMInjector context.
        when (actionId) {
            0 -> {
                // Ids 0 and 1 start the same screen and differ only in the cast, which requires
                // RecordPrepareActivity here and any AppCompatActivity for id 1.
                val context = this.context as RecordPrepareActivity
                // Assigning flags replaces any existing ones, so FLAG_ACTIVITY_NEW_TASK is the
                // intent's only flag.
                context.startActivity(
                    Intent(context, PermissionGuideActivity::class.java)
                        .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                )
            }
            1 -> {
                val context = this.context as AppCompatActivity
                context.startActivity(
                    Intent(context, PermissionGuideActivity::class.java)
                        .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                )
            }
            2 -> `BannerAd$adPlayCallback$1`.d(context as BannerAd)
            3 -> `BaseFullscreenAd$play$2`.d(context as BaseFullscreenAd)
            4 -> VungleInitializer.a(context as InitializationListener)
            else      -> OMInjector.a(context as OMInjector)
        }
    }
}
