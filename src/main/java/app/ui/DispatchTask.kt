/*
 * A Runnable that takes only a target and selects an action by type; each branch casts target, so
 * a wrong target throws ClassCastException. Type 7 shows a first-use hint popup beside
 * HomeFloatRecordWidget, and type 8 runs a launch report through AppsFlyerTracker. The other types
 * forward to static helpers, and any unlisted type goes to UnclosedAdDetector.a.
 */
package app.ui

import android.app.Activity
import android.view.Gravity
import com.inmobi.media.n6_2
import com.inmobi.media.q9_2
import com.inmobi.media.rb_2
import com.inmobi.media.u6
import com.inmobi.media.v9_2
import com.inmobi.media.y1_2
import com.kwai.network.a.so
import com.kwai.network.library.switchconfig.model.AllianceSwitchModel
import com.galdavex.videoet.ui.widget.HomeFloatRecordWidget
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`
import com.vungle.ads.internal.session.UnclosedAdDetector
import analytics.Analytics
import analytics.AppsFlyerTracker
import analytics.LaunchReporter
import app.home.video.ViewUtils

class DispatchTask(
    @JvmField val target: Any,
    @JvmField val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> n6_2.a(target as n6_2)
            1 -> q9_2.D(target as q9_2)
            2 -> rb_2.b(target as rb_2)
            3 -> u6.b(target as u6)
            4 -> v9_2.b(target as v9_2)
            5 -> y1_2.a(target as y1_2)
            6 -> so.b(target as AllianceSwitchModel)
            7 -> {
                val widget = target as HomeFloatRecordWidget
                // The hint is skipped when the widget's activity is finishing; a context that is
                // not an Activity falls through and the hint is shown.
                if (widget.context is Activity) {
                    val context = widget.context
                    if ((context as Activity).isFinishing) {
                        return
                    }
                }
                Analytics.logEvent("first_hint_click_record_button")
                // Sizes fall back to zero when the popup or its content view is null, and
                // showAsDropDown is skipped when tipPopup is null.
                val measuredWidth = widget.tipPopup?.contentView?.measuredWidth ?: 0
                val context = widget.context
                val offsetX = ViewUtils.dpToPx(context, 6) + measuredWidth
                val popupHeight = widget.tipPopup?.contentView?.measuredHeight ?: 0
                // For a 100 px widget and a 40 px popup, offsetY is 140, and the popup moves up 70
                // from below the widget. Its top lands at 30 px and its centre at 50, matching the
                // widget's centre. The x offset places it popup width plus 6 dp to the left.
                val offsetY = widget.measuredHeight + popupHeight
                // Show the hint to the left of the widget, vertically centred on it
                widget.tipPopup?.showAsDropDown(widget, -offsetX, -offsetY / 2, Gravity.START)
            }
            8 -> {
                val tracker = target as AppsFlyerTracker
                // runModule runs only while tracking is not disabled.
                if (!AppsFlyerTracker.disabled) {
                    val reporter: LaunchReporter? =
                        if (AppsFlyerTracker.disabled) null else LaunchReporter()
                    tracker.runModule(reporter)
                }
            }
            9 -> `BannerAdImpl$adPlayCallback$1`.b(target as BannerAdImpl)
            else -> UnclosedAdDetector.a(target as UnclosedAdDetector)
        }
    }
}
