/*
 * A click handler for CountdownFloatView that cancels its timer, reports the current count through
 * onCountChanged if one is set, and then releases the views.
 */
package app.zalrevan

import android.view.View

internal class ResetClickAction(private val countdownFloatView: CountdownFloatView) :
    Function1<View, Unit> {
    override fun invoke(view: View): Unit {
        countdownFloatView.timer.cancel()
        countdownFloatView.onCountChanged?.invoke(countdownFloatView.count)
        countdownFloatView.releaseViews()
        return Unit
    }
}
