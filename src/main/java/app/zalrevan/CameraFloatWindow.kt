/*
 * Shows the camera preview as a square overlay card that can be dragged, resized, flipped between
 * cameras and closed. The constructor inflates the layout, wires the buttons, sizes the window
 * from the screen width and a stored scale, and adds it to the window manager only when the app
 * may draw overlays. The companion's instance field holds the current window, and the close button
 * removes that window and clears the field. The drag and resize touch listeners receive this
 * object, and a main-thread handler hides the controls three seconds after creation.
 */
package app.zalrevan

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import app.binding.CameraCardBinding
import app.common.FlowBus
import app.settings.SettingsStore
import app.startup.AppContextHolder
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.widget.camera.OkCameraView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import screen.ScreenMetrics
import app.home.video.onClick

/**
 * camera float view
 */
internal class CameraFloatWindow {

    @JvmField val windowManager: WindowManager =
        AppContextHolder.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Any message this handler receives hides the controls. The init posts message 1 with a 3000
     * ms delay, and closing removes it so it cannot run after the window is gone.
     */
    @JvmField val handler = Handler(Looper.getMainLooper()) {
        updateControlsVisibility(false)
        false
    }
    @JvmField val root: CardView
    private val cameraView: OkCameraView
    @JvmField val closeButton: AppCompatImageView
    private val flipButton: AppCompatImageView
    private val scaleButton: AppCompatImageView
    @JvmField val screenWidth: Int
    @JvmField val maxWidth: Int
    @JvmField val minSize: Int
    @JvmField val layoutParams: WindowManager.LayoutParams

    init {
        val view = LayoutInflater
            .from(AppContextHolder.getAppContext())
            .inflate(R.layout.floating_view_camera, null, false)

        // Builds the exception thrown when a required child view is absent, naming that view's
        // resource.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val cameraView = view.findViewById<OkCameraView?>(R.id.camera_view)
            ?: throw missingView(R.id.camera_view)
        val closeButton = view.findViewById<AppCompatImageView?>(R.id.iv_close)
            ?: throw missingView(R.id.iv_close)
        val flipButton = view.findViewById<AppCompatImageView?>(R.id.iv_flip)
            ?: throw missingView(R.id.iv_flip)
        val scaleButton = view.findViewById<AppCompatImageView?>(R.id.iv_scale)
            ?: throw missingView(R.id.iv_scale)
        // The inflated root must be a CardView, or this cast throws.
        val binding = CameraCardBinding(
            view as CardView,
            cameraView,
            closeButton,
            flipButton,
            scaleButton
        )

        root = binding.rootView
        this.cameraView = cameraView
        this.closeButton = closeButton
        this.flipButton = flipButton
        this.scaleButton = scaleButton

        // close click
        this.closeButton.onClick {
             // Acts on the companion's instance rather than on this object. A failed removal, for
             // example of a window that was never added, is printed instead of thrown.
             instance?.run {
                try {
                    handler.removeMessages(1)
                    windowManager.removeViewImmediate(root)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            instance = null

            // After closing, posts 1 on the "refresh_cancel_state" bus channel.
            FlowBus.get<Int>("refresh_cancel_state").post(CoroutineScope(Dispatchers.Main), 1)

        }




        // check camera count
        val currentCamera = cameraView.run {
            selectedCamera
        }
        // The flip button is enabled only when a camera is selected and some entry has a different
        // first value. With no selected camera it stays disabled.
        val hasAnotherCam = currentCamera?.run {
            cameraView.cameraEntries.any { it.first != first }
        } ?: false
        this.flipButton.isEnabled = hasAnotherCam
        if (this.flipButton.isEnabled) {
            flipButton.visibility = View.VISIBLE
            this.flipButton.onClick {
                cameraView.run {
                    // Picks the first entry whose first value differs from the current one, closes
                    // the session and then the device, and reopens the camera with the target's
                    // second value. runCatching swallows errors from closing.
                    val current = selectedCamera ?: return@onClick
                    val target = cameraEntries.firstOrNull {
                        it.first != current.first
                    } ?: return@onClick
                    selectedCamera = target
                    runCatching {
                        captureSession?.close()
                        captureSession = null
                        cameraDevice?.close()
                        cameraDevice = null
                    }
                    initializeCamera(target.second)
                }
            }
        } else {
            flipButton.visibility = View.GONE
        }

        // init window size
        screenWidth = ScreenMetrics.getScreenWidth()
        // For a 1080 px wide screen the side of the window ranges from 270 (25%) to 972 (90%).
        maxWidth = (screenWidth * 0.9).toInt()
        minSize = (screenWidth * 0.25).toInt()

        val lastX = SettingsStore.store.getInt("bKB5Tzuc", 0)
        val lastY = SettingsStore.store.getInt("DX0T8ndu", 0)
        val scale = SettingsStore.store.mmKV.decodeFloat("Ozfa1LOD", 0f)
        val params = WindowManager.LayoutParams().apply {
            // Android O and later require TYPE_APPLICATION_OVERLAY for overlays. Older versions
            // use TYPE_PHONE.
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else
                WindowManager.LayoutParams.TYPE_PHONE

            format = PixelFormat.RGBA_8888
            // FLAG_NOT_FOCUSABLE keeps key input with the window underneath.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            gravity = Gravity.TOP or Gravity.LEFT
            x = lastX
            y = lastY
            // The stored scale is a fraction of the screen width. The default 0 gives 0, which is
            // clamped up to minSize, so a 1080 px screen starts at 270 by 270; a scale of 0.5
            // gives 540.
            val initialSize = (screenWidth * scale).toInt()
                .coerceIn(minSize, maxWidth)
            width = initialSize
            height = initialSize
        }
        layoutParams = params

        // show window
        if (!isOverlayHidden()) {
            windowManager.addView(root, layoutParams)
        }

        // event setup
        root.setOnTouchListener(DragTouchListener(this))
        scaleButton.setOnTouchListener(ResizeTouchListener(this))

        // hide the controls after a delay
        handler.sendEmptyMessageDelayed(1, 3000)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: CameraFloatWindow? = null
    }

    /**
     * The window is added only while the app may draw over other apps.
     */
    private fun isOverlayHidden() = !Settings.canDrawOverlays(AppContextHolder.getAppContext())

    fun updateControlsVisibility(show: Boolean) {
        closeButton.visibility = if (show) View.VISIBLE else View.GONE
        // The flip button is shown or hidden only when it is enabled, so it stays gone when no
        // other camera exists.
        if (flipButton.isEnabled)
            flipButton.visibility = if (show) View.VISIBLE else View.GONE
        scaleButton.visibility = if (show) View.VISIBLE else View.GONE
    }
}
