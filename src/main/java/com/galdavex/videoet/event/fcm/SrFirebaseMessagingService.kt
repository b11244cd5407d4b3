package com.galdavex.videoet.event.fcm



import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class SrFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Incoming messages only produce a debug trace; no payload field is read.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // The caller's location is read for a debug log; the values are not used.
        val elements = Throwable().stackTrace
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
