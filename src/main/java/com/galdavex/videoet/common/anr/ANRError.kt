package com.galdavex.videoet.common.anr

/** The error an ANR watcher reports when the main thread stops answering. */
class ANRError(message: String) : Error(message)
