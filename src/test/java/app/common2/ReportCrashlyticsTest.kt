/*
 * Checks reportCrashlytics: code "4003" records a FileException in Crashlytics. Its message
 * carries the given pairs, and its stack trace is copied from the thrown exception.
 */
package app.common2

import com.galdavex.videoet.common.exception.FileException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A reported error reaches Crashlytics as the exception type its report code names. */
@RunWith(RobolectricTestRunner::class)
class ReportCrashlyticsTest {
    @Test
    fun reportCodeNamesTheRecordedType() {
        val thrown = IllegalStateException("disk full")
        thrown.reportCrashlytics("4003", "save", "path" to "/x")

        // last() takes the newest record, because the list may still hold exceptions from earlier
        // tests.
        val recorded = FirebaseCrashlytics.getInstance().recordedExceptions.last()
        assertTrue(recorded is FileException)
        assertTrue(recorded.message!!.contains("path, /x"))
        assertEquals(thrown.stackTrace.toList(), recorded.stackTrace.toList())
    }
}
