/*
 * Builds a panel that shows used and total external storage above a grid of four menu icons. Init
 * reads the storage figures once through StatFs and shows them as text and as a progress bar.
 * HomeMenuAdapter holds the icons, the selected position and the pending positions. Init marks the
 * positions whose floating views are already up, and refreshItem, enableFloatBall and clicks
 * passed on to onItemClickListener change them later.
 */
package com.galdavex.videoet.ui.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ad.center.AdCenter
import adapter.setItems as setData
import analytics.Analytics
import app.common.ActivityStack
import app.common.FileSizeUtils
import app.zalrevan.BrushFloatView
import app.zalrevan.RecordFloatView
import app.zalrevan.ScreenshotFloatBall
import app.home.video.HomeMenuAdapter
import app.ui.helpers.DeferredAction
import app.settings.SettingsStore
import com.free.screenrecorder.videoeditor.R
import app.home.video.dp
import views.GridSpaceDecoration
import java.io.File
import java.text.DecimalFormat

class HomeMenuWidget(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {
    private val mAdapter by lazy { HomeMenuAdapter() }
    private val decoration by lazy {
        GridSpaceDecoration(
            context.dp(4),
            context.dp(4)
        )
    }
    private val rootView: View = LayoutInflater.from(context)
        .inflate(R.layout.widget_home_menu, null, false).apply {
            layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
        }

    init {
        run {
            // Each size is block count times block size, read from its own StatFs. When external
            // storage is not mounted, both sizes become -1, so usedSize is 0.
            val totalStorageSize = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val stat = StatFs(Environment.getExternalStorageDirectory().absolutePath + File.separator)
                val blkSize = stat.blockSizeLong
                val totalBlocks = stat.blockCountLong
                totalBlocks * blkSize
            } else {
                -1L
            }
            val availableStorageSize = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val stat = StatFs(Environment.getExternalStorageDirectory().absolutePath + File.separator)
                val blkSize = stat.blockSizeLong
                val availableBlocks = stat.availableBlocksLong
                availableBlocks * blkSize
            } else {
                -1L
            }
            val usedSize = totalStorageSize - availableStorageSize
            val nameText = context.getString(R.string.sr666_sr_storage_space) + ":  " +
                    FileSizeUtils.format(usedSize, false) + "/" +
                    FileSizeUtils.format(totalStorageSize, true)
            rootView.findViewById<AppCompatTextView>(R.id.tv_internal_storage).text = nameText
            rootView.findViewById<ContentLoadingProgressBar>(R.id.pb_size).run {
                // Sizes are scaled to MiB because max and progress are Int, and a byte count above
                // about 2 GiB would not fit. Example: 1,000,000 blocks of 4096 bytes is
                // 4,096,000,000 bytes, or 3906.25 MiB, which the "#" pattern rounds to 3906.
                var total = DecimalFormat("#").format(totalStorageSize / (1024.0f * 1024.0f)).toInt()
                max = total
                var progress = DecimalFormat("#").format(usedSize / (1024.0f * 1024.0f)).toInt()
                setProgress(progress)
            }
        }
        val menuList = arrayListOf(
            R.drawable.ic_video_t3_select,
            R.drawable.ic_monitor_t3_select,
            R.drawable.ic_screenshot_t3_select,
            R.drawable.ic_pen_tool_t3_select
        )
        mAdapter.setData(menuList)

        rootView.findViewById<RecyclerView>(R.id.rv_list).run {
            adapter = mAdapter
            layoutManager = GridLayoutManager(this@HomeMenuWidget.rootView.context, 4)
            addItemDecoration(decoration)
        }
        // onItemClickListener is read only when a click happens, so a listener set after
        // construction still works. Its null initializer below runs after this init block.
        mAdapter.clickHandler = { position, selected ->
            onItemClickListener?.invoke(position, selected)
        }
        addView(rootView)
        // caller location for the "checkButtonState " trace
        val stackTrace = Throwable().stackTrace
        stackTrace[1].fileName
        stackTrace[1].methodName
        stackTrace[1].lineNumber
        // Position 0 is marked pending when the record float view is showing. It is also marked
        // when that view is hidden but its updateModule root view is visible. A null updateModule
        // counts as not visible.
        RecordFloatView.getInstance().run {
            if (!isShowing) {
                if (updateModule?.rootView?.isVisible == true) mAdapter.addPendingPosition(0)
            } else {
                mAdapter.addPendingPosition(0)
            }
        }
        // Indexes 2 and 3 follow the order of menuList.
        if (ScreenshotFloatBall.sharedInstance.value.isShowing) mAdapter.addPendingPosition(2)
        if (BrushFloatView.instanceHolder.value.isShowing) mAdapter.addPendingPosition(3)
    }

    fun refreshItem(pos: Int) {
        // Selecting position 0 clears the stored flag that enableFloatBall sets. notifyItemChanged
        // rebinds only that one item.
        if (pos == 0) {
            SettingsStore.setStoredFlag(false)
        }
        mAdapter.selectedPosition = pos
        mAdapter.notifyItemChanged(pos)
    }

    fun checkOverlay(requestCode: Int) {
        // Nothing happens when there is no top activity. The DeferredAction is posted 500 ms later
        // whether or not the permission is granted. The settings screen opens only when overlays
        // are not allowed, and its result returns to that activity under requestCode.
        ActivityStack.topActivity?.let { activity ->
            postDelayed(DeferredAction(activity, 1), 500)
            // ask for the permission
            if (!Settings.canDrawOverlays(activity)) {
                Analytics.logEvent("first_enter_system_float_ball_setting")

                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${activity.packageName}")
                )
                // The ad flag is cleared before the settings screen is started.
                AdCenter.canShowAd = false
                activity.startActivityForResult(intent, requestCode)
            }
        }
    }

    var onItemClickListener: ((Int, Boolean) -> Unit)? = null

    fun enableFloatBall() {
        SettingsStore.setStoredFlag(true)
        mAdapter.addPendingPosition(0)
    }

}
