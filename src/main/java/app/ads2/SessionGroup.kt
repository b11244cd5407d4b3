/*
 * Holds the configs still outstanding for one manager and handles a session's load failure. It
 * reports the failure on the main thread and tells the session's connector it lost for an internal
 * reason. It then removes the session's config and either finishes the manager when none remain or
 * releases the remaining list to it. The handled flag is set by AdSession2's load and price
 * callbacks.
 */
package app.ads2

import adconfig.AdConfig2
import adconfig.AdPriceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SessionGroup(val manager: AdManager<*>, val configs: MutableList<AdConfig2>) {
    var handled = false
    fun onSessionFailed(session: AdSession2, info: AdPriceInfo, code: Int, msg: String?) {
        val mgr = manager
        val list = configs
        val message = msg ?: ""
        try {
            GlobalScope.launch(Dispatchers.Main, block = InterstitialLoadCoroutine(mgr, info, code, message, null) as suspend CoroutineScope.() -> Unit)
            session.config.source?.let { src ->
                src.connector?.onLost(session.adEvent, null, LossReason.INTERNAL)
            }
            // Removing the config and checking for emptiness share one lock, so when two sessions
            // fail at once, exactly one of them sees the list empty.
            val isEmpty = synchronized(list) {
                list.remove(session.config)
                list.isEmpty()
            }
            if (isEmpty) {
                mgr.finish()
            } else {
                mgr.release(list)
            }
            mgr.loader.flush()
        } catch (e: Throwable) {
            // Any exception still ends in mgr.finish(), so the manager is not left waiting.
            e.printStackTrace()
            mgr.finish()
        }
        // Runs outside the try, so a format-26 session refreshes the manager even after finish has
        // run.
        if (session.config.format == 26) manager.refresh()
    }
}
