/*
 * ORs the style's paint flags in, keeping the view's existing ones.
 */
package util

import android.widget.TextView
import views.ViewStyles

fun TextView.applyStyle(style: ViewStyles) {
    paintFlags = paintFlags or style.paintFlags
}
