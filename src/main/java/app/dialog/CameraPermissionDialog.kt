/*
 * Shows a camera-permission notice with a close icon and an OK button, building its binding by
 * hand from the two required child views. The close icon only dismisses, while OK only calls the
 * caller's callback.
 */
package app.dialog

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.base.BaseBindingDialogFragment
import app.binding.FrameImageTextBinding
import com.free.screenrecorder.videoeditor.R
import app.home.video.setOnClick
import androidx.viewbinding.ViewBinding as Binding
import androidx.viewbinding.ViewBindings

class CameraPermissionDialog(
    private val onOkClicked: (() -> Unit)? = null
) : BaseBindingDialogFragment() {

    override fun createBinding(): Binding {
        val view = layoutInflater.inflate(R.layout.dialog_camera_permission_settings, null, false)
        // Tracking the current ID lets the error below name whichever required view was missing
        // first.
        var id = R.id.iv_close
        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (ivClose != null) {
            id = R.id.tv_ok
            val tvOk = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (tvOk != null) {
                return FrameImageTextBinding(view as FrameLayout, ivClose, tvOk)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        (binding as FrameImageTextBinding?)?.also { binding ->
            binding.imageView.setOnClick { dismiss() }
            binding.titleText.setOnClick {
                // No dismiss() happens here, so the dialog stays open unless the callback or the
                // caller closes it.
                onOkClicked?.invoke()
            }
        }
    }

    override fun initData() {}
}
