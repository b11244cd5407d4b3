package app.dialog

import android.view.View
import android.widget.PopupWindow

/** Closes the popup and reports the popup's current file together with its position. */
class PopupApplyAction(
    private val window: PopupWindow,
    private val owner: FileActionPopup,
) : (View) -> Unit {
    override fun invoke(it: View) {
        window.dismiss()
        val selected = owner.selectedFile ?: return
        // The owner's position is read at click time and passed along with the selected file.
        owner.listener?.onItemUpdated(selected, owner.position)
    }
}
