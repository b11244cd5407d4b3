/*
 * Sets up a one-shot screenshot capture on a ScreenCapture by writing that object's image reader,
 * virtual display and projection fields. run() first registers a stop callback on the supplied
 * projection. It then returns early when consent was canceled or no intent was given. Otherwise it
 * creates a screen-sized ImageReader and mirrors the display into that reader's surface, leaving
 * ScreenCapture.ImageListener to turn the first frame into a file. Any exception is reported and
 * the shared state in both RecorderContext and ScreenCapture is cleared.
 */
package app.audio

import android.app.Activity
import android.content.Intent
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.os.Handler
import android.os.Looper
import app.common2.reportCrashlytics
import app.recorder.RecorderContext

/**
 * @desc:截图
 */
internal class CaptureScreenCoroutine(
     mediaProjection: MediaProjection?,
     private val screenCapture: ScreenCapture,
     private val intent: Intent?,
     private val resultCode: Int?,
)  {
    /**
     * Used only to register the stop callback; the virtual display is created from
     * screenCapture.getMediaProjection(), which returns the instance already held there if one
     * exists.
     */
    private val mediaProjection: MediaProjection? = mediaProjection


    fun run() {

        // 注册回调接口
        val scCallback = screenCapture.ProjectionStopCallback()
        // Registered before the consent check, so the callback stays attached even when run()
        // returns early; the main-looper Handler makes onStop run on the main thread.
        mediaProjection?.registerCallback(scCallback, Handler(Looper.getMainLooper()))
        // A null result code counts as RESULT_OK, so only an explicit RESULT_CANCELED or a missing
        // intent stops the capture here.
        val resultCode = resultCode ?: Activity.RESULT_OK
        if (resultCode == Activity.RESULT_CANCELED || intent == null) {
            return
        }

        try {
            // The reader must exist before the display, because its surface is the display's
            // output; if getMediaProjection returns null, mVirtualDisplay stays null and no frame
            // ever reaches the listener.
            screenCapture.mImageReader = ImageReader.newInstance(
                this@CaptureScreenCoroutine.screenCapture.width,
                this@CaptureScreenCoroutine.screenCapture.height,
                PixelFormat.RGBA_8888,
                60//缓存图片的最大数量
            )
            screenCapture.mVirtualDisplay = screenCapture.getMediaProjection(
                screenCapture.context,
                resultCode,
                intent
            )?.createVirtualDisplay(
                "ScreenShot",
                this@CaptureScreenCoroutine.screenCapture.width,
                this@CaptureScreenCoroutine.screenCapture.height,
                this@CaptureScreenCoroutine.screenCapture.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                screenCapture.mImageReader?.surface,
                null,
                null
            )


            // caller frame lookup of the debug message "mVirtualDisplay ...: "
            val stackTrace = Throwable().stackTrace
            stackTrace[1].fileName
            stackTrace[1].methodName
            stackTrace[1].lineNumber
            val imgListener = screenCapture.ImageListener()

            // With a null handler, the listener is called on the looper of the thread that ran
            // run().
            screenCapture.mImageReader?.setOnImageAvailableListener(
                /* listener = */ imgListener,
                /* handler = */ null
            )
        } catch (e: java.lang.Exception) {
            // Clears the stored result code and intent in RecorderContext, then releases display,
            // projection and reader in that order, nulling each field.
            e.reportCrashlytics("4020", "null")
            RecorderContext.instance.resultCode = null
            RecorderContext.instance.projectionIntent = null
            screenCapture.mVirtualDisplay?.release()
            screenCapture.mVirtualDisplay = null
            screenCapture.mediaProjection?.stop()
            screenCapture.mediaProjection = null
            screenCapture.mImageReader?.close()
            screenCapture.mImageReader = null

        }
    }

}
