/*
 * Gathers small view helpers for converting dp to pixels, attaching click actions, setting a
 * RecyclerView's adapter and shaping windows. Most entry points, top-level and extension functions
 * alike, forward to ViewUtils.dp or ViewUtils.setClickListener, so a change to those two reaches
 * all of them.
 */
package app.home.video

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.DataAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

/**
 * Wraps the action so it ignores the clicked view before handing it to ViewUtils.
 */
fun setOnClickAction(view: View, action: () -> Unit) {
    ViewUtils.setOnClickListener(view) { action() }
}

fun setupAdapter(recyclerView: RecyclerView, adapter: DataAdapter<*>) {
    recyclerView.adapter = adapter
}

/**
 * The view helpers the screens share: dp to pixels, click listeners, full screen and dialog windows.
 */
object ViewUtils {
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 3dp at density 1.5 gives 4.5 +
     * 0.5 = 5px, while 4dp at density 1.3 gives 5.2 + 0.5 = 5.7, which truncates to 5px.
     */
    @JvmStatic
    fun dp(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dp(context, dp)

    @JvmStatic
    fun dpToPx(dp: Int, view: View): Int = dp(view.context, dp)

    @JvmStatic
    fun toPx(dp: Int, view: View): Int = dp(view.context, dp)

    @JvmStatic
    fun viewDpToPx(dp: Int, view: View): Int = dp(view.context, dp)

    @JvmStatic
    fun setClickListener(view: View?, action: ((View) -> Unit)?) {
        // A null view does nothing, and a null action removes any existing listener because null
        // is passed on to setOnClickListener.
        view?.setOnClickListener(action?.let { a -> View.OnClickListener { a(it) } })
    }

    @JvmStatic
    fun setOnClickListener(view: View?, action: ((View) -> Unit)?) = setClickListener(view, action)

    @JvmStatic
    fun setClick(view: View?, action: ((View) -> Unit)?) = setClickListener(view, action)

    @JvmStatic
    fun onClick(view: View?, action: ((View) -> Unit)?) = setClickListener(view, action)

    @JvmStatic
    fun setOnClick(view: View?, action: (() -> Any?)?) = setClickListener(view, action?.let { a -> { _: View -> a() } })

    @JvmStatic
    fun setOnClickAction(view: View?, onClickAction: (() -> Any?)?) = setOnClick(view, onClickAction)

    @JvmStatic
    fun setupAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
        recyclerView.adapter = adapter
    }

    /** Lays the window out behind the status and navigation bars. */
    @JvmStatic
    fun setFullScreen(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}

fun View.onClick(action: (View) -> Unit) = ViewUtils.setClickListener(this, action)

fun View.click(action: (View) -> Unit) = ViewUtils.setClickListener(this, action)

fun View.setOnClick(action: (View) -> Unit) = ViewUtils.setClickListener(this, action)

fun View.setClickListener(action: (View) -> Unit) = ViewUtils.setClickListener(this, action)

fun Context.dp(dp: Int): Int = ViewUtils.dp(this, dp)

fun toPx(dp: Int, view: View): Int = ViewUtils.toPx(dp, view)

/** A dialog window: full width, transparent background, no dim frame of its own. */
fun Window.setupWindow() {
    // With a transparent background only the dialog's own layout shows, and its height follows its
    // content.
    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
