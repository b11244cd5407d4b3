/*
 * Shows the AdScene.SAVE_IMAGE_START_INT ad, then saves the cropped image from the
 * ImageEditActivity once the ad closes. The saved path decides what follows. A non-empty path
 * posts an image-list refresh, clears the editing flag, logs success and opens SaveResultActivity.
 * An empty path logs failure and shows a toast.
 */
package com.galdavex.videoet.ui.activity.media

import app.callback.AdResultListener
import ad.center.AdCenter
import adscene.AdScene
import analytics.Analytics
import android.content.Intent
import app.common.FlowBus
import com.blankj.utilcode.util.ToastUtils
import com.free.screenrecorder.videoeditor.R
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.common2.MediaFileHelper

internal class LoadSaveAdJob(private val activity: ImageEditActivity) {

    suspend fun loadAd() {
        AdCenter.showAd(
            activity,
            AdScene.SAVE_IMAGE_START_INT,
            SaveImageCallback(activity)
        )
    }

    private class SaveImageCallback(private val activity: ImageEditActivity) : AdResultListener {
        override fun onProgress(progress: Float) {
        }

        override fun onResult(ready: Boolean) {
        }

        /**
         * All of the saving runs inside onClosed, so nothing is written until the ad listener
         * reports that the ad closed.
         */
        override fun onClosed() {
            // Ad finished callback
            val showGps = XXPermissions.isGranted(
                activity,
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )

            val saveBitmap = activity.binding.cropImageView.getImageBitmap()
            // The combined permission check is passed to saveImage as its third argument, together
            // with the bitmap currently shown by cropImageView.
            val saveFilePath = MediaFileHelper.saveImage(activity, saveBitmap, showGps)
            // An empty string from saveImage is treated as a failed save.
            if (saveFilePath.isNotEmpty()) {
                // Caller trace kept for debug logging
                val stackTrace = Throwable().stackTrace
                stackTrace[1].fileName
                stackTrace[1].methodName
                stackTrace[1].lineNumber
                // Tell the image list to refresh
                FlowBus.with<Boolean>("refresh_image_list").post(CoroutineScope(Dispatchers.Main), true)
                // This is cleared only on success; a failed save leaves isEditing as it was.
                activity.isEditing = false
                Analytics.logEvent(
                    "save_image_edit",
                    "type" to "success"
                )

                // Saved successfully, open the result page
                val intent = Intent(activity, SaveResultActivity::class.java)
                intent.putExtra("key_path", saveFilePath)
                intent.putExtra("key_type", 0)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            } else {
                // Both branches log the same event name and differ only in the type value.
                Analytics.logEvent(
                    "save_image_edit",
                    "type" to "fail"
                )
                // Save failed, show a toast
                ToastUtils.showShort(activity.getString(R.string.sr666_sr_save_fail))
            }
        }
    }
}
