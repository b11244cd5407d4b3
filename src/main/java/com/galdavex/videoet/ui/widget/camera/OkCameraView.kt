/*
 * Shows a live camera preview in a SurfaceView. At construction it scans the cameras for a
 * backward-compatible front or back lens and registers itself for surface callbacks only if one is
 * found. When the surface is created, it picks an output size within a capped target and stores
 * that size's aspect ratio for onMeasure. It then opens the camera, and the device gets a capture
 * session on the holder's surface with a repeating preview request. openGeneration is shared by
 * opening and surfaceDestroyed, so an open that completes after the surface is gone, or after a
 * newer open, closes its device instead of using it.
 */
package com.galdavex.videoet.ui.widget.camera

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.params.StreamConfigurationMap
import android.util.AttributeSet
import android.view.Display
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import java.util.Collections
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import wa.CameraConstants
import wa.CameraOpenCallback
import wa.ComparableSize
import wa.SessionConfigCallback
import wa.SizeComparator

/**
 * Acts as its own SurfaceHolder.Callback, so surface creation and destruction drive when the
 * camera opens and closes.
 */
class OkCameraView(
    context: Context, attrs: AttributeSet?
) : SurfaceView(context, attrs, 0), SurfaceHolder.Callback {

    private val tag: String = "OkCameraView"
    /**
     * The private cameraManager delegates to this Lazy, so the service is first fetched by the
     * init block.
     */
    val cameraManagerLazy = lazy { context.getSystemService(Context.CAMERA_SERVICE) as CameraManager }
    private val cameraManager: CameraManager by cameraManagerLazy
    /**
     * Filled once in init with (LENS_FACING value, camera id) pairs for usable cameras only.
     */
    val cameraEntries = ArrayList<Pair<Int, String>>()
    /**
     * Stays null when no usable front or back camera exists, and then no surface callback is
     * registered.
     */
    var selectedCamera: Pair<Int, String>? = null
    var captureSession: CameraCaptureSession? = null
    var cameraDevice: CameraDevice? = null
    /**
     * Raised by each initializeCamera call and by surfaceDestroyed; an open compares its own
     * snapshot against it once the device arrives.
     */
    private var openGeneration = 0
    /**
     * Width divided by height of the chosen preview size; 0 until surfaceCreated picks one, which
     * onMeasure treats as no ratio yet.
     */
    var aspectRatio = 0f
    /**
     * Read by onMeasure to decide whether to swap width and height, and kept current by
     * onConfigurationChanged.
     */
    var orientation: Int = resources.configuration.orientation

    init {
        // Ids are walked in system order, so with two front cameras the later one ends up
        // selected.
        for (cameraId in cameraManager.cameraIdList) {
            val characteristics = cameraManager.getCameraCharacteristics(cameraId)
            val capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
            if (capabilities == null ||
                !capabilities.contains(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE)
            ) continue
            val facing: Int = characteristics.get(CameraCharacteristics.LENS_FACING) ?: continue
            // External and other lenses are dropped; only front and back continue.
            when (facing) {
                CameraCharacteristics.LENS_FACING_FRONT,
                CameraCharacteristics.LENS_FACING_BACK -> Unit
                else -> continue
            }
            val cameraEntry = Pair(facing, cameraId)
            cameraEntries.add(cameraEntry)
            // The front camera is preferred; a back camera is only the fallback
            if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                selectedCamera = cameraEntry
            }
        }
        if (selectedCamera == null) {
            // There is no break, so with several back cameras the last one listed wins.
            for (camera in cameraEntries) {
                if (camera.first == CameraCharacteristics.LENS_FACING_BACK) {
                    selectedCamera = camera
                }
            }
        }
        if (selectedCamera != null) {
            holder.addCallback(this)
        }
    }

    @SuppressLint("MissingPermission")
    fun initializeCamera(cameraId: String) {
        val generation = ++openGeneration
        // Runs on the main dispatcher; failures reach ExceptionPrinter and are only printed.
        MainScope().launch(ExceptionPrinter()) {
            val camera: CameraDevice =
                suspendCancellableCoroutine { cont ->
                    cameraManager.openCamera(
                        cameraId, CameraOpenCallback(
                            cont,
                            this@OkCameraView,
                            cameraId,
                        ), null
                    )
                }
            // Either surfaceDestroyed ran or a newer initializeCamera started while this open was
            // pending, so this device is closed and nothing else is set up.
            if (generation != openGeneration) {
                camera.close()
                return@launch
            }
            val cameraDevice = camera
            this@OkCameraView.cameraDevice = cameraDevice
            // The session outputs only to the holder's surface, whose buffer size was set by
            // setFixedSize in surfaceCreated.
            val surfaces = Collections.singletonList(holder.surface)
            val session: CameraCaptureSession =
                suspendCoroutine { cont ->
                    cameraDevice.createCaptureSession(
                        surfaces,
                        SessionConfigCallback(
                            cont,
                            cameraDevice,
                            this@OkCameraView,
                        ), null
                    )
                }
            captureSession = session
            // The preview request is repeated until the session closes; the null listener and
            // handler mean per-frame results are not observed.
            session.setRepeatingRequest(
                cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                    .let {
                        it.addTarget(holder.surface)
                        it.build()
                    }, null, null
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (newConfig != null) {
            orientation = newConfig.orientation
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        // Before a size is chosen, the spec sizes are used, swapped when the orientation is not
        // portrait.
        if (aspectRatio == 0f) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setMeasuredDimension(width, height)
            } else {
                setMeasuredDimension(height, width)
            }
        } else {
            // The ratio follows the longer side: aspectRatio when the spec is wider than tall,
            // otherwise its inverse.
            val ratio = if (width > height) aspectRatio else 1f / aspectRatio
            val trueWidth: Int
            val trueHeight: Int
            // Example: aspectRatio 4/3, width 1080, height 1920 gives ratio 0.75; 1080 < 1440, so
            // height stays 1920 and width becomes 1440. Both results are at least as large as the
            // spec, so the view overflows one side rather than shrinking.
            if (width < height * ratio) {
                trueHeight = height
                trueWidth = (height * ratio).roundToInt()
            } else {
                trueWidth = width
                trueHeight = (width / ratio).roundToInt()
            }
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setMeasuredDimension(trueWidth, trueHeight)
            } else {
                setMeasuredDimension(trueHeight, trueWidth)
            }
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        val selectedCamera = selectedCamera ?: return
        val display: Display = display
        val cameraId = selectedCamera.second
        val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
        val point = Point()
        // getRealSize reports the full display in pixels, without subtracting system decoration.
        display.getRealSize(point)
        val displaySize = ComparableSize(point.x, point.y)
        val referenceSize = CameraConstants.REFERENCE_SIZE
        // The preview is capped at the reference size unless the display is smaller in both sides
        val bestPreviewSize =
            if (displaySize.longSide >= referenceSize.longSide || displaySize.shortSide >= referenceSize.shortSide) {
                referenceSize
            } else {
                displaySize
            }
        val streamConfigurationMap =
            cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
        // assert is only checked when JVM assertions are enabled.
        assert(StreamConfigurationMap.isOutputSupportedFor(SurfaceHolder::class.java))
        // The earliest size in reversed SizeComparator order that fits within bestPreviewSize on
        // both long and short side is taken; first throws NoSuchElementException if none fits.
        val sizes = streamConfigurationMap.getOutputSizes(SurfaceHolder::class.java)!!
            .sortedWith(SizeComparator())
            .map { ComparableSize(it.width, it.height) }
            .reversed()
        val previewSize = sizes.first {
            it.longSide <= bestPreviewSize.longSide && it.shortSide <= bestPreviewSize.shortSide
        }.size
        val width = previewSize.width
        val height = previewSize.height
        require(width > 0 && height > 0) { "Size cannot be negative" }
        // setFixedSize sets the buffer size the camera writes into, and requestLayout makes
        // onMeasure run again with the new aspectRatio.
        aspectRatio = width.toFloat() / height
        this.holder.setFixedSize(width, height)
        requestLayout()
        initializeCamera(cameraId)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Invalidates any open still in flight, so its device is closed on arrival instead of
        // being kept.
        openGeneration++
        try {
            // The session is closed before the device, and both fields are cleared so a later
            // surfaceCreated starts fresh.
            captureSession?.close()
            captureSession = null
            cameraDevice?.close()
            cameraDevice = null
        } catch (e: Throwable) {
            // Errors while releasing the camera are ignored
        }
    }

    /**
     * Is both the context element and the handler, keyed by CoroutineExceptionHandler, so uncaught
     * exceptions from the launch in initializeCamera are printed here instead of reaching the
     * thread's uncaught exception handler.
     */
    class ExceptionPrinter : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

}
