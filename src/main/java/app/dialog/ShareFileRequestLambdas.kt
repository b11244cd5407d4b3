/*
 * Stateless function objects: one builds a new ShareAdapter on each call, and the other ignores
 * view clicks.
 */
package app.dialog

import android.view.View
import app.home.video.ShareAdapter

object NewListAdapterFactory : () -> ShareAdapter {
    override fun invoke(): ShareAdapter {
       return ShareAdapter()
    }
}

object NoOpViewClick : (View) -> Unit {
    override fun invoke(v: View) {
    }
}
