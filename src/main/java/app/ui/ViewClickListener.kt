/*
 * A click listener chosen by type: type 0 forwards the click and its data to a9_2.a. Any other
 * type selects a tool in DrawBoardFloatView and switches its doodle view to square drawing.
 */
package app.ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.inmobi.media.a9_2
import com.inmobi.media.o8_2
import draw.DrawMode
import app.zalrevan.DrawBoardFloatView

class ViewClickListener(
    @JvmField val type: Int,
    @JvmField val target: Any,
    @JvmField val data: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> a9_2.a(target as a9_2, data as o8_2, v)
            else -> { //选择方框工具
                val toolPop = target as DrawBoardFloatView
                val colorView = data as AppCompatImageView
                toolPop.selectTool(colorView)
                toolPop.doodleView?.setStyle(DrawMode.TYPE_SQUARE)
            }
        }
    }
}
