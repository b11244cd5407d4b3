package nativead

/** The native show's session listener, forwarding to the scene's callback. */
typealias NativeShowCallback = mediation.ShowCallback
