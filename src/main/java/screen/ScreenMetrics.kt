package screen

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import app.startup.AppContextHolder

/**
 * The real size of the default display in pixels (system bars included), under the names the
 * callers use.
 */
object ScreenMetrics {
    private fun metrics(): DisplayMetrics {
        val context = AppContextHolder.appContext
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return DisplayMetrics().also { @Suppress("DEPRECATION") wm.defaultDisplay.getRealMetrics(it) }
    }

    @JvmStatic fun screenWidth(): Int = metrics().widthPixels
    @JvmStatic fun screenHeight(): Int = metrics().heightPixels
    @JvmStatic fun width(): Int = screenWidth()
    @JvmStatic fun height(): Int = screenHeight()
    @JvmStatic fun getScreenWidth(): Int = screenWidth()
    @JvmStatic fun getScreenHeight(): Int = screenHeight()
}
