/*
 * Shows a prompt asking for media access, and counts and logs each showing and each outcome. The
 * binding is built by hand: each required view is looked up in turn, and the first one missing is
 * named in the thrown exception. The close icon only logs a cancel and dismisses. The
 * open-settings label dismisses, logs an allow and opens the permission screen for video access.
 * Whenever the fragment resumes with the checked permissions granted, it logs a cancel and closes
 * itself.
 */
package app.dialog

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import analytics.Analytics
import app.base.BaseBindingDialogFragment
import app.binding.ItemIconBinding
import app.settings.SettingsStore
import app.home.video.ViewUtils
import ad.center.AdCenter
import com.free.screenrecorder.videoeditor.R
import com.hjq.permissions.XXPermissions

class MediaPermissionDialog : BaseBindingDialogFragment() {
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.dialog_media_permission, null, false)
        // Tracks the ID being checked, so the exception names the first view that was not found.
        var missingId = R.id.iv_close
        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_close)
        if (ivClose != null) {
            missingId = R.id.tv_open_setting
            val tvOpenSetting = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_open_setting)
            if (tvOpenSetting != null) {
                return ItemIconBinding(view as FrameLayout, ivClose, tvOpenSetting)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initData() {

    }

    override fun initViews() {
        // Persisted show counter: a stored 2 becomes 3, and the event logs "3" because the value
        // is read back after the write.
        val count = SettingsStore.getStore().getIntForKey("WF9c3Y3y", 0) + 1
        SettingsStore.getStore().setIntForKey(count, "WF9c3Y3y")
        Analytics.logEvent(
            "show_hint_allow_photo"
            , "type" to SettingsStore.getStore().getIntForKey("WF9c3Y3y",0).toString()
        )
        (binding as ItemIconBinding?)?.apply {
            ViewUtils.setClickListener(ivIcon) {
                Analytics.logEvent(
                    "complete_hint_allow_photo"
                    , "type" to "cancel"
                )
                dismiss()
            }
            ViewUtils.setClickListener(tvLabel) {
                dismiss()
                Analytics.logEvent(
                    "complete_hint_allow_photo"
                    , "type" to "allow"
                )
                // Cleared before the permission screen opens; nothing in this dialog sets it back.
                AdCenter.canShowAd = false
                XXPermissions.startPermissionActivity(this@MediaPermissionDialog, "android.permission.READ_MEDIA_VIDEO")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (XXPermissions.isGranted(requireContext(), "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Analytics.logEvent(
                "complete_hint_allow_photo"
                , "type" to "cancel"
            )
            dismiss()
        }
    }

}
