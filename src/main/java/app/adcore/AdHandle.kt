package app.adcore

/** A native ad placed in a view; destroy frees it. */
interface AdHandle {
    fun destroy()
}
