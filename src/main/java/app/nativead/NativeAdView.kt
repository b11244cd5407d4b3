package app.nativead

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

/**
 * The view a native ad is bound into: the caller's title, description, call-to-action, icon and
 * media slots. The network adapters (showNative) fill the slots that are set.
 */
open class NativeAdView(context: Context) : RelativeLayout(context) {
    var titleView: View? = null
    var descView: View? = null
    var callToActionView: View? = null
    var adIconView: ViewGroup? = null
    var mediaView: ViewGroup? = null
}
