/*
 * Applies a color board pick to the draw board: the pair's first value is stored, its second
 * painted, and the width is both stored and painted.
 */
package app.zalrevan

class ColorPickCallback(private val owner: DrawBoardFloatView) :
    (Pair<Int, Int>, Int) -> Unit {
    override fun invoke(pColor: Pair<Int, Int>, width: Int) {
        owner.paintColor = pColor.first
        owner.paintWidth = width
        owner.doodleView?.drawingView?.setPaintColor(pColor.second)
        owner.doodleView?.drawingView?.setPaintWidth(width.toFloat())
    }
}
