package app.ads2

import kotlinx.coroutines.CoroutineScope

/** The block that tells the session's listener of a click (launched on Main by reportClick). */
internal fun AdClickCoroutine(session: AdSession2): suspend CoroutineScope.() -> Unit = {
    session.listener?.onClick(session.adEvent)
}
