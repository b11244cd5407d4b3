/*
 * Runs one screen-recording session on whatever thread calls run, in order: prepare, start, drain
 * the encoders until recording ends, tear down, then check the output file. prepare creates the
 * output file, muxer and MediaProjection, and sets up the video and audio recorders. The drain
 * loop hands each pass to the shared AudioMuxerEncoder session until isRecording is cleared. A
 * PLAY, PAUSE or STOP command arriving on the "record_controls" bus, or the projection's own
 * onStop, changes the pause state or ends the loop from another thread. Each stage reports through
 * one RecordCallback, which records analytics and mirrors the state into RecorderContext.
 */
package app.audio

import analytics.Analytics
import android.content.Intent
import android.media.MediaMuxer
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import callback.RecordCallback
import callback.StopCallback
import com.blankj.utilcode.util.ToastUtils
import com.free.screenrecorder.videoeditor.BuildConfig
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.media.RecordEndLoadingActivity
import app.common.FlowBus
import app.common.FloatBallController as RecordTimer
import app.common2.MediaFileHelper
import app.common2.reportCrashlytics
import app.floating.IncrementCounterAction
import app.floating.RecordStatusManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.recorder.RecorderContext
import app.startup.AppContextHolder
import app.recorder.RecordCommand
import app.recorder.RecordState

/**
 * resultCode and mResultData are passed unchanged to MediaProjectionManager.getMediaProjection in
 * prepare, so they must be the result of a granted screen-capture request.
 */
class RecordTask(private val resultCode: Int, private val mResultData: Intent) : Runnable {

    /**
     * Assigned only in prepare, after the output file is known to exist; releaseMuxer checks
     * isInitialized because prepare can return before this point.
     */
    private lateinit var mediaMuxer: MediaMuxer
    /**
     * Stays null until prepare has set up both recorders, so start and drainEncoders do nothing
     * after any failed prepare step.
     */
    private var mediaProjection: MediaProjection? = null
    private var filePath: String? = null

    /**
     * Volatile because it is cleared by the STOP observer and by projectionCallback on other
     * threads, while the drain loop reads it on run's thread.
     */
    @Volatile
    private var isRecording = true

    private var status = RecordState.IDLE

    private var job: Job? = null

    /**
     * The system can end the projection on its own, and this ends the drain loop the same way a
     * STOP command does, so run tears everything down on its own thread. It runs on the main
     * looper.
     */
    private val projectionCallback = object : MediaProjection.Callback() {
        override fun onStop() {
            isRecording = false
        }
    }

    /**
     * Resolved lazily, but init uses it at construction, so the command channel is in place before
     * run starts.
     */
    private val controls by lazy {
        FlowBus.get<RecordCommand>("record_controls")
    }

    /**
     * Read from RecorderContext once, when the task is constructed.
     */
    private val projectionManager: MediaProjectionManager =
        RecorderContext.instance.mediaProjectionManager
    private val videoRecorder by lazy {
        VideoEncoder()
    }
    private val audioRecorder by lazy {
        AppAudioCapture()
    }

    /**
     * Shared between the drain loop and the command observer: the loop encodes with it, while PLAY
     * and PAUSE set its paused flag and pause timing.
     */
    private val session by lazy { AudioMuxerEncoder() }

    /**
     * Each pass calls session.drainMicEncoder when a video codec exists and session.mixAndEncode
     * when an audio codec exists, both writing into mediaMuxer. The flag is checked only after a
     * full pass, so clearing it partway through still lets that pass finish. Any exception ends
     * the loop and reports onStartFailed instead of onStopped, and run then continues to stop
     * either way.
     */
    private fun drainEncoders(callback: RecordCallback) {
        if (mediaProjection == null) return
        try {
            val audioCodec = audioRecorder.audioCodec
            val videoCodec = videoRecorder.videoCodec

            // Keeps draining until a STOP command clears isRecording.
            while (true) {
                videoCodec?.let {
                    session.drainMicEncoder(
                        it,
                        audioCodec,
                        mediaMuxer
                    )
                }

                audioCodec?.let {
                    session.mixAndEncode(
                        it,
                        mediaMuxer,
                        audioRecorder.micAudioRecord,
                        audioRecorder.appAudioRecord
                    )
                }
                if (isRecording.not()) break
            }
            // Reached only through the break, once isRecording is false.
            callback.onStopped()
        } catch (e: Exception) {
            reportCrashlytics(e, "4014", "null")
            callback.onStartFailed()
        }
    }

    /**
     * Moves the recorded file with MediaFileHelper.moveToStorage and succeeds only if the moved
     * file exists and readVideoInfo returns a positive first value. For example, a first value of
     * 0 or null, or a missing moved file, falls through to onEndFailed, as does a null filePath or
     * any thrown exception.
     */
    private fun checkOutputFile(callback: RecordCallback) {
        try {
            val outputFilePath = filePath ?: throw Exception("path is null")
            val moveToStorage =
                MediaFileHelper.moveToStorage(AppContextHolder.appContext, outputFilePath)
            if (File(moveToStorage).exists()) {
                MediaFileHelper.readVideoInfo(
                    AppContextHolder.appContext,
                    File(moveToStorage)
                ).first?.let {
                    if (it > 0) {
                        // The return skips the onEndFailed call below, so exactly one of onEnded
                        // or onEndFailed is reported.
                        callback.onEnded(it, moveToStorage)
                        return
                    }
                }
            }

            callback.onEndFailed()
        } catch (e: Exception) {
            reportCrashlytics(e, "4017", "null")
            callback.onEndFailed()
        }
    }

    /**
     * Every failure path reports onStarted with a distinct code and false, and only full success
     * reports "6000" with true. The local projection shadows the field and is copied into it only
     * at the end, so a half-prepared projection is never seen by start or drainEncoders.
     */
    private fun prepare(callback: RecordCallback) {
        try {
            // Cleared first so that any early return below leaves start and drainEncoders as
            // no-ops.
            mediaProjection = null

            val createVideoFile = MediaFileHelper.createVideoFile(AppContextHolder.appContext)
            val newPath = createVideoFile?.absolutePath

            filePath = newPath
            // A null, empty or not-yet-existing path stops here before any projection or muxer is
            // created.
            if (newPath.isNullOrEmpty() || !File(newPath).exists()) {
                val caller = java.lang.Throwable().stackTrace[1]
                val tag = caller.fileName
                val tagMethod = caller.methodName
                val tagLine = caller.lineNumber

                if (BuildConfig.DEBUG) {
                    Log.d(tag, "start: path is $newPath    ${tagMethod}   ${tagLine}")
                }
                callback.onStarted("1005", false)
                return
            }
            val mediaProjection = projectionManager.getMediaProjection(resultCode, mResultData)
            // The callback is registered on the main looper, so a projection stopped by the system
            // clears isRecording from the main thread.
            mediaProjection.registerCallback(projectionCallback, Handler(Looper.getMainLooper()))


            // Created before the recorders are prepared, so a recorder failure still leaves an
            // initialized muxer for releaseMuxer to release.
            mediaMuxer = MediaMuxer(newPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

            if (!videoRecorder.prepare(mediaProjection)) {
                val caller = java.lang.Throwable().stackTrace[1]
                val tag = caller.fileName
                val tagMethod = caller.methodName
                val tagLine = caller.lineNumber

                if (BuildConfig.DEBUG) {
                    Log.d(tag, "start: video prepare is fail    ${tagMethod}   ${tagLine}")
                }
                // The projection was never stored in the field, so it has to be released here;
                // stop only releases the field.
                releaseProjection(mediaProjection)
                callback.onStarted("1006", false)
                return
            }

            if (!audioRecorder.prepareRecording(mediaProjection)) {
                val caller = java.lang.Throwable().stackTrace[1]
                val tag = caller.fileName
                val tagMethod = caller.methodName
                val tagLine = caller.lineNumber

                if (BuildConfig.DEBUG) {
                    Log.d(tag, "start: audio prepare is fail    ${tagMethod}   ${tagLine}")
                }
                releaseProjection(mediaProjection)
                callback.onStarted("1007", false)
                return
            }
            this.mediaProjection = mediaProjection
            callback.onStarted("6000", true)
        } catch (e: Exception) {
            reportCrashlytics(e, "4015", "null")
            callback.onStarted("1008", false)
        }
    }


    /**
     * The callback is unregistered before stop(), so stopping the projection here does not trigger
     * projectionCallback.
     */
    private fun releaseProjection(projection: MediaProjection) {
        try {
            projection.unregisterCallback(projectionCallback)
            projection.stop()
        } catch (e: Exception) {
            reportCrashlytics(e, "4068", "null")
        }
    }

    /**
     * Stop and release run in separate try blocks so release is still attempted when stop throws.
     * Stop is gated on session.formatChanged, and release on the lateinit mediaMuxer having been
     * created, which keeps it untouched when prepare returned before creating it.
     */
    private fun releaseMuxer() {
        try {
            if (session.formatChanged) {
                mediaMuxer.stop()
            }
        } catch (e: Exception) {
            reportCrashlytics(e, "4018", "null")
        }
        try {
            if (::mediaMuxer.isInitialized) {
                mediaMuxer.release()
            }
        } catch (e: Exception) {
            reportCrashlytics(e, "4019", "null")
        }
        // Clearing the flag makes a second call skip stopping the muxer.
        session.formatChanged = false
    }

    /**
     * Tears down in dependency order: the virtual display, the video codec, the audio recorders,
     * the muxer, then the projection. The display and codec steps each have their own try block,
     * so one failure does not skip the others, and their references are nulled so they are not
     * reused. It runs even after a failed prepare, when the muxer or projection may be missing.
     */
    private fun stop(stopCallback: StopCallback?) {
        try {
            val encoder = videoRecorder
            val display = encoder.virtualDisplay
            if (display != null) {
                try {
                    display.release()
                } catch (e: Exception) {
                    reportCrashlytics(e, "4058", "null")
                }
                encoder.virtualDisplay = null
            }
            val codec = encoder.videoCodec
            if (codec != null) {
                try {
                    codec.stop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    codec.release()
                } catch (e: Exception) {
                    reportCrashlytics(e, "4057", "null")
                }
                encoder.videoCodec = null
            }
            audioRecorder.releaseRecorders()
            releaseMuxer()
            mediaProjection?.let { releaseProjection(it) }
            // Cancelling the observer job and removing this task's entry from controls.jobs stops
            // later commands from reaching a finished task.
            job?.cancel()
            val ownerJobs = controls.jobs
            ownerJobs[this]?.cancel()
            ownerJobs.remove(this)
            job = null
            // In run, the callback passed here is the RecordCallback, so success or failure
            // reaches onResult.
            stopCallback?.onResult(true)
        } catch (e: Exception) {
            reportCrashlytics(e, "4016", "null")
            stopCallback?.onResult(false)
        }
    }

    /**
     * The video and audio starts have separate try blocks, so a video codec failure still lets
     * audio recording start; each reports its own code.
     */
    private fun start(callback: RecordCallback) {
        if (mediaProjection == null) return
        try {
            videoRecorder.videoCodec?.start()
            callback.onStartResult("1000", true)
        } catch (e: Exception) {
            reportCrashlytics(e, "4059", "null")
            callback.onStartResult("4059", false)
        }
        try {
            audioRecorder.startRecording()
            callback.onRecording("2000")
            val caller = java.lang.Throwable().stackTrace[1]
            val tag = caller.fileName
            val tagMethod = caller.methodName
            val tagLine = caller.lineNumber

            if (BuildConfig.DEBUG) {
                Log.d(tag, "RecordTask startRecord  ${tagMethod}  ${tagLine}")
            }
        } catch (e: Exception) {
            reportCrashlytics(e, "4061", "null")
            callback.onRecording("4061")
        }
    }

    /**
     * Every state change is copied into RecorderContext.instance.recorderState, so other
     * components read the same state.
     */
    private fun setStatus(state: RecordState) {
        status = state
        RecorderContext.instance.recorderState = status
    }

    /**
     * Subscribes at construction, keyed by this task, which stop later uses to find the
     * subscription and remove it.
     */
    init {
        val caller = java.lang.Throwable().stackTrace[1]
        val tag = caller.fileName
        val tagMethod = caller.methodName
        val tagLine = caller.lineNumber

        if (BuildConfig.DEBUG) {
            Log.d(tag, "RecordTask MediaCodec: init currentStatus=$status   ${tagMethod}   ${tagLine}")
        }
        setStatus(RecordState.IDLE)
        // Commands may arrive on a different thread from run; they only flip flags and timers, and
        // leave all teardown to run's thread.
        job = controls.observe(this) {
            when (it) {
                RecordCommand.PLAY -> {
                    setStatus(RecordState.RUNNING)
                    val manager = RecordStatusManager.instance
                    if (manager != null) {
                        // Paused and unpaused together with session.paused, so the on-screen timer
                        // and the encoded timeline stay in step.
                        manager.timer?.paused = false
                        for (listener in RecordStatusManager.listeners) {
                            CoroutineScope(Dispatchers.Main).launch { listener.onStatusChanged(RecordStatusManager.Status.START) }
                        }
                    }
                    session.paused = false
                    // Adds the time spent paused to the running total.
                    if (session.pauseStartUs != 0L) {
                        // Timestamps are nanoTime divided by 1000, in microseconds. For example, a
                        // PAUSE at 5,000,000 and a PLAY at 7,500,000 add 2,500,000 to
                        // pausedDurationUs. Resetting to 0 means a PLAY without a preceding PAUSE
                        // adds nothing.
                        session.pausedDurationUs += System.nanoTime() / 1000 - session.pauseStartUs
                        session.pauseStartUs = 0L
                    }
                    Analytics.track(
                        "record_process",
                        "type" to "6",
                        "code" to "0"
                    )
                }

                RecordCommand.PAUSE -> {
                    setStatus(RecordState.PAUSE)
                    val manager = RecordStatusManager.instance
                    if (manager != null) {
                        manager.timer?.paused = true
                        for (listener in RecordStatusManager.listeners) {
                            CoroutineScope(Dispatchers.Main).launch { listener.onStatusChanged(RecordStatusManager.Status.PAUSE) }
                        }
                    }
                    session.paused = true
                    // Records when the pause began; the PLAY branch uses it to add up the paused
                    // time.
                    session.pauseStartUs = System.nanoTime() / 1000
                    Analytics.track(
                        "record_process",
                        "type" to "5",
                        "code" to "0"
                    )
                }

                // Only ends the drain loop; run then performs stop and checkOutputFile in
                // sequence.
                RecordCommand.STOP -> {
                    isRecording = false
                    setStatus(RecordState.IDLE)
                }

                else -> Unit
            }
        }
    }

    /**
     * The stages run in a fixed order, and each catches its own exceptions and reports through the
     * callback. A failure in one stage therefore does not skip the cleanup in stop or the file
     * check. Anything that still escapes is passed to onError.
     */
    override fun run() {
        val caller = java.lang.Throwable().stackTrace[1]
        val tag = caller.fileName
        val tagMethod = caller.methodName
        val tagLine = caller.lineNumber

        if (BuildConfig.DEBUG) {
            Log.d(
                tag,
                "RecordTask  isRecording = $isRecording ; currentStatus = $status    ${tagMethod}   ${tagLine}"
            )
        }

        // Shared by every stage; it serves both as the RecordCallback and as the StopCallback
        // passed to stop.
        val recordCallback = object : RecordCallback {
            override fun onPrepared() {
                Analytics.track(
                    "record_process",
                    "type" to "1",
                    "code" to "0"
                )
                setStatus(RecordState.PREPARE)
            }

            override fun onStartFailed() {
                Analytics.track(
                    "record_process",
                    "type" to "10",
                    "code" to "0"
                )
                Analytics.track(
                    "start_record_video_result",
                    "type" to "fail",
                    "code" to "1009"
                )
            }

            override fun onStarted(code: String, success: Boolean) {
                Analytics.track(
                    "record_process",
                    "type" to "2",
                    "code" to code
                )
                if (success) {
                    val manager = RecordStatusManager.instance
                    if (manager != null) {
                        // The timer is created only once per manager and reused across sessions.
                        if (manager.timer == null) {
                            manager.timer = RecordTimer()
                        }
                        // A recordingTime of -1 schedules a counter that fires immediately and
                        // then every 1000 ms. Any other value is set back to -1 and the existing
                        // timer is unpaused instead of scheduled again.
                        if (manager.recordingTime == -1) {
                            manager.timer?.schedule(0L, 1000L, IncrementCounterAction(manager))
                        } else {
                            manager.recordingTime = -1
                            manager.timer?.paused = false
                        }
                        for (listener in RecordStatusManager.listeners) {
                            CoroutineScope(Dispatchers.Main).launch { listener.onStatusChanged(RecordStatusManager.Status.START) }
                        }
                    }
                    setStatus(RecordState.RUNNING)
                } else {
                    Analytics.track(
                        "start_record_video_result",
                        "type" to "fail",
                        "code" to code
                    )
                }
            }

            override fun onStartResult(code: String, success: Boolean) {
                Analytics.track(
                    "record_process",
                    "type" to "3",
                    "code" to code
                )
                Analytics.track(
                    "start_record_video_result",
                    "type" to if (success) "success" else "fail",
                    "code" to code
                )
                if (success) {
                    Analytics.track(
                        "record_start",
                        "type" to "success"
                    )
                }
            }

            override fun onRecording(code: String) {
                Analytics.track(
                    "record_process",
                    "type" to "4",
                    "code" to code
                )
            }

            override fun onStopped() {
                Analytics.track(
                    "record_process",
                    "type" to "7",
                    "code" to "0"
                )
                Analytics.track(
                    "record_stop",
                    "type" to "success"
                )

                val manager = RecordStatusManager.instance
                // A missing manager counts as 0, so no duration bucket is tracked.
                val time = manager?.recordingTime ?: 0
                if (time > 0) {
                    // Ranges overlap at their edges, and when picks the first match, so a boundary
                    // goes to the lower bucket: 300 gives "0-5" and 450 gives "5-10". Values above
                    // 3600 give "60+".
                    val timeLabel = when (time) {
                        in 0..300 -> "0-5"
                        in 300..600 -> "5-10"
                        in 600..900 -> "10-15"
                        in 900..1200 -> "15-20"
                        in 1200..1500 -> "20-25"
                        in 1500..1800 -> "25-30"
                        in 1800..2100 -> "30-35"
                        in 2100..2400 -> "35-40"
                        in 2400..2700 -> "40-45"
                        in 2700..3000 -> "45-50"
                        in 3000..3300 -> "50-55"
                        in 3300..3600 -> "55-60"
                        else -> "60+"
                    }
                    Analytics.track(
                        "end_record_video",
                        "type" to timeLabel
                    )
                }

                // Reset after the bucket is computed, because reset may change recordingTime.
                manager?.reset()

                setStatus(RecordState.IDLE)
            }

            override fun onEnded(duration: Long, movePath: String) {
                Analytics.track(
                    "record_process",
                    "type" to "9",
                    "code" to duration.toString()
                )
                RecorderContext.instance.enabled = true
                setStatus(RecordState.IDLE)
                // Integer division drops the remainder, so a duration of 65432 is tracked as "65".
                Analytics.track(
                    "record_end",
                    "type" to "success",
                    "code" to (duration / 1000).toString()
                )

                Analytics.track(
                    "end_record_video_result",
                    "type" to "success"
                )
                RecorderContext.instance.outputPath = movePath

                // Set together with the record_complete post on the main-thread scope, so
                // listeners of either see that the session has finished.
                RecorderContext.instance.stopRequested = true
                FlowBus.get<Boolean>("record_complete").post(CoroutineScope(Dispatchers.Main), true)
                val caller = java.lang.Throwable().stackTrace[1]
                val tag = caller.fileName
                val tagMethod = caller.methodName
                val tagLine = caller.lineNumber

                if (BuildConfig.DEBUG) {
                    Log.d(tag, "RecordTask movePath $movePath   ${tagMethod}   ${tagLine}")
                }
                val context = AppContextHolder.appContext
                val intent = Intent(context, RecordEndLoadingActivity::class.java)
                intent.putExtra("key_path", movePath)
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                context.startActivity(intent)
            }

            override fun onEndFailed() {
                Analytics.track(
                    "record_process",
                    "type" to "12",
                    "code" to "0"
                )
                // Re-enabled on failure as well as in onEnded, so a new recording can be started
                // in either case.
                RecorderContext.instance.enabled = true
                setStatus(RecordState.IDLE)
                Analytics.track(
                    "record_end",
                    "type" to "fail",
                    "code" to "6001"
                )
                Analytics.track(
                    "end_record_video_result",
                    "type" to "fail"
                )
                ToastUtils.showShort(
                    AppContextHolder.appContext.getString(R.string.sr666_sr_recoder_perm_tips_fail)
                )
            }

            // Called from stop with its result; it resets the status manager and re-enables
            // recording whether or not teardown succeeded.
            override fun onResult(success: Boolean) {
                Analytics.track(
                    "record_process",
                    "type" to "8",
                    "code" to success.toString()
                )
                RecordStatusManager.instance?.reset()
                setStatus(RecordState.IDLE)
                RecorderContext.instance.enabled = true
            }

        }
        // onPrepared is called before prepare, so PREPARE is set and tracked even when prepare
        // fails at once.
        try {
            recordCallback.onPrepared()
            prepare(recordCallback)
            start(recordCallback)
            drainEncoders(recordCallback)
            stop(recordCallback)
            checkOutputFile(recordCallback)
        } catch (e: Exception) {
            recordCallback.onError(e)
        }
    }

}
