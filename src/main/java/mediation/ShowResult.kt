package mediation

import app.adcore.AdHandle
import app.ads2.AdSession2

/** What a banner or native show hands back to its scene: destroy frees the shown ad (none: nothing). */
class ShowResult(private val session: AdSession2?) : AdHandle {
    override fun destroy() {
        session?.destroy()
    }
}
