/*
 * Exception subclass with a message-only constructor and no extra state.
 */
package com.galdavex.videoet.common.exception

class CoroutineException(msg: String) : Exception(msg)
