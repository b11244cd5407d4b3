/*
 * Adds no fields; the message is passed straight to Exception.
 */
package com.galdavex.videoet.common.exception

class DisplayException(msg: String) : Exception(msg)
