/*
 * Bridges camera2's open callbacks to a suspended coroutine: opening resumes it with the device,
 * and disconnection or error resumes it with a RuntimeException naming the camera. The isActive
 * check keeps a cancelled or already-resumed continuation from being resumed a second time.
 */
package wa

import android.hardware.camera2.CameraDevice
import android.util.Log
import android.view.View
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes the waiting coroutine of OkCameraView.initializeCamera with the opened camera, or with
 * an error when the camera can't be opened.
 */
class CameraOpenCallback(
    private val cont: CancellableContinuation<CameraDevice>,
    private val view: View,
    private val cameraId: String,
) : CameraDevice.StateCallback() {

    override fun onOpened(device: CameraDevice) {
        if (cont.isActive) cont.resume(device)
    }

    override fun onDisconnected(device: CameraDevice) {
        Log.w("OkCameraView", "Camera $cameraId has been disconnected")
        device.close()
        // The device is closed before the failure is passed on, so the waiting code never gets a
        // device it would have to close.
        if (cont.isActive) cont.resumeWithException(RuntimeException("Camera $cameraId has been disconnected"))
    }

    override fun onError(device: CameraDevice, error: Int) {
        val exc = RuntimeException("Camera $cameraId error: ($error)")
        Log.e("OkCameraView", exc.message, exc)
        device.close()
        if (cont.isActive) cont.resumeWithException(exc)
    }
}
