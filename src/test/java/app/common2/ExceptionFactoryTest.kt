package app.common2

import com.galdavex.videoet.common.exception.FileException
import com.galdavex.videoet.common.exception.SplashResumeException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExceptionFactoryTest {
    @Test
    fun reportCodePicksTheExceptionType() {
        assertTrue(ExceptionFactory.createException("4001", "m") is SplashResumeException)
        val e = ExceptionFactory.createException("4003", "disk full")
        assertTrue(e is FileException)
        assertEquals("disk full", e.message)
    }
}
