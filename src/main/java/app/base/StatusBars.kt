/*
 * Routes the extension, plain and Java static forms to one status bar helper.
 */
package app.base

import androidx.fragment.app.FragmentActivity

/** The call forms of [BaseBindingActivity.Companion.setStatusBarTransparent] that the screens use. */
fun FragmentActivity.setStatusBarTransparent(color: Int) = setStatusBarTransparent(this, color)

/**
 * Renamed because the extension above compiles to the same JVM signature.
 */
@JvmName("setStatusBarTransparentOf")
fun setStatusBarTransparent(activity: FragmentActivity, color: Int) = with(BaseBindingActivity) {
    activity.setStatusBarTransparent(color)
}

object StatusBars {
    /**
     * Callable from Java without INSTANCE.
     */
    @JvmStatic
    fun setStatusBarTransparent(activity: FragmentActivity, color: Int) = app.base.setStatusBarTransparent(activity, color)
}
