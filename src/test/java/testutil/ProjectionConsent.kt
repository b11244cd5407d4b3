/*
 * Fakes the Intent that a granted screen-capture consent returns: a Binder under the projection
 * extra, whose local interface is a proxy IMediaProjection that answers each call according to its
 * return type.
 */
package testutil

import android.content.Intent
import android.media.projection.IMediaProjection
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import java.lang.reflect.Proxy

/** What the system's consent screen returns: a projection token for MediaProjectionManager. */
fun consentData(): Intent {
    val token = object : Binder() {
        val projection = Proxy.newProxyInstance(
            IMediaProjection::class.java.classLoader, arrayOf(IMediaProjection::class.java)
        ) { _, method, _ ->
            when (method.returnType) {
                // Any method that returns a binder gets this token back. Booleans answer true,
                // ints and longs answer zero, and every other return type gets null.
                IBinder::class.java -> this
                java.lang.Boolean.TYPE -> true
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        }

        // Returning the proxy here lets an AIDL asInterface call on the token use it in process
        // instead of wrapping it as a remote call.
        override fun queryLocalInterface(descriptor: String): IInterface = projection as IInterface
    }
    return Intent().putExtras(Bundle().apply {
        putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token)
    })
}
