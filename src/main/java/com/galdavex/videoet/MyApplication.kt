package com.galdavex.videoet

import analytics.AnalyticsConfig
import analytics.AnalyticsSource
import analytics.AppsFlyerTracker
import android.app.Application
import android.content.Context
import app.recorder.ActivityTracker
import app.startup.ActivityLaunchHandler
import app.startup.MainProcessInitJob
import com.galdavex.videoet.ad.ui.FullInsetActivity
import com.galdavex.videoet.ui.activity.media.RecordActivity
import com.galdavex.videoet.ui.activity.media.RecordEndLoadingActivity
import com.galdavex.videoet.ui.activity.media.RecordResultActivity
import com.galdavex.videoet.ui.activity.media.ScreenShotActivity
import com.galdavex.videoet.ui.activity.media.ScreenShotResultActivity
import com.free.screenrecorder.videoeditor.BuildConfig
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The app: holds the application context the code reads statically, starts the key-value store,
 * the foreground tracking (ActivityTracker telling ActivityLaunchHandler of each foreground
 * change), the analytics tracker and, in the main process, the start-up job.
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
        MMKV.initialize(this)
        AnalyticsSource.callback = ActivityLaunchHandler()
        // The screens the floating tools and the recording notification open over other apps (and the
        // record-end flow's result and ad screens after them): their start is no return to the app.
        AnalyticsSource.excludedNames = setOf(
            RecordActivity::class.java.name, ScreenShotActivity::class.java.name, ScreenShotResultActivity::class.java.name,
            RecordEndLoadingActivity::class.java.name, RecordResultActivity::class.java.name, FullInsetActivity::class.java.name
        )
        registerActivityLifecycleCallbacks(ActivityTracker())
        AnalyticsConfig.instance.apply {
            clientVersion = BuildConfig.TRACKER_DEV_KEY
            apiKey = BuildConfig.TRACKER_API_KEY
            appId = BuildConfig.TRACKER_SIGN_KEY
            state = BuildConfig.TRACKER_APP_ID
            region = BuildConfig.TRACKER_REGION
            locale = BuildConfig.TRACKER_LOCALE
        }
        AppsFlyerTracker.instance.init(this, AnalyticsConfig.instance)
        if (getProcessName() == packageName) {
            // Undispatched, so the job's first steps (RecorderContext among them) run before
            // onCreate returns.
            MainScope().launch(start = CoroutineStart.UNDISPATCHED) { MainProcessInitJob(this@MyApplication) }
        }
    }

    companion object {
        lateinit var context: Context

        val appContext: Context
            get() = context
    }
}
