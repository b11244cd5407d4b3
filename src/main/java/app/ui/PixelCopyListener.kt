/*
 * Forwards PixelCopy's completion code, together with the captured state reference and target, to
 * eb_2.a.
 */
package app.ui

import android.view.PixelCopy
import com.inmobi.media.eb_2
import kotlin.jvm.internal.Ref

class PixelCopyListener(
    @JvmField val callbackState: Ref.ObjectRef<*>,
    @JvmField val callbackTarget: eb_2
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        eb_2.a(callbackState, callbackTarget, copyResult)
    }
}
