/*
 * Shows a tip about the system recording permission, with a subtitle that names the app, and runs
 * an optional callback when closed. The binding requires five views to exist but keeps only the
 * close icon, the OK text and the subtitle. The avatar and the title are checked only for
 * presence. Tapping either kept control dismisses first and then invokes onConfirm.
 */
package app.dialog

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseBindingDialogFragment
import app.binding.ItemTextBinding
import app.home.video.ViewUtils
import com.free.screenrecorder.videoeditor.R

class RecordTipDialog(
    val onConfirm: (() -> Unit)? = null
) : BaseBindingDialogFragment() {
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.dialog_record_tip, null, false)
        // Each step moves this to the next ID before looking it up, so a failure names the exact
        // view that is missing.
        var missingId = R.id.iv_avatar
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_avatar) != null) {
            missingId = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_close)
            if (ivClose != null) {
                missingId = R.id.tv_ok
                val tvOk = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_ok)
                if (tvOk != null) {
                    missingId = R.id.tv_sub_title
                    val tvSubTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_sub_title)
                    if (tvSubTitle != null) {
                        missingId = R.id.tv_title
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title) != null) {
                            return ItemTextBinding(view as FrameLayout, ivClose, tvOk, tvSubTitle)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initData() {
    }

    override fun initViews() {
        (binding as ItemTextBinding?)?.apply {
            // The app name fills the placeholder in the string resource; if the text has no
            // placeholder, the extra format argument is ignored.
            tvSubtitle.text = getString(R.string.sr666_sr_record_system_perm_content_tips).format(
                getString(R.string.android_app_name)
            )
            // Closing through the icon also runs onConfirm, exactly like the OK text, so a caller
            // cannot tell the two apart.
            ViewUtils.setClickListener(ivIcon) {
                dismiss()
                onConfirm?.invoke()
            }
            ViewUtils.setClickListener(tvTitle) {
                dismiss()
                onConfirm?.invoke()
            }
        }
    }
}
