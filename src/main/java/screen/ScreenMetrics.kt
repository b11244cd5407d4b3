package screen

import android.content.res.Resources

/** The size of the device's screen in pixels, under the names its callers use. */
object ScreenMetrics {
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
    fun screenWidth() = getScreenWidth()
    fun screenHeight() = getScreenHeight()
    fun width() = getScreenWidth()
    fun height() = getScreenHeight()
}
