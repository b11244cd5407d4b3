package video

import android.media.MediaCodecList
import android.media.MediaFormat

object VideoUtils {
    /** The greatest common divisor of width and height, to reduce them to their aspect ratio. */
    fun getRatio(width: Int, height: Int): Int = if (height == 0) width else getRatio(height, width % height)

    /**
     * Whether the AVC encoder can take this size: with useC2 the c2.android.avc.encoder alone is
     * asked, else the first AVC encoder listed.
     */
    fun isResolutionSupported(width: Int, height: Int, useC2: Boolean): Boolean {
        for (info in MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos) {
            if (!info.isEncoder || !info.supportedTypes.any { it.equals(MediaFormat.MIMETYPE_VIDEO_AVC, true) }) continue
            if (useC2 && info.name != "c2.android.avc.encoder") continue
            return info.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).videoCapabilities.isSizeSupported(width, height)
        }
        return false
    }
}
