/*
 * Adapts a no-argument callback into a view click handler that ignores the view.
 */
package app.common2

import android.view.View

class ViewClickListener(clickAction: BackCallback) : Function1<View, Unit> {
    val clickAction: Function0<Unit> = clickAction
    override fun invoke(view: View) {
        clickAction.invoke()
    }
}
