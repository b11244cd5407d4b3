/*
 * A click handler that reports true to its UpdateModule's onResult.
 */
package app.zalrevan

import android.view.View

internal class ToggleClickHandler(
    private val overlay: UpdateModule
) : Function1<View, Unit> {
    override fun invoke(view: View): Unit {
        overlay.onResult(true)
        return Unit
    }
}
