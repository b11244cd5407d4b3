package app.dialog

import android.view.View
import android.widget.PopupWindow

/** Closes the popup and reports the popup's current file as selected. */
class PopupSelectAction(
    private val window: PopupWindow,
    private val owner: FileActionPopup,
) : (View) -> Unit {
    override fun invoke(it: View) {
        window.dismiss()
        // The popup closes even when no file is selected. In that case nothing is reported.
        val selected = owner.selectedFile ?: return
        owner.listener?.onItemSelected(selected)
    }
}
