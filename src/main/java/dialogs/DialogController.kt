package dialogs

import android.app.Dialog

/** Holds the dialog a screen shows, so that a result callback can dismiss it. */
open class DialogController {
    var dialog: Dialog? = null
}
