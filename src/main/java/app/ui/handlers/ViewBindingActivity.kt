/*
 * Base activity that supplies a main-thread coroutine context tied to the activity's lifetime, and
 * wraps its context through LanguageHelper. All coroutines share one SupervisorJob, so one failing
 * child does not cancel the others. Uncaught failures are reported with code 4039, and onDestroy
 * cancels the job.
 */
package app.ui.handlers

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import app.base.BaseBindingActivity
import androidx.viewbinding.ViewBinding as Binding
import app.common2.LanguageHelper
import app.common2.reportThrowable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class ViewBindingActivity<T : Binding> : BaseBindingActivity<T>() {

    private val job = SupervisorJob()

    /**
     * Each read builds a new handler. In a context sum the right-hand element wins per key, so
     * this handler replaces any exception handler already in Dispatchers.Main.
     */
    final override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + CoroutineErrorHandler()

    final override fun attachBaseContext(newBase: Context?) {
        // The context is replaced with LanguageHelper's wrapped one before the activity attaches
        // it.
        super.attachBaseContext(LanguageHelper.wrapContext(newBase))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        LanguageHelper.wrapContext(this)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Marked final, so subclasses cannot override onCreate.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // The job is cancelled before super runs, so running coroutines stop while the activity is
        // still being torn down.
        job.cancel()
        super.onDestroy()
    }

    /**
     * It is keyed by CoroutineExceptionHandler, so it takes the single handler slot in the
     * context.
     */
    class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.reportThrowable("4039")
        }
    }
}
