/*
 * Sets up audio capture for a recording: a playback-capture AudioRecord for other apps' sound, a
 * microphone AudioRecord and an AAC MediaCodec encoder. prepareRecording reads the stored capture
 * mode and the RECORD_AUDIO permission, then creates each recorder that the mode, a positive
 * stored limit and the permission allow, and configures the encoder only if at least one recorder
 * exists. startRecording starts whatever was created and sets the recording flags.
 * releaseRecorders reads those flags to decide whether to stop before releasing, then nulls every
 * handle so the object can be prepared again.
 */
package app.audio

import android.Manifest
import android.annotation.SuppressLint
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.os.Build
import app.common.LogUtil
import app.common2.reportCrashlytics
import app.recorder.RecorderContext
import app.settings.SettingsStore
import app.startup.AppContextHolder
import com.hjq.permissions.XXPermissions

/** Manages AudioRecord objects and MediaCodec for app+mic audio capture. */
class AppAudioCapture {
    /**
     * Holds the playback-capture recorder; it is null when the mode, limit or permission ruled it
     * out.
     */
    var appAudioRecord: AudioRecord? = null
    var micAudioRecord: AudioRecord? = null
    var audioCodec: MediaCodec? = null
    /**
     * Set only by startRecording and cleared by releaseRecorders, so stop is called only on a
     * recorder that was started.
     */
    var appRecording = false
    var micRecording = false
    var recordAudioGranted = false
    /**
     * Decides which recorders are built. 0 gives mic only, 1 gives app only, 3 gives neither, and
     * any other value gives both, each still subject to its limit and the permission.
     */
    var captureMode = 0

    /**
     * The recorders use this 16-bit mono 44100 Hz format for both buffer sizing and AudioFormat,
     * so the two always agree.
     */
    val encoding = AudioFormat.ENCODING_PCM_16BIT
    val sampleRate = 44100

    /** Create AudioRecord for capturing system app audio via [MediaProjection]. */
    @SuppressLint("MissingPermission")
    fun createAppAudioRecord(
        mediaProjection: MediaProjection?,
        recordAudioGranted: Boolean,
    ): Boolean {
        // Playback capture needs Android 10. Below it, false is returned without clearing
        // appAudioRecord.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false
        }

        // For example, captureMode 2 with storedLimitA 50 and the permission granted builds the
        // recorder, while mode 0 or 3 falls through and clears it. The parameter shadows the
        // recordAudioGranted field.
        if (captureMode != 0 && captureMode != 3 && SettingsStore.storedLimitA > 0 && recordAudioGranted) {
            val builder = AudioRecord.Builder()
            // A null projection throws here. When called from prepareRecording, the catch there
            // reports it and returns false.
            val configBuilder = AudioPlaybackCaptureConfiguration.Builder(mediaProjection!!)
                .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                .addMatchingUsage(AudioAttributes.USAGE_GAME)
                .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                .build()
            builder.setAudioPlaybackCaptureConfig(configBuilder)
            builder.setBufferSizeInBytes(
                AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, encoding)
            )
            builder.setAudioFormat(buildAudioFormat())
            appAudioRecord = builder.build()
            return true
        }
        // Clearing the handle keeps startRecording from restarting a recorder left from an earlier
        // preparation.
        appAudioRecord = null
        return false
    }

    /** Creates a mono AudioFormat from configured sample rate and encoding. */
    fun buildAudioFormat(): AudioFormat =
        AudioFormat.Builder()
            .setEncoding(encoding)
            .setSampleRate(sampleRate)
            .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
            .build()

    /** Creates AudioRecord instances and configures the audio encoder. */
    fun prepareRecording(mediaProjection: MediaProjection): Boolean {
        // Must run before both create calls, which read captureMode.
        captureMode = SettingsStore.storedCountA
        RecorderContext.instance.countdownSeconds = captureMode
        // Stored in the field because loadMicAudioRecord reads it from there, while
        // createAppAudioRecord receives it as an argument.
        recordAudioGranted = XXPermissions.isGranted(
            AppContextHolder.appContext,
            Manifest.permission.RECORD_AUDIO
        )

        try {
            val appAudioLoaded = createAppAudioRecord(mediaProjection, recordAudioGranted)
            LogUtil.logInfo("AudioRecord =  loadAppAudioResult $appAudioLoaded")

            val micAudioLoaded = loadMicAudioRecord()
            LogUtil.logInfo("AudioRecord =  loadMicAudioResult $micAudioLoaded")

            // With neither recorder, audioCodec is left as it was, so startRecording's
            // audioCodec?.start() does nothing when it is null. True is still returned, and false
            // comes only from a thrown exception.
            if (appAudioLoaded || micAudioLoaded) {
                setMediaCodec()
                LogUtil.logInfo("AudioRecord =  startMediaCodec ")
            }
            return true
        } catch (exception: Exception) {
            // Recorders built before the failure stay in their fields until releaseRecorders runs.
            reportCrashlytics(exception, "4024", "null")
            return false
        }
    }

    /** Returns true if mic AudioRecord was created. */
    private fun loadMicAudioRecord(): Boolean {
        // Mirrors the app rule with the opposite mode excluded: modes 1 and 3 give no mic, and so
        // does a zero storedLimitB or a missing permission.
        val shouldCreate =
            captureMode != 1 && captureMode != 3 && SettingsStore.storedLimitB > 0 && recordAudioGranted
        if (!shouldCreate) {
            micAudioRecord = null
            return false
        }
        val builder = AudioRecord.Builder()
        builder.setAudioSource(MediaRecorder.AudioSource.MIC)
        builder.setBufferSizeInBytes(
            AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, encoding)
        )
        builder.setAudioFormat(buildAudioFormat())
        micAudioRecord = builder.build()
        return true
    }

    /** Creates and configures the audio encoder MediaCodec. */
    private fun setMediaCodec() {
        // Encoder rate and channels come from recordConfig, not from the recorders' 44100 Hz mono
        // constants. The local sampleRate shadows the field.
        val config = SettingsStore.recordConfig
        val bitRate = config.audioBitRate
        val sampleRate = config.sampleRateInHz
        val channelCount = config.channelCount
        // Throws if the device has no AAC encoder. The exception reaches prepareRecording's catch.
        val encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
        val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount)
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
        // An unsupported format throws here, and the exception reaches prepareRecording's catch
        // once the encoder is released.
        try {
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        } catch (e: Exception) {
            encoder.release()
            throw e
        }
        // Assigned only after configure succeeds, so a failed configure never leaves a released
        // encoder here.
        audioCodec = encoder
    }

    /** Stops and releases all audio recorders and codecs. */
    fun releaseRecorders() {
        // Each stop and release sits in its own try, so one failure is reported and the rest of
        // the teardown still runs.
        try {
            if (appRecording) {
                val s: StackTraceElement = Throwable().stackTrace[1]
                s.fileName + s.methodName + s.lineNumber
                appAudioRecord?.stop()
            }
        } catch (e: Exception) {
            reportCrashlytics(e, "4032", "null")
        }
        try {
            val s: StackTraceElement = Throwable().stackTrace[1]
            s.fileName + s.methodName + s.lineNumber
            appAudioRecord?.release()
        } catch (e: Exception) {
            reportCrashlytics(e, "4065", "null")
        }
        // Reset even when release threw, so the next prepare starts from a clean state.
        appAudioRecord = null
        appRecording = false

        try {
            if (micRecording) {
                val s: StackTraceElement = Throwable().stackTrace[1]
                s.fileName + s.methodName + s.lineNumber
                micAudioRecord?.stop()
            }
        } catch (e: Exception) {
            reportCrashlytics(e, "4033", "null")
        }
        try {
            val s: StackTraceElement = Throwable().stackTrace[1]
            s.fileName + s.methodName + s.lineNumber
            micAudioRecord?.release()
        } catch (e: Exception) {
            reportCrashlytics(e, "4066", "null")
        }
        micAudioRecord = null
        micRecording = false

        try {
            val s: StackTraceElement = Throwable().stackTrace[1]
            s.fileName + s.methodName + s.lineNumber
            // Not guarded by a flag. A stop error is reported, and release is still attempted.
            audioCodec?.stop()
        } catch (e: Exception) {
            reportCrashlytics(e, "4034", "null")
        }
        try {
            val s: StackTraceElement = Throwable().stackTrace[1]
            s.fileName + s.methodName + s.lineNumber
            audioCodec?.release()
        } catch (e: Exception) {
            reportCrashlytics(e, "4067", "null")
        }
        audioCodec = null
    }

    /** Starts audio capture. */
    fun startRecording() {
        LogUtil.logInfo("AudioRecord =  appAudioRecord $appAudioRecord")
        // The flag is set before the start call, so releaseRecorders will still try to stop this
        // recorder if the start throws out of this method.
        if (appAudioRecord != null) {
            appRecording = true
            appAudioRecord?.startRecording()
        }
        if (micAudioRecord != null) {
            LogUtil.logInfo("AudioRecord =  micAudioRecord $micAudioRecord")
            micRecording = true
            micAudioRecord?.startRecording()
        }
        // Started last, after the recorders. It is null when prepareRecording created neither
        // recorder.
        audioCodec?.start()
    }
}
