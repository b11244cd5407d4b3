/*
 * Registers fake cameras with the shadow CameraManager, each with a lens facing and a single
 * capability, then builds OkCameraView, which reads the cameras when constructed. The assertions
 * show three rules. Only back and front cameras with BACKWARD_COMPATIBLE are listed, as pairs
 * whose second value is the id. A front camera is preferred, with a back camera as fallback, and
 * nothing is selected when no camera is listed. The second test relies on starting with no cameras
 * registered.
 */
package com.galdavex.videoet.ui.widget.camera

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
class OkCameraViewTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theFrontCameraIsPreferredAndCamerasWithoutPreviewAreSkipped() {
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK, previewCapable = true)
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT, previewCapable = false)
        addCamera("2", CameraCharacteristics.LENS_FACING_FRONT, previewCapable = true)
        addCamera("3", CameraCharacteristics.LENS_FACING_EXTERNAL, previewCapable = true)

        val view = OkCameraView(context, null)
        // Camera 1 faces front but is depth-only, and camera 3 is external, so both are dropped
        // while ids keep their order.
        assertEquals(listOf("0", "2"), view.cameraEntries.map { it.second })
        // Front camera 2 wins over back camera 0.
        assertEquals("2", view.selectedCamera!!.second)
    }

    @Test
    fun withoutAFrontCameraTheBackOneIsUsedAndWithNoneNothing() {
        // No cameras at all leaves the selection null.
        assertNull(OkCameraView(context, null).selectedCamera)
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK, previewCapable = true)
        assertEquals("0", OkCameraView(context, null).selectedCamera!!.second)
    }

    /**
     * Gives each camera exactly one capability: BACKWARD_COMPATIBLE when it can preview, otherwise
     * DEPTH_OUTPUT, which on its own is not accepted.
     */
    private fun addCamera(id: String, facing: Int, previewCapable: Boolean) {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
        shadowOf(characteristics).set(
            CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
            intArrayOf(
                if (previewCapable) CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE
                else CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_DEPTH_OUTPUT
            )
        )
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        shadowOf(manager).addCamera(id, characteristics)
    }
}
