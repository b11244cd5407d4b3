/*
 * Keeps the main screen in step with the ViewPager2. On each page change it selects the matching
 * bottom navigation item and sets the status bar colour. It also shows or hides the menu widget
 * and moves the floating record widget to the same position.
 */
package app.ui.handlers

import androidx.core.view.isVisible
import app.base.setStatusBarTransparent
import androidx.viewpager2.widget.ViewPager2
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.MainActivity

class HomePageChangeListener(
    private val activity: MainActivity
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Reads the caller's frame only; nothing is printed
        val caller = Throwable().stackTrace[1]
        caller.fileName
        caller.methodName
        caller.lineNumber

        // Any position outside 0 to 3 falls back to the first item.
        activity.binding.bottomNavigation.selectedItemId = when (position) {
            0 -> R.id.home_video
            1 -> R.id.home_image
            2 -> R.id.home_tools
            3 -> R.id.home_setting
            else -> R.id.home_video
        }

        activity.setStatusBarTransparent(
            activity.getColor(
                when (position) {
                    // Page 3 gets c1_1 and every other page gets white.
                    3 -> R.color.c1_1
                    else -> R.color.white
                }
            )
        )

        // The menu widget shows on every page except page 3.
        activity.binding.menuWidget.isVisible = position != 3

        activity.binding.floatRecordWidget.setCurrentItem(position)
    }
}
