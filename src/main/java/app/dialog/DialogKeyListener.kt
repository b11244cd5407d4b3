package app.dialog

import android.content.DialogInterface
import android.view.KeyEvent

/** Keeps the back key from closing the loading dialog. */
class DialogKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK
}
