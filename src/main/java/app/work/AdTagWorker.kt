package app.work

import ad.center.AdInitializeContinuation
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.runBlocking

/**
 * The 15-minute background ad job (enqueued by MainProcessInitJob under the tag "AdTagWork"): runs
 * the ad schedule, which loads the full-screen formats when AdCenter.isShowAllowed lets it.
 */
class AdTagWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        runBlocking { AdInitializeContinuation() }
        return Result.success()
    }
}
