/*
 * Runs as a started, unbound foreground service that turns intent actions into recording,
 * screenshot, countdown and exit operations. onCreate promotes the service to the foreground,
 * creates a ScreenCapture and registers StatusListener with RecordStatusManager, and onDestroy
 * undoes the registration and releases the float views. Pause, resume and stop are posted to the
 * FlowBus channel "record_controls", while starting goes through startRecord, which submits a
 * RecordTask built from the projection result held in RecorderContext. StatusListener mirrors
 * recording status and elapsed time into RecordFloatView on the main thread. Launcher checks
 * permission and starts the service, and hands the action to a WorkManager worker when starting it
 * throws anything other than SecurityException.
 */
package com.galdavex.videoet.service

import analytics.Analytics
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.audio.RecordTask
import app.audio.ScreenCapture
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.galdavex.videoet.ui.activity.media.RecordActivity
import com.galdavex.videoet.ui.activity.media.ScreenShotActivity
import app.common.ActivityStack
import app.common.AppUtils
import app.common.FlowBus
import app.common.LogUtil
import app.recorder.RecordCommand as RecordControlAction
import app.recording.CountdownTickHandler
import app.zalrevan.BrushFloatView
import app.zalrevan.CountdownFloatView
import app.zalrevan.FloatBallPanel
import app.zalrevan.RecordFloatView
import app.zalrevan.ScreenshotFloatBall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notification.ForegroundNotification
import app.recorder.RecorderContext
import app.floating.FloatingActionDispatcher
import app.floating.RecordStatusManager
import app.floating.ScreenStateReceiver
import app.settings.SettingsStore
import app.common2.ThreadPools
import app.common2.reportCrashlytics

class RecordService : Service() {
    /**
     * Set in onCreate; onStartCommand calls startForegroundNotification again whenever this is
     * still false.
     */
    var created = false

    /**
     * One instance per service, so the same object can be added in addRecordListener and removed
     * in onDestroy.
     */
    val statusListener = StatusListener()
    /**
     * Assigned in onCreate; while it is null the "action_screen_shot" action does nothing.
     */
    var screenShotHelper: ScreenCapture? = null
    /**
     * startForegroundNotification runs first because a service started with startForegroundService
     * must call startForeground promptly, before the slower setup that follows.
     */
    override fun onCreate() {
        super.onCreate()
        created = true
        startForegroundNotification()
        screenShotHelper = ScreenCapture(this)
        addRecordListener()
    }

    private fun addRecordListener() {
        val manager = RecordStatusManager.getInstance()
        // Registration needs a live RecordStatusManager instance; the contains check keeps the
        // listener from being added twice to the shared listeners collection.
        if(manager != null && !RecordStatusManager.listeners.contains(statusListener)){
            RecordStatusManager.listeners.add(statusListener)
        }


    }

    /**
     * Mirrors onCreate: the listener is removed under the same non-null guard, and the three float
     * view singletons are released either way.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (RecordStatusManager.getInstance() != null) {
            RecordStatusManager.listeners.remove(statusListener)
        }
        RecordFloatView.getInstance().release()
        ScreenshotFloatBall.getInstance().release()
        BrushFloatView.getInstance().release()
    }

    /**
     * Returning null means clients cannot bind, so every command arrives as an intent action
     * through onStartCommand.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * From API 33 the service type is built as a bitmask that always starts with media projection.
     * For example, with camera granted and audio denied it is MEDIA_PROJECTION or CAMERA, and with
     * both granted all three flags are set.
     */
    fun startForegroundNotification() {
        val fgNotification = ForegroundNotification(this)
        val notification = fgNotification.notification
        val notifyId = fgNotification.notificationId

        // From Android 13 on, the foreground service type has to match the granted permissions
        val sdk33 = Build.VERSION.SDK_INT >= 33
        if (!sdk33) {
            startForeground(notifyId, notification)
        } else {
            // first add mediaProjection
            var foregroundServiceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION // mediaProjection
            if (XXPermissions.isGranted(
                    this,
                    Permission.CAMERA
                )
            ) { // just add camera permission
                foregroundServiceType =
                    foregroundServiceType or ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
            }
            if (XXPermissions.isGranted(
                    this,
                    Permission.RECORD_AUDIO
                )
            ) { // just add record audio permission
                foregroundServiceType =
                    foregroundServiceType or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
            }
            // If the full type is rejected, the failure is reported under "4025". Only a
            // SecurityException leads to a retry with media projection alone; other exceptions are
            // reported and nothing more is done.
            try {
                startForeground(notifyId, notification, foregroundServiceType)
            } catch (e: java.lang.Exception) {

                reportCrashlytics(e, "4025", "null")

                try {
                    if (e is SecurityException) {
                        startForeground(notifyId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
                    }
                } catch (e2: Exception) {
                    reportCrashlytics(e2, "4050", "null")
                }

            }
        }

    }

    /**
     * A null or unknown action does nothing beyond the foreground check. START_NOT_STICKY tells
     * the system not to recreate the service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtil.logInfo("RecordService ==================onStartCommand==================")

        if (!created) startForegroundNotification()

        val action = intent?.action
        LogUtil.logInfo("RecordService action: $action ")
        if (action != null) {
            when (action) {
                // record
                "start_record" -> {
                    LogUtil.logInfo("RecordService  ")
                    // The "0" becomes the analytics "type" value logged in startRecord.
                    startRecord("0")
                }
                "resume_record" -> {
                    LogUtil.logInfo("RecordService ")
                    // Pause, resume and stop never touch the recorder here; each posts PLAY, PAUSE
                    // or STOP on a new IO scope, and whatever collects "record_controls" acts on
                    // it.
                    FlowBus.with<RecordControlAction>("record_controls").post(
                        CoroutineScope(Dispatchers.IO),
                        RecordControlAction.PLAY
                    )
                }
                "pause_record" -> {
                    LogUtil.logInfo("RecordService ")
                    FlowBus.with<RecordControlAction>("record_controls").post(
                        CoroutineScope(Dispatchers.IO),
                        RecordControlAction.PAUSE
                    )
                }
                "stop_record" -> {
                    LogUtil.logInfo("RecordService ")
                    FlowBus.with<RecordControlAction>("record_controls").post(
                        CoroutineScope(Dispatchers.IO),
                        RecordControlAction.STOP
                    )
                }
                "start_record_count_down" -> {
                    LogUtil.logInfo("RecordService ")
                    // Building the CountdownFloatView is the whole action; the instance is not
                    // kept by the service.
                    CountdownFloatView(
                        this,
                        CountdownTickHandler(this)
                    )
                }

                // screenshot
                "action_screen_shot" -> {
                    LogUtil.logInfo("RecordService ")
                    // The local copy lets the nullable property be smart-cast. A resultCode of 0
                    // or a missing projection intent skips the capture, and a null resultCode
                    // reaches getMediaProjection as -1.
                    val helper = screenShotHelper
                    if (helper != null) {
                        val projectionIntent = RecorderContext.instance.projectionIntent
                        val resultCode = RecorderContext.instance.resultCode
                        if (resultCode != 0 && projectionIntent != null) {
                            val projection = helper.getMediaProjection(
                                helper.context,
                                resultCode ?: -1,
                                projectionIntent
                            )
                            // The capture itself is launched on the main dispatcher.
                            CoroutineScope(Dispatchers.Main).launch {
                                helper.capture(projection, projectionIntent, resultCode)
                            }
                        }
                    }
                }
                "notify_record" -> {
                    // The notify actions only open activities and leave the recording state alone.
                    RecordActivity.RecordActivityLauncher.launchIfIdle(this)
                }
                "notify_screen_shot" -> {
                    ScreenShotActivity.ScreenShotLauncher.start(this)
                }

                // notify
                "action_stop_service" -> {
                    stopSelf()
                }
                "notify_exit" -> {
                    // "notify_exit" finishes every activity tracked by ActivityStack before
                    // stopping, while "action_stop_service" only stops the service.
                    ActivityStack.finishAll()
                    stopSelf()
                }
            }
        }

        return START_NOT_STICKY
    }


    companion object {
        const val ZERO_FLAG = 0

        /**
         * enabled is set to true before the early return, so it stays true even when nothing
         * starts. With the screen off, recording proceeds only if that settings flag is true, and
         * both projection values must be non-null.
         */
        fun startRecord(time: String) {
            RecorderContext.instance.enabled = true
            val recordResultCode = RecorderContext.instance.resultCode
            val recordResultDate = RecorderContext.instance.projectionIntent
            if (ScreenStateReceiver.isScreenOff && !SettingsStore.getStore()
                    .getBooleanForKey("QbmUANTU", false)
            ) return

            if (recordResultCode != null && recordResultDate != null) {
                traceLog("RecordService startSingleThread")
                Analytics.logEvent("start_record_video", "type" to time)
                // run here is the Kotlin scope function, so RecordTask is built on the calling
                // thread and execute is resolved inside singlePool's scope.
                ThreadPools.fixedPool.run {
                    val task = RecordTask(recordResultCode, recordResultDate)
                    ThreadPools.singlePool.run {
                        execute(task)
                    }
                }
            } else {
                traceLog("RecordService startSingleThread ==code $recordResultCode ==== ")
            }
        }
    }

    inner class StatusListener : RecordStatusManager.Listener {
        override fun onStatusChanged(status: RecordStatusManager.Status) {
            // Every view update is posted to Dispatchers.Main, so the float view is touched on the
            // main thread whichever thread reports the status.
            when (status) {
                RecordStatusManager.Status.START -> {
                    traceLog("RecordService onCountDownTime: RUNNING")
                    // Only when both settings flags are true does START hide the floating record
                    // control and clear its operation; STOP shows it again under the same two
                    // flags.
                    if (SettingsStore.getStore().getBooleanForKey("99PbgLDQ", false)) {
                        if (SettingsStore.getStore().getBooleanForKey("cVwz7Aa9", false)) {
                            FloatingActionDispatcher.handleFloatAction("float_hide_record")
                            FloatingActionDispatcher.handleFloatAction("float_clear_record_opera")
                        }
                    }
                    val floatView = RecordFloatView.getInstance()
                    CoroutineScope(Dispatchers.Main).launch {
                        floatView.updateStatus(FloatBallPanel.State.START)
                    }
                }
                RecordStatusManager.Status.PAUSE -> {
                    traceLog("RecordService onCountDownTime: PAUSE")
                    val floatView = RecordFloatView.getInstance()
                    CoroutineScope(Dispatchers.Main).launch {
                        floatView.updateStatus(FloatBallPanel.State.PAUSE)
                    }
                }
                RecordStatusManager.Status.STOP -> {
                    traceLog("RecordService onCountDownTime: ")
                    if (SettingsStore.getStore().getBooleanForKey("99PbgLDQ", false)) {
                        if (SettingsStore.getStore().getBooleanForKey("cVwz7Aa9", false)) {
                            FloatingActionDispatcher.handleFloatAction("float_show_record")
                        }
                    }
                    val floatView = RecordFloatView.getInstance()
                    CoroutineScope(Dispatchers.Main).launch {
                        floatView.updateStatus(FloatBallPanel.State.NORMAL)
                    }
                }
                else -> {}
            }

        }

        /**
         * Passes the time string to RecordFloatView unchanged, on the main thread.
         */
        override fun onTimeUpdate(time: String) {
            traceLog("RecordService : $time")
            val floatView = RecordFloatView.getInstance()
            CoroutineScope(Dispatchers.Main).launch {
                floatView.updateTime(time)
            }
        }

    }

    object Launcher {
        fun startServiceSafely(context: Context, action: String) {
            // Only the three control actions are checked with RecorderContext.isGranted; every
            // other action counts as permitted.
            val useRecordChecker = when (action) {
                "resume_record", "pause_record", "stop_record" -> true
                else -> false
            }

            val permission = if (useRecordChecker) {
                RecorderContext.isGranted()
            } else {
                true
            }

            // A denied action is reported under "4055". If a manager exists and has a non-null
            // status, recording is force-stopped, and the service is not started.
            if (!permission) {
                reportCrashlytics(Exception("not StartService action = $action"), "4055", "null")
                val recordManager = RecordStatusManager.getInstance()
                if (recordManager?.status != null) {
                    RecordStatusManager.getInstance()?.forceStopByScreenshot()
                }
                return
            }

            var success = true
            val intent = Intent(context, RecordService::class.java)
            intent.action = action
            // SecurityException is only reported under "4054"; success stays true, so no worker is
            // queued. Other exceptions are reported with process diagnostics and set success to
            // false, but if collecting those diagnostics throws, success stays true.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    context.startForegroundService(intent)
                } else context.startService(intent)
            } catch (e: SecurityException) {

                reportCrashlytics(e, "4054", "null")

            } catch (e: Exception) {
                try {
                    val serviceStatus = AppUtils.isServiceRunning(
                        context
                    )
                    val hasActivity = ActivityStack.activityStack != null && ActivityStack.activityStack!!.size > 0

                    reportCrashlytics(
                        e,
                        "4052",
                        " serviceStatus = $serviceStatus hasActivity = $hasActivity getAppProcessName = ${
                        AppUtils.getProcessName(
                            context
                        )} action = $action"
                    )
                    success = false

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The service could not be started directly, so hand the action to a worker
            if (!success) {
                // The worker gets the action string under the key "action" as its only input.
                val recordWork = OneTimeWorkRequestBuilder<RecordForegroundWorker>()
                val input =
                    workDataOf(Pair("action", action))
                recordWork.setInputData(input)
                val request = recordWork.build()
                WorkManager.getInstance(context).enqueue(listOf(request))
            }

        }
    }
}

// Debug logging hook: only the caller's frame is inspected, the message is not emitted.
private fun traceLog(message: String) {
    // Frame 0 is traceLog itself, so index 1 is its caller.
    val stackTrace = Throwable().stackTrace
    stackTrace[1].fileName
    stackTrace[1].methodName
    stackTrace[1].lineNumber
}
