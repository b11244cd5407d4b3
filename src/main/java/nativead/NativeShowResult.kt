package nativead

/** The native show's handle for its scene. */
typealias NativeShowResult = mediation.ShowResult
