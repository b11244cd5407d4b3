/*
 * Holds the capture resources (projection manager, projection, virtual display, image reader) that
 * CaptureScreenCoroutine fills in, and turns the first delivered frame into a saved screenshot.
 * capture() starts the set-up. ImageListener copies the frame into a bitmap and crops away row
 * padding and transparent borders. It then saves the result through MediaFileHelper, posts a
 * refresh event and opens the result screen. Its finally block always releases the display,
 * projection and reader, so each capture is one-shot and another needs a new capture() call.
 * ProjectionStopCallback performs a similar teardown when the projection is stopped.
 */
package app.audio

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import com.hjq.permissions.XXPermissions
import com.galdavex.videoet.ui.activity.media.ScreenShotResultActivity
import app.common.FlowBus
import app.common.LogUtil
import app.common2.MediaFileHelper
import app.common2.reportCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import screen.ScreenMetrics
import app.startup.AppContextHolder

class ScreenCapture(val context: Context) {

    var mVirtualDisplay: VirtualDisplay? = null

    /**
     * Density from system resources; it is passed as the virtual display's dpi.
     */
    val densityDpi = Resources.getSystem().displayMetrics.densityDpi

    //Image加载出来的像素
    val width = ScreenMetrics.width()
    /**
     * These dimensions size both the ImageReader and the final crop in onImageAvailable, so frames
     * and crop agree.
     */
    val height = ScreenMetrics.height()

    //资源回收
    var mImageReader: ImageReader? = null

    //资源回收 mediaprojection
    var mediaProjectionManager: MediaProjectionManager? = null

    var mediaProjection: MediaProjection? = null


    /**
     * Fetches the manager lazily and reuses an existing projection; a new one is requested from
     * the consent result only when the field is null. A SecurityException releases the display,
     * stops the projection and leaves null to return.
     */
    fun getMediaProjection(
        context: Context,
        resultCode: Int,
        data: Intent
    ): MediaProjection? {
        if (mediaProjectionManager == null) mediaProjectionManager =
            context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager?
        if (mediaProjection == null) {
            try {
                mediaProjection = mediaProjectionManager?.getMediaProjection(resultCode, data)
            } catch (e: java.lang.SecurityException) {
                e.reportCrashlytics("4021", "null")
                releaseVirtualDisplay()
                stopProjection()
            }
        }
        return mediaProjection
    }

    /**
     * Takes one screenshot with the given projection and consent result (see CaptureScreenCoroutine).
     */
    fun capture(projection: MediaProjection?, data: Intent?, resultCode: Int?) {
        CaptureScreenCoroutine(projection, this, data, resultCode).run()
    }

    /**
     * On stop, releases the display, unregisters this callback and then stops and nulls the stored
     * projection.
     */
    inner class ProjectionStopCallback : MediaProjection.Callback() {
        override fun onStop() {
            mVirtualDisplay?.release()
            mediaProjection?.unregisterCallback(this);
            stopProjection()
        }
    }

    fun stopProjection() {
        mediaProjection?.stop()
        mediaProjection = null
    }

    /**
     * The listener is detached only when a display exists; with no display this does nothing at
     * all.
     */
    fun releaseVirtualDisplay() {
        mVirtualDisplay?.let {
            it.release()
            mVirtualDisplay = null
            // 解除 ImageReader 的事件监听器，防止再收到数据
            mImageReader?.setOnImageAvailableListener(null, null)
        }
    }

    /**
     * 获取图片的回调
     */
    inner class ImageListener : ImageReader.OnImageAvailableListener {
        override fun onImageAvailable(reader: ImageReader) {
            var bitmap: Bitmap? = null
            var image: Image? = null
            LogUtil.logError("onImageAvailable $reader: ")
            try {
                // Older queued frames are dropped and the newest is taken; null means no frame is
                // ready yet.
                image = reader.acquireLatestImage()

                if (image == null) {
                    // the finally block releases the display, the projection and the reader
                    return
                }
                val width = image.width
                val height = image.height

                val planes = image.planes
                val buffer = planes[0].buffer

                val pixelStride = planes[0].pixelStride
                val rowStride = planes[0].rowStride
                // Padding in bytes per row. Example: width 1080, pixelStride 4, rowStride 4352
                // gives 4352 - 4320 = 32 bytes, so the bitmap below is 1088 pixels wide and
                // copyPixelsFromBuffer reads whole rows.
                val rowPadding = rowStride - pixelStride * width

                LogUtil.logError("onImageAvailable width= $width: height= $height")

                bitmap = Bitmap.createBitmap(
                    width + rowPadding / pixelStride,
                    height,
                    Bitmap.Config.ARGB_8888
                )

                bitmap.copyPixelsFromBuffer(buffer)
                LogUtil.logError("onImageAvailable ================")

                // Result is passed to saveScreenshot as its legacy flag.
                val forLegacy = XXPermissions.isGranted(
                    context,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )

                // Cropping to the screen size drops the padding columns added above.
                val screenshot = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    this@ScreenCapture.width,
                    this@ScreenCapture.height
                )
                val croppedBitmap = trimBlankEdges(screenshot)
                val url = MediaFileHelper.saveScreenshot(context, croppedBitmap, forLegacy)
                LogUtil.logError("=========== $url=============: ")
                // An empty url means nothing was saved, so no refresh event is posted and no
                // result screen opens.
                if (url.isNotEmpty()) {
                    LogUtil.logInfo("getImageList: screen shot success")
                    FlowBus.get<Boolean>("refresh_image_list")
                        .post(scope = CoroutineScope(Dispatchers.Main), event = true)

                    ScreenShotResultActivity.ScreenShotResultLauncher.start(AppContextHolder.getAppContext(), url)
                }

            } catch (e: Exception) {
                e.reportCrashlytics("4022", "null")
            } finally {
                // Runs on the early null-image return as well, so a capture always ends after one
                // callback; closing the reader stops further frames.
                releaseVirtualDisplay()
                stopProjection()

                if (image != null) {
                    image.close()
                }
                reader.close()

                // Recycles the padded bitmap only after saving has finished with the copies made
                // from it.
                bitmap?.recycle()


            }
        }


        /**
         * Finds the smallest box holding every non-transparent pixel, scanning left, top, right,
         * bottom in turn, each scan bounded by the edges already found. Example: in a 5x4 bitmap
         * whose only opaque pixels lie in columns 1..3 and rows 1..2, left=1, top=1, right=4,
         * bottom=3, giving a 3x2 result. A fully transparent bitmap keeps 0, 0, width, height and
         * is returned at full size.
         */
        private fun trimBlankEdges(bitmap: Bitmap): Bitmap {
            var left = 0
            var top = 0
            var right = bitmap.width
            var bottom = bitmap.height

            var hasPixel = false

            // Check left edge (from left to right)
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

            for (x in 0 until bitmap.width) {
                for (y in 0 until bitmap.height) {
                    if (pixels[y * bitmap.width + x] != Color.TRANSPARENT) {
                        hasPixel = true
                        left = x
                        break
                    }
                }
                if (hasPixel) break
            }

            hasPixel = false
            // Check top edge (from top to bottom)
            for (y in 0 until bitmap.height) {
                // Columns before left are known to be transparent, so the scan starts at left.
                for (x in left until bitmap.width) {
                    if (pixels[y * bitmap.width + x] != Color.TRANSPARENT) {
                        hasPixel = true
                        top = y
                        break
                    }
                }
                if (hasPixel) break
            }

            hasPixel = false
            // Check right edge (from right to left)
            for (x in bitmap.width - 1 downTo left) {
                for (y in top until bitmap.height) {
                    if (pixels[y * bitmap.width + x] != Color.TRANSPARENT) {
                        hasPixel = true
                        // right and bottom are exclusive bounds, hence x + 1 and y + 1, so right -
                        // left is the crop width.
                        right = x + 1
                        break
                    }
                }
                if (hasPixel) break
            }

            hasPixel = false
            // Check bottom edge (from bottom to top)
            for (y in bitmap.height - 1 downTo top) {
                for (x in left until right) {
                    if (pixels[y * bitmap.width + x] != Color.TRANSPARENT) {
                        hasPixel = true
                        bottom = y + 1
                        break
                    }
                }
                if (hasPixel) break
            }

            // Return the cropped bitmap with the calculated boundaries
            return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
        }

    }

}
