/*
 * Reads option tables from app resources and fits a RecordConfig to the device's AVC video and AAC
 * audio encoders. initSupport can first detect the c2.android.avc.encoder codec, then runs
 * setResolution, setQuality and setFps from fixed start indices. Each setter moves to the next
 * index until the encoder accepts the value, then saves through SettingsStore. If the last index
 * still fails while that codec flag is set, the flag is cleared and initSupport runs again without
 * the codec check.
 */
package record

import android.content.res.Configuration
import android.media.MediaCodecList
import android.media.MediaFormat
import app.common2.reportCrashlytics
import app.settings.SettingsStore
import app.startup.AppContextHolder
import com.free.screenrecorder.videoeditor.R
import screen.ScreenMetrics
import video.VideoUtils
import kotlin.math.max
import kotlin.math.min

/**
 * Read from resources on first use; the setters index these arrays directly, so an out-of-range
 * index throws, and fallback follows array order.
 */
val resolutions: IntArray = AppContextHolder.getAppContext().resources.getIntArray(R.array.array_resolution)
val fpsList: IntArray = AppContextHolder.getAppContext().resources.getIntArray(R.array.array_fps)
val bitList: IntArray = AppContextHolder.getAppContext().resources.getIntArray(R.array.array_bit)
val orientations: Array<String> = AppContextHolder.getAppContext().resources.getStringArray(R.array.array_orientations)
val counts: IntArray = AppContextHolder.getAppContext().resources.getIntArray(R.array.array_count)

/**
 * Keeps the stored width to height pair when direction is 2, or when direction is 0 in portrait;
 * otherwise findVideoSize recomputes it with the long side first.
 */
fun RecordConfig.getVideoSize(): Pair<Int, Int> {
    val isVertical: Boolean = AppContextHolder.getAppContext().resources.configuration.orientation ==
            Configuration.ORIENTATION_PORTRAIT
    return when {
        (direction == 0 && isVertical) || (direction == 2) -> { width to height }
        else -> findVideoSize(resolution = resolution)
    }
}

/**
 * Treats the table entry as the short side and scales it by the screen's long-to-short ratio,
 * leaving the config unchanged.
 */
fun RecordConfig.findVideoSize(resolution: Int): Pair<Int, Int> {
    val width = resolutions[resolution]
    val screenWidth = ScreenMetrics.screenWidth()
    val screenHeight = ScreenMetrics.screenHeight()
    val divisor = VideoUtils.getRatio(screenWidth, screenHeight)
    // For example, a 9 by 20 ratio with width 720 gives 20.0 / 9 * 720 = 1600, and (1600 + 8) / 16
    // * 16 = 1600; a raw 1610 would become 1616.
    val ratio = (screenWidth / divisor) to (screenHeight / divisor)
    // Long side from the screen's aspect ratio, rounded to a multiple of 16
    val height = ((max(ratio.second, ratio.first).toDouble() / min(ratio.first, ratio.second) * width).toInt() + 8) / 16 * 16
    // A rejected size retries with the next index; after the last index it reports and still
    // returns the rejected size.
    return if (VideoUtils.isResolutionSupported(height, width, isCodecSupport))
        height to width
    else {
        if (resolution + 1 < resolutions.size) {
            findVideoSize(resolution + 1)
        } else {
            Exception("setResolution error $width x $height cur = ${ScreenMetrics.screenWidth()} x ${ScreenMetrics.screenHeight()} ratio = $ratio").reportCrashlytics("4049", "null")
            height to width
        }
    }
}

/**
 * Writes index and width into the config before checking, so each recursive retry overwrites them
 * with the next index's values.
 */
suspend fun setResolution(config: RecordConfig, resolution: Int) {
    val width = resolutions[resolution]
    config.resolution = resolution
    config.resolutionValue = width
    config.width = width
    val screenWidth = ScreenMetrics.screenWidth()
    val screenHeight = ScreenMetrics.screenHeight()
    val divisor = VideoUtils.getRatio(screenWidth, screenHeight)
    // Height from the screen's aspect ratio, rounded to a multiple of 16
    val height = (((screenHeight / divisor).toDouble() / (screenWidth / divisor) * width).toInt() + 8) / 16 * 16
    // With a 9 by 16 ratio and width 720, 16.0 / 9 * 720 = 1280, which stays 1280 after rounding.
    config.height = height

    if (VideoUtils.isResolutionSupported(config.width, config.height, config.isCodecSupport)) {
        SettingsStore.setRecordConfig(config)
    } else {
        if (resolution + 1 < resolutions.size) {
            setResolution(config, resolution + 1)
        } else {
            // Clearing the flag before calling initSupport with false means the rerun checks the
            // first AVC encoder and cannot reach this branch again.
            if (config.isCodecSupport) {
                config.isCodecSupport = false
                initSupport(config, false)
            } else {
                // Saves even though the last size was rejected.
                SettingsStore.setRecordConfig(config)
                Exception("setResolution error $width x $height").reportCrashlytics("4049", "null")
            }
        }
    }
}

suspend fun setQuality(config: RecordConfig, quality: Int) {
    val bit = bitList[quality]
    config.quality = quality
    config.bitValue = bit

    // With the flag off, the first encoder listing AVC decides; with it on, only
    // c2.android.avc.encoder does, and if it is missing from REGULAR_CODECS the result stays
    // false.
    var isCheckBitSupport = false
    loop@ for (codecInfo in MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos) {
        if (!codecInfo.isEncoder) continue
        for (type in codecInfo.supportedTypes) {
            if (type.equals(MediaFormat.MIMETYPE_VIDEO_AVC, ignoreCase = true)) {
                if (!config.isCodecSupport) {
                    val capabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC)
                    val videoCapabilities = capabilities.videoCapabilities
                    isCheckBitSupport = videoCapabilities.bitrateRange.contains(bit)
                    break@loop
                } else {
                    if (codecInfo.name == "c2.android.avc.encoder") {
                        val capabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC)
                        val videoCapabilities = capabilities.videoCapabilities
                        isCheckBitSupport = videoCapabilities.bitrateRange.contains(bit)
                        break@loop
                    }
                }
            }
        }
    }

    if (isCheckBitSupport) {
        SettingsStore.setRecordConfig(config)
    } else {
        // Steps to the next quality index; when none is left, the same codec-flag fallback as
        // setResolution applies.
        if (quality + 1 < bitList.size) {
            setQuality(config, quality + 1)
        } else {
            if (config.isCodecSupport) {
                config.isCodecSupport = false
                initSupport(config, false)
            } else {
                SettingsStore.setRecordConfig(config)
                Exception("setQuality error ${quality + 1}").reportCrashlytics("4049", "null")
            }
        }
    }
}

suspend fun setFps(config: RecordConfig, fps: Int) {
    // Stored before the check, so retries overwrite them.
    config.fps = fps
    config.fpsValue = fpsList[fps]

    var isCheckFpsSupport = false
    loop@ for (codecInfo in MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos) {
        if (!codecInfo.isEncoder) continue
        for (type in codecInfo.supportedTypes) {
            if (type.equals(MediaFormat.MIMETYPE_VIDEO_AVC, ignoreCase = true)) {
                if (!config.isCodecSupport) {
                    val capabilities = codecInfo.getCapabilitiesForType(type)
                    val videoCapabilities = capabilities.videoCapabilities
                    isCheckFpsSupport = videoCapabilities.supportedFrameRates.contains(config.fpsValue)
                    break@loop
                } else {
                    if (codecInfo.name == "c2.android.avc.encoder") {
                        val capabilities = codecInfo.getCapabilitiesForType(type)
                        val videoCapabilities = capabilities.videoCapabilities
                        isCheckFpsSupport = videoCapabilities.supportedFrameRates.contains(config.fpsValue)
                        break@loop
                    }
                }
            }
        }
    }

    if (isCheckFpsSupport) {
        SettingsStore.setRecordConfig(config)
    } else {
        if (fps + 1 < fpsList.size) {
            setFps(config, fps + 1)
        } else {
            if (config.isCodecSupport) {
                config.isCodecSupport = false
                initSupport(config, false)
            } else {
                SettingsStore.setRecordConfig(config)
                Exception("setFps error $fps - ${config.fpsValue}").reportCrashlytics("4049", "null")
            }
        }
    }
}

/**
 * Order is resolution index 1, then quality 0, then fps 0. If a setter falls back into
 * initSupport(config, false), that nested run finishes every step, and this run then continues its
 * remaining setters on the same config.
 */
suspend fun initSupport(config: RecordConfig, isCheckCodec: Boolean) {

    // 檢查資料
    if (isCheckCodec) {
        val ary = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
        // ALL_CODECS is searched here, while the setters search REGULAR_CODECS.
        config.isCodecSupport = ary.any { it.name == "c2.android.avc.encoder" }
    }

    setResolution(config, 1)
    setQuality(config, 0)
    setFps(config, 0)

    // Local copies keep the current values if no AAC encoder is found.
    var sampleRate = config.sampleRateInHz
    var bitRate = config.audioBitRate

    // Only the first AAC encoder found is checked
    loop@ for (codecInfo in MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos) {
        if (!codecInfo.isEncoder) continue
        for (type in codecInfo.supportedTypes) {
            if (type.equals(MediaFormat.MIMETYPE_AUDIO_AAC, ignoreCase = true)) {
                val isCheckRateSupport = codecInfo.getCapabilitiesForType(type).audioCapabilities.isSampleRateSupported(config.sampleRateInHz)
                val isCheckBitSupport = codecInfo.getCapabilitiesForType(type).audioCapabilities.bitrateRange.contains(config.audioBitRate)
                if (!isCheckRateSupport) {
                    // Falls back to the first discrete rate listed, or keeps the old rate if that
                    // list is empty.
                    sampleRate = codecInfo.getCapabilitiesForType(type).audioCapabilities.supportedSampleRates.firstOrNull() ?: sampleRate
                }
                if (!isCheckBitSupport) {
                    // Uses the midpoint of the supported range; for example, 8000 to 320000 gives
                    // 164000.
                    bitRate = codecInfo.getCapabilitiesForType(type).audioCapabilities.bitrateRange.let { (it.lower + it.upper) / 2 }
                }
                break@loop
            }
        }
    }
    config.sampleRateInHz = sampleRate
    config.audioBitRate = bitRate

    // Saves again so the audio values join the setter results already stored.
    SettingsStore.setRecordConfig(config)
}
