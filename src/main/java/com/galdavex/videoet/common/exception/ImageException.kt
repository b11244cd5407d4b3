/*
 * Plain Exception subclass built from a single message string.
 */
package com.galdavex.videoet.common.exception

class ImageException(msg: String) : Exception(msg)
