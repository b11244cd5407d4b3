/*
 * A Robolectric test against a local BackendServer that checks how a stale token is handled. The
 * first feedback call, made with the token "stale", is refused with TOKEN_INVALID and leaves
 * TokenHolder.token empty. The second call then gets a new token, returns code 0 and is the only
 * feedback the server stores.
 */
package app.network

import app.common.TokenHolder
import app.model.FeedbackParams
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer

/** A token the backend no longer knows (API code 10102) is dropped, and the next call logs in again. */
@RunWith(RobolectricTestRunner::class)
class TokenResetInterceptorTest {
    @Test
    fun anUnknownTokenIsResetAndTheNextCallGetsANewOne() {
        // The server listens on port 8787. Stopping it in the finally block frees the port even
        // when an assertion fails.
        val server = BackendServer.start(8787)
        try {
            TokenHolder.token = "stale"
            val refused = runBlocking { RequestHelper.execute { feedback(FeedbackParams("first", "")) } }
            assertEquals(BackendServer.TOKEN_INVALID, refused.code())
            assertEquals("", TokenHolder.token)

            val taken = runBlocking { RequestHelper.execute { feedback(FeedbackParams("second", "")) } }
            assertEquals(0, taken.code())
            assertNotEquals("", TokenHolder.token)
            // Only the second feedback reached the server's store.
            assertEquals(1, server.feedback().size)
        } finally {
            server.stop()
        }
    }
}
