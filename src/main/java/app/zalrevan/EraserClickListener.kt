/*
 * Eraser tool of the draw board: tapping it highlights its icon and puts the doodle overlay into
 * eraser mode.
 */
package app.zalrevan

import draw.DrawMode
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class EraserClickListener(
    private val owner: DrawBoardFloatView,
    private val toolView: AppCompatImageView
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        owner.selectTool(toolView)
        owner.doodleView?.setStyle(DrawMode.TYPE_ERASER)
    }
}
