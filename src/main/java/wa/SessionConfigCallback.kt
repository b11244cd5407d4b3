/*
 * Bridges camera2 session configuration to a suspended coroutine. Success resumes it with the
 * session, and failure logs the error and resumes it with a RuntimeException.
 */
package wa

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.util.Log
import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes OkCameraView.initializeCamera with the configured preview session, or with an error.
 */
class SessionConfigCallback(
    private val cont: Continuation<CameraCaptureSession>,
    private val device: CameraDevice,
    private val view: View,
) : CameraCaptureSession.StateCallback() {

    override fun onConfigured(session: CameraCaptureSession) = cont.resume(session)

    override fun onConfigureFailed(session: CameraCaptureSession) {
        // The camera id comes from the device, so the log and the thrown error name the same
        // camera.
        val exc = RuntimeException("Camera ${device.id} session configuration failed")
        Log.e("OkCameraView", exc.message, exc)
        cont.resumeWithException(exc)
    }
}
