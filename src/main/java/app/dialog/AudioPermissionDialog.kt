/*
 * Prompts for the missing microphone permission with a close icon and a button that sends the user
 * to settings through the caller's callback. The binding is built by hand and fails fast if either
 * view is missing. onResume closes the dialog on its own once RECORD_AUDIO is found granted, which
 * covers a return from the settings page.
 */
package app.dialog

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.base.BaseBindingDialogFragment
import app.binding.FrameIconTextBinding
import com.free.screenrecorder.videoeditor.R
import com.hjq.permissions.XXPermissions
import app.home.video.setOnClick
import androidx.viewbinding.ViewBinding as Binding
import androidx.viewbinding.ViewBindings

class AudioPermissionDialog(
    // Called after the open-settings button has dismissed the dialog.
    private val onSettingsOpened: (() -> Unit)? = null
) : BaseBindingDialogFragment() {

    override fun createBinding(): Binding {
        val view = layoutInflater.inflate(R.layout.dialog_audio_permission, null, false)
        // id always holds the last ID looked up, so the exception below names the first view that
        // was not found; e.g. with iv_close present and tv_open_setting absent, it reports
        // tv_open_setting.
        var id = R.id.iv_close
        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (ivClose != null) {
            id = R.id.tv_open_setting
            val tvOpenSetting = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (tvOpenSetting != null) {
                return FrameIconTextBinding(view as FrameLayout, ivClose, tvOpenSetting)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        (binding as FrameIconTextBinding?)?.also { binding ->
            // X button close dialog
            binding.iconView.setOnClick {
                dismiss()
            }

            // Settings text button: close dialog and notify the caller to open the settings page
            binding.titleText.setOnClick {
                // Dismissal comes first, so the callback runs while the dialog is already closing.
                dismiss()
                onSettingsOpened?.invoke()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The permission may have been granted in the settings page meanwhile
        if (XXPermissions.isGranted(requireContext(), "android.permission.RECORD_AUDIO")) {
            dismiss()
        }
    }

    override fun initData() {
    }
}
