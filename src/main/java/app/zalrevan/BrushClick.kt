/*
 * Opens a fresh draw board from the float ball panel: it removes the panel's current view, shows
 * the board, then records it as current.
 */
package app.zalrevan

import analytics.Analytics

import android.view.View

class BrushClick(private val owner: FloatBallPanel) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.removeCurrent()
        val drawBoard = DrawBoardFloatView()
        drawBoard.onDismiss = FloatShowLogger
        Analytics.log("click_float_ball_video_item", "type" to "brush")
        drawBoard.show()
        owner.currentPanel = drawBoard
    }
}
