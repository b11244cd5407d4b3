package app.common2

/** A back (close) action, as toolbars and click listeners take it. */
typealias BackCallback = () -> Unit

fun BackCallback.onBack() = invoke()
