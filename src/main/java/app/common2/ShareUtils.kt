/*
 * Sends one file to one named app through an ACTION_SEND intent. The file path becomes a content
 * URI from a FileProvider, and the receiving app gets read permission on that URI. Any failure,
 * such as a path outside the provider's roots or the target app not being installed, is reported
 * and shown as a short toast.
 */
package app.common2

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.free.screenrecorder.videoeditor.R
import java.io.File

object ShareUtils {
    fun shareFile(
        context: FragmentActivity,
        shareType: String,
        packageName: String,
        path: String
    ) {
        try {
            context.run {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = shareType
                val file = File(path)
                // Inside run, this.packageName is the activity's own package, used as the provider
                // authority, while the bare packageName on the setPackage line is the parameter
                // naming the target app.
                val uriForFile = FileProvider.getUriForFile(this, this.packageName, file)
                shareIntent.putExtra(Intent.EXTRA_STREAM, uriForFile)
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.setPackage(packageName)
                startActivity(shareIntent)
            }
        } catch (exception: Exception) {
            reportCrashlytics(exception, "4013", "null")
            ToastUtils.showShort(context.getString(R.string.sr666_sr_share_fail))
        }
    }
}
