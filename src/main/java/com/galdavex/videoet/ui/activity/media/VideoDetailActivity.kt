/*
 * Full-screen player for one video file, opened through Launcher.start with path, orientation and
 * duration extras. initData builds an ExoPlayer for the path and attaches it to the player view.
 * It also wires the controller's buttons to listener classes that each receive this activity, and
 * fills the title and time labels. The activity keeps player, playButton, seekBar, startTimeView
 * and isPaused as public fields beside those listeners. applyWindowInsets offsets the top and
 * bottom bars for the system bars and runs again on configuration changes. onPause pauses
 * playback, onDestroy releases the player, and an OK result for requestCode posts a list refresh
 * and finishes.
 */
package com.galdavex.videoet.ui.activity.media

import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.viewbinding.ViewBinding
import app.ui.handlers.ViewBindingActivity
import app.common.FlowBus
import com.blankj.utilcode.util.Utils
import com.free.screenrecorder.videoeditor.R
import app.binding.PlayerBindingBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.home.video.ViewUtils
import java.io.File

class VideoDetailActivity : ViewBindingActivity<PlayerBindingBase>() {

    /**
     * Matched in onActivityResult: an OK result with this code refreshes the video list and closes
     * the screen.
     */
    val requestCode = 600

    override fun createBinding(): PlayerBindingBase {
        return DataBindingUtil.inflate<PlayerBindingBase>(
            layoutInflater,
            R.layout.activity_video_detail,
            null,
            false
        )
    }

    var videoPath: String? = null
    override fun initData() {
        binding.releasePlayer()
        // Direction 1 forces landscape; any other value, including the default 2 when the extra is
        // missing, forces portrait.
        val direction = intent.getIntExtra("direction", 2)
        requestedOrientation =
            if (direction == 1) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        videoPath = intent.getStringExtra("videoPath")
        duration = intent.getStringExtra("duration")

        binding.playerView.requestFocus()
        // The event only records whether the file exists; the player setup below runs in both
        // cases, with a null path falling back to an empty string.
        if (videoPath?.isNotEmpty() == true && File(videoPath!!).exists()) {
            Analytics.logEvent(
                "record_video_item_click",
                "type" to "play_video",
            )
        } else {
            Analytics.logEvent(
                "record_video_item_click",
                "type" to "no_exist",
            )
        }
        with(Uri.parse(videoPath ?: "")) {
            MediaItem.fromUri(this)
        }.let { mediaItem ->
            player = ExoPlayer.Builder(this@VideoDetailActivity).build().apply {
                setMediaItem(mediaItem)
            }
            binding.playerView.player = player
            player?.prepare()
        }
        applyWindowInsets()
        val view = binding.playerView

        // These ids must exist in the player view's controller layout, since ivPlay, ivRotate and
        // title are dereferenced directly below.
        val ivPlay = view.findViewById<AppCompatImageView>(R.id.ll_play)
        val ivRotate = view.findViewById<AppCompatImageView>(R.id.iv_rotate)
        val title = view.findViewById<AppCompatTextView>(R.id.tv_title)

        val ivBack = view.findViewById<View>(R.id.iv_back)
        ViewUtils.setClickListener(ivBack, VideoDetailFinishClick(this))
        val ivEdit = view.findViewById<View>(R.id.iv_edit)
        ViewUtils.setClickListener(ivEdit, VideoPlayEditClick)
        val ivDelete = view.findViewById<View>(R.id.iv_delete)
        ViewUtils.setClickListener(ivDelete, VideoDeleteClickListener(this))

        val ivShare = view.findViewById<View>(R.id.iv_share)

        ViewUtils.setClickListener(ivShare, VideoShareClickListener(this))
        videoPath?.let {
            // The title is the file name up to its first dot, so "clip.v2.mp4" shows "clip", and a
            // name without a dot shows whole.
            val name = File(it).name.split(".")
            title.text = name[0]
        }

        startTimeView = view.findViewById(R.id.tv_start_time)
        // Shows the passed duration text unchanged, or 00:00 when the extra is absent.
        view.findViewById<AppCompatTextView>(R.id.tv_end_time)?.text = duration ?: "00:00"
        seekBar = view.findViewById(R.id.seekbar)
        // The safe call skips this when the seekbar is not found, so the non-null assertion only
        // runs on a found view.
        seekBar?.setOnSeekBarChangeListener(VideoSeekBarListener(this, seekBar!!))
        playButton = ivPlay
        // Starts selected; onPause sets the same state again after pausing.
        ivPlay.isSelected = true
        ViewUtils.setClickListener(ivPlay, PlayPauseClickListener(this, ivPlay))
        ViewUtils.setClickListener(ivRotate, OrientationToggleClickListener(this))
        player?.addListener(VideoPlayerListener(this))
    }

    /**
     * Offsets apply only in portrait; in landscape both heights become 0, which removes any
     * earlier padding and margin. The status bar height comes from the platform dimen through the
     * application's resources. The navigation bar height is used only when the platform config
     * flag says a bar is shown.
     */
    fun applyWindowInsets() {
        val isPortrait =
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val statusBarHeight = if (isPortrait) {
            val resources = Utils.getApp().resources
            val resourceId = resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }

        val navigationBarHeight = if (isPortrait) {
            val resources = this.resources
            val showNavigationBarId = resources.getIdentifier(
                "config_showNavigationBar",
                "bool",
                "android"
            )
            // getIdentifier returns 0 when a resource is not found, so both the flag id and the
            // dimen id are checked before reading.
            val hasNavigationBar = showNavigationBarId > 0 && resources.getBoolean(showNavigationBarId)
            if (hasNavigationBar) {
                val resourceId = resources.getIdentifier(
                    "navigation_bar_height",
                    "dimen",
                    "android"
                )
                if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
            } else {
                0
            }
        } else {
            0
        }

        val playerView = binding.playerView
        val llBar = playerView.findViewById<LinearLayoutCompat>(R.id.ll_bar)
        val llBottomBar = playerView.findViewById<LinearLayoutCompat>(R.id.ll_bottom_bar)

        // Top padding moves ll_bar below the status bar, and a bottom margin lifts ll_bottom_bar
        // above the navigation bar; the params are reassigned so the new margin takes effect.
        llBar.setPadding(0, statusBarHeight, 0, 0)
        val bottomBar = llBottomBar.layoutParams as ViewGroup.MarginLayoutParams
        bottomBar.bottomMargin = navigationBarHeight
        llBottomBar.layoutParams = bottomBar
    }

    fun notifyRefreshAndFinish() {
        // Looks up the caller's stack frame; the values are not used
        val stackTrace = Throwable().stackTrace
        stackTrace[1].fileName
        stackTrace[1].methodName
        stackTrace[1].lineNumber
        // Posts true under the refresh_video_list key on a Main-dispatcher scope before this
        // screen finishes.
        FlowBus.get<Boolean>("refresh_video_list")
            .post(CoroutineScope(Dispatchers.Main), true)
        finish()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The player view gets each key first, so its controls handle media keys, and the activity
        // default runs only if it declines.
        return binding.playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event)
    }

    override fun initViews() {

    }

    /**
     * Null before initData and after onDestroy, so every use goes through a safe call.
     */
    var player: ExoPlayer? = null

    companion object Launcher {
        /**
         * Puts the extras that initData reads; a direction of 1 opens in landscape.
         */
        fun start(context: Context, url: String, direction: Int, duration: String) {
            val intent = Intent(context, VideoDetailActivity::class.java)
            intent.putExtra("videoPath", url)
            intent.putExtra("direction", direction)
            intent.putExtra("duration", duration)
            context.startActivity(intent)
        }
    }

    var playButton: AppCompatImageView? = null
    var seekBar: AppCompatSeekBar? = null
    var startTimeView: AppCompatTextView? = null
    var isPaused: Boolean = false
    private var duration: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and RESULT_OK must match, so a cancelled result leaves the player
        // open.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            notifyRefreshAndFinish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player, then clears both the field and the view's reference so neither
        // keeps the released instance.
        player?.release()
        player = null
        binding.playerView.player = null

    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the screen leaves the foreground, and the play button returns to
        // its initial selected state.
        player?.pause()
        playButton?.isSelected = true

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs again because orientation decides whether the system bar offsets apply.
        applyWindowInsets()
    }

    override val isSplashScreen: Boolean get() {
        return true
    }

}
