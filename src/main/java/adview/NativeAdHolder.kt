package adview

import android.content.Context
import android.widget.TextView
import app.nativead.NativeAdView

/** The native ad view OmManager builds from a scene's ad layout: its slots plus the layout's "Ad" badge. */
class NativeAdHolder(context: Context) : NativeAdView(context) {
    var adFlagView: TextView? = null
}
