/*
 * Builds the share grid from the apps that answer a send intent of the kind's MIME type, one entry
 * per package. initData fills the adapter, which is made on first use. It also gives the click
 * listener the full list, the MIME type and the path.
 */
package app.dialog

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingDialogFragment
import app.home.video.ShareAdapter
import app.model.AppInfo
import com.free.screenrecorder.videoeditor.R

/**
 * The share sheet for one file: the apps that take a video or an image (the first few, then a
 * "more" entry that lists them all); a tap shares the file to the app picked and calls [onShared].
 */
class ShareFileRequest(
    val path: String,
    val kind: ShareFileKind,
    val onShared: (() -> Unit)? = null,
) : BaseBindingDialogFragment() {

    enum class ShareFileKind(val mimeType: String) {
        FILE_VIDEO("video/*"),
        FILE_IMAGE("image/*"),
    }

    val adapterLazy: Lazy<ShareAdapter> = lazy(NewListAdapterFactory)

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.dialog_share_file, null, false)
        // ViewBinding has one method, so the lambda serves as a binding whose root is the inflated
        // view.
        return ViewBinding { view }
    }

    override fun initViews() {
        val list = binding?.root?.findViewById<RecyclerView>(R.id.rv_list) ?: return
        list.layoutManager = GridLayoutManager(requireContext(), 4)
        list.adapter = adapterLazy.value
    }

    override fun initData() {
        val pm = requireContext().packageManager
        val targets = pm.queryIntentActivities(Intent(Intent.ACTION_SEND).setType(kind.mimeType), 0)
        // distinctBy keeps the first entry of each package, so an app with two share activities
        // appears once.
        val allApps = ArrayList(targets.map {
            AppInfo(it.activityInfo.packageName, it.loadLabel(pm).toString(), it.loadIcon(pm))
        }.distinctBy { it.packName })
        // With 10 apps the grid shows the first 7 plus the extra entry, 8 in all. With exactly 7
        // apps it shows those 7 and no extra entry.
        val shown = ArrayList(allApps.take(SHOWN_APPS))
        if (allApps.size > SHOWN_APPS) {
            shown += AppInfo("", getString(R.string.share_more), ContextCompat.getDrawable(requireContext(), R.drawable.ic_share))
        }
        adapterLazy.value.setList(shown)
        adapterLazy.value.onItemClickListener = ShareItemClickListener(this, allApps, kind.mimeType, path)
    }

    companion object {
        const val SHOWN_APPS = 7
    }
}
