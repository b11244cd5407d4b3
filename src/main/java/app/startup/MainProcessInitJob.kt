/*
 * Runs the main-process startup sequence as one suspend function, covering ad mediation, crash
 * reporting, the recorder context, a remote config fetch, a one-time Facebook-app check, the
 * messaging token, periodic ad-tag work, a repeating float-ball task and screen-state broadcast
 * registration. The delays of two and five seconds space these steps, so the WorkManager and later
 * steps start at least seven seconds after the call. All steps run on the caller's dispatcher
 * except receiver registration, which switches to Main. The caller must launch this in a coroutine
 * that lives long enough for every step to run.
 */
package app.startup

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import analytics.Analytics
import loader.AdLoader2
import app.common.FloatBallController
import app.fcm.FcmHelper
import app.floating.ScreenStateReceiver
import app.promo.RemoteConfigListener
import app.recorder.RecorderContext
import app.schedule.ScheduleTasks
import app.settings.SettingsStore
import app.work.AdTagWorker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.galdavex.videoet.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.minutes

/**
 * 主进程初始化
 */
suspend fun MainProcessInitJob(application: MyApplication){
    // The ad mediation: config, network SDKs, first loads.
    AdLoader2.start(application)
    FirebaseCrashlytics.getInstance().apply {
        setCrashlyticsCollectionEnabled(true)
    }
    // The shared RecorderContext instance is assigned here, before the first delay, so it is set
    // early in startup.
    RecorderContext.instance = RecorderContext(application)
    delay(2000)
    FirebaseCrashlytics.getInstance().apply {
        setCrashlyticsCollectionEnabled(true)
    }

    FirebaseRemoteConfig.getInstance().apply {
        // A 20-second minimum fetch interval lets each startup fetch fresh values instead of
        // reusing a cached result for longer.
        setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(20)
                .build()
        )
        // RemoteConfigListener receives this same instance and handles the completed fetch and
        // activate.
        fetchAndActivate().addOnCompleteListener(RemoteConfigListener(this))
    }
    //仅仅统计一次
    if (!SettingsStore.getStore().getBoolean("operation_facebook_actived", false)) {
        var appInstalled = false
        val context = AppContextHolder.appContext
        // getPackageInfo throws when the package is not installed, and the catch then leaves
        // appInstalled false.
        try {
            val pn =
                context.packageManager.getPackageInfo("com.facebook.katana", 0).packageName
            appInstalled = "com.facebook.katana" == pn.lowercase(Locale.ROOT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (appInstalled) {
            Analytics.logEvent("user_facebook_GGactive")
            Analytics.logOnce("user_facebook_GGactive")
        }
        SettingsStore.getStore().putValue(true, "operation_facebook_actived")
    }
    // The token arrives asynchronously, and FcmHelper handles the completed task.
    FirebaseMessaging.getInstance().token
        .addOnCompleteListener(FcmHelper())

    delay(5000L)

    // AdTagWork 调度日志：仅读取调用位置
    val elements = Thread.currentThread().stackTrace
    elements[1].fileName
    elements[1].methodName
    elements[1].lineNumber
    // 先取消旧的 AdTagWork 再重新入队
    WorkManager.getInstance(AppContextHolder.appContext).cancelAllWorkByTag("AdTagWork")
    // Fifteen minutes is the shortest period WorkManager accepts for periodic work.
    val adTagWork = PeriodicWorkRequest.Builder(AdTagWorker::class.java, 15, TimeUnit.MINUTES)
        .addTag("AdTagWork")
        .build()
    WorkManager.getInstance(AppContextHolder.appContext).enqueue(adTagWork)

    val floatBallController = FloatBallController()
    // 1.minutes is 60,000 ms, and this same value is passed for both timing arguments of schedule.
    val interval = 1.minutes.inWholeMilliseconds        // 每60秒执行一次
    floatBallController.schedule(interval, interval, ScheduleTasks.defaultTask)

    // Registration runs on Main. API 34 and up passes RECEIVER_NOT_EXPORTED, while older levels
    // use the overload without flags.
    withContext(Dispatchers.Main) {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        /**
         * 注册屏幕状态广播接收器
         */
        when{Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->application.registerReceiver(ScreenStateReceiver(), filter, Context.RECEIVER_NOT_EXPORTED)
            else -> @Suppress("UnspecifiedRegisterReceiverFlag") application.registerReceiver(ScreenStateReceiver(), filter)
        }
    }
}
