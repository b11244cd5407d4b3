/*
 * Clickable text span that opens AudioAppActivity when tapped and draws its text in the app's c5
 * colour with no underline.
 */
package app.ui.helpers

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.set.AudioAppActivity
import com.galdavex.videoet.ui.activity.set.AudioSettingActivity

class AudioSettingLinkSpan(val activity: AudioSettingActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val context = widget.context
        context.startActivity(Intent(context, AudioAppActivity::class.java))
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link colour and underline first; the next two lines then
        // override both.
        super.updateDrawState(ds)
        // The colour is resolved from the held activity, while onClick uses the tapped view's
        // context.
        ds.color = ContextCompat.getColor(activity, R.color.c5)
        ds.isUnderlineText = false
    }
}
