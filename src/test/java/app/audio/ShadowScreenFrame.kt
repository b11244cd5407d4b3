package app.audio

import android.media.ImageReader
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowImageReader
import java.nio.ByteBuffer

/**
 * The frame a mirrored display would put into an ImageReader: Robolectric's reader reports an image
 * when its surface is drawn on but holds no pixels, so its one plane is made here, RGBA rows of the
 * reader's width, transparent with an opaque red rectangle at [content].
 */
@Implements(className = "android.media.ImageReader\$SurfaceImage", isInAndroidSdk = false)
class ShadowScreenFrame : ShadowImageReader.ShadowSurfaceImage() {
    @RealObject
    lateinit var image: Any

    @Implementation
    protected fun nativeCreatePlanes(numPlanes: Int, format: Int, usage: Long): Any {
        val readerField = image.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }
        val reader = readerField.get(image) as ImageReader
        val pixels = ByteBuffer.allocateDirect(reader.width * reader.height * 4)
        for (y in 0 until reader.height) for (x in 0 until reader.width) {
            val inside = x >= content[0] && y >= content[1] && x < content[2] && y < content[3]
            pixels.put(if (inside) byteArrayOf(-1, 0, 0, -1) else ByteArray(4))
        }
        pixels.rewind()
        val planeClass = Class.forName("android.media.ImageReader\$SurfaceImage\$SurfacePlane")
        // Robolectric's instrumentation adds a no-argument constructor: the plane's own one takes
        // the image, the row stride, the pixel stride and the buffer
        val plane = planeClass.declaredConstructors.first { it.parameterCount == 4 }.apply { isAccessible = true }
            .newInstance(image, reader.width * 4, 4, pixels)
        return java.lang.reflect.Array.newInstance(planeClass, 1).also { java.lang.reflect.Array.set(it, 0, plane) }
    }

    companion object {
        /** left, top, right, bottom of the drawn part of the frame */
        var content = intArrayOf(0, 0, 0, 0)
    }
}
