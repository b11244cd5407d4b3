/*
 * Handles taps in the share dialog's app list. An AppInfo with an empty package name swaps the
 * list to allApp. Any other AppInfo shares the file at path with that package through ShareUtils,
 * then closes the dialog and runs its onShared callback. Any exception is printed, reported to
 * Crashlytics and shown as a share-failure toast.
 */
package app.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.free.screenrecorder.videoeditor.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.common2.ShareUtils
import listener.ItemClickListener
import app.model.AppInfo

class ShareItemClickListener(
    val dialog: ShareFileRequest,
    val allApp: ArrayList<AppInfo>,
    val shareType: String,
    val path: String
) : ItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        try {
            // Items that are not AppInfo fall through without any action.
            val item = adapter.data[position]
            if (item is AppInfo) {
                if (item.packName.isEmpty()) {
                    // An entry without a package shows the full app list
                    dialog.adapterLazy.value.setList(allApp)
                } else {
                    ShareUtils.shareFile(dialog.requireActivity(), shareType, item.packName, path)
                    dialog.dismiss()
                    dialog.onShared?.invoke()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort(dialog.requireContext().getString(R.string.sr666_sr_share_fail))
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
