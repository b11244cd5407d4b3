package app.adslot

/**
 * The slot that asked a placement's manager for an ad: told when an instance of the load fails
 * (start), when a session is ready to show (show), when the load round ends (notifyResult), when
 * the shown ad closes (close) and when a price it holds changed (report).
 */
interface AdSlotConfig {
    fun start() {}

    fun show() {}

    fun notifyResult() {}

    fun close() {}

    fun report() {}
}
