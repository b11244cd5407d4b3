package com.galdavex.videoet.event.fcm

import android.support.v4.media.d_2

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class SrFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Incoming messages only produce a debug trace; no payload field is read.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // The caller's location is read for a debug log; the values are not used.
        val elements = d_2.o("============onMessageReceived=================", "message", "getStackTrace(...)")
        elements[1].fileName
        elements[1].methodName
        elements[1].lineNumber
    }

    /**
     * The new token is passed to the base class only and is not stored here.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
