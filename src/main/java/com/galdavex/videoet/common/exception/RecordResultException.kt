/*
 * Exception subclass whose single constructor takes just a message.
 */
package com.galdavex.videoet.common.exception

class RecordResultException(msg: String) : Exception(msg)
