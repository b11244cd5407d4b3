package a9

import adcallback.AdLoadListener

/** A session listener that is also told when a banner session's view is shown (ShowCallbackTask). */
interface AdRenderShowListener : AdLoadListener {
    fun show()
}
