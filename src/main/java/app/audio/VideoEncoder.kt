/*
 * Prepares the screen-recording video path by building an H.264 encoder from the stored record
 * settings and a virtual display that mirrors the screen into the encoder's input surface. Both
 * fields are reset to null at the start of prepare(), so a failed call leaves no earlier objects
 * behind. An encoder failure releases the codec, but the display step is still attempted.
 * prepare() returns true only when both the codec and the display were created.
 */
package app.audio

import android.content.res.Resources
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.projection.MediaProjection
import app.common2.reportCrashlytics
import record.getVideoSize
import app.settings.SettingsStore

class VideoEncoder {

    var videoCodec: MediaCodec? = null

    var virtualDisplay: VirtualDisplay? = null


    fun prepare(mediaProjection: MediaProjection): Boolean {
        // caller frame lookup of the debug message "prepare: videoMediaCodec"
        val codecTrace = Throwable().stackTrace
        codecTrace[1].fileName
        codecTrace[1].methodName
        codecTrace[1].lineNumber

        videoCodec = null
        try {
            SettingsStore.getRecordConfig()
            // When the settings report codec support, the named encoder is created; otherwise the
            // platform picks an AVC encoder by MIME type.
            videoCodec = if (SettingsStore.getRecordConfig().isCodecSupport) {
                MediaCodec.createByCodecName("c2.android.avc.encoder")
            } else {
                MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
            }

            val config = SettingsStore.getRecordConfig()
            val frameRate: Int = config.fpsValue
            val bitRate: Int = config.bitValue
            // The (width, height) pair is used for both the encoder format and the virtual
            // display, so frame and display sizes match.
            val videoSize = config.getVideoSize()
            val width = videoSize.first
            val height = videoSize.second

            val videoFormat: MediaFormat =
                MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height)
            // Surface colour format is needed so the codec can supply an input surface instead of
            // taking buffers.
            videoFormat.setInteger(
                MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
            )
            videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate) // 设置视频比特率

            videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate) // 设置视频帧率

            // The interval is in seconds, so at 30 fps a key frame comes about every 30 frames.
            videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1) // 设置关键帧间隔

            // configure must come before createInputSurface below; a failure here releases the
            // codec and nulls it.
            videoCodec!!.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)

        } catch (exc: Exception) {
            reportCrashlytics(exc, "4035", "null")
            videoCodec?.release()
            videoCodec = null
        }


        // caller frame lookup of the debug message "prepare: virtualDisplay"
        val displayTrace = Throwable().stackTrace
        displayTrace[1].fileName
        displayTrace[1].methodName
        displayTrace[1].lineNumber
        virtualDisplay = null
        try {
            // With a null codec the surface is null, and prepare() still returns false because
            // videoCodec is null.
            val surface = videoCodec?.createInputSurface()

            val videoSize = SettingsStore.getRecordConfig().getVideoSize()

            virtualDisplay = mediaProjection.createVirtualDisplay(
                "ScreenCapture", videoSize.first,
                videoSize.second, Resources.getSystem().displayMetrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, surface, null,
                null
            )

        } catch (ex: SecurityException) {
            reportCrashlytics(ex, "4036", "null")
        } catch (ex: Exception) {
            reportCrashlytics(ex, "4037", "null")
        }
        return virtualDisplay != null && videoCodec != null
    }
}
