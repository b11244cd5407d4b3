package app.audio

import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaMuxer
import app.settings.SettingsStore
import record.RecordConfig

class AudioMuxerEncoder {
    // State & indices
    var muxerStarted = false
    /**
     * -1 means the track is not added yet. The muxer starts once both tracks exist, or the app
     * track alone when there is no app encoder.
     */
    var appTrackIndex: Int = -1
    var micTrackIndex: Int = -1
    var lastSystemTimeUs: Long = 0
    var muxerTimeOffsetUs: Long = 0
    var lastPresentationUs: Long = 0
    var inputTimeUs: Long = 0
    var formatChanged: Boolean = false

    // Guards
    var writeDisabled: Boolean = false
    /** While paused nothing is written; the time spent paused is taken off later timestamps. */
    var paused: Boolean by this::writeDisabled
    var pauseStartUs: Long = 0
    var pausedDurationUs: Long by this::muxerTimeOffsetUs
    val appBufferInfo = MediaCodec.BufferInfo()
    val micBufferInfo = MediaCodec.BufferInfo()
    val timeoutUs = 10000L

    // Buffers
    val bufferSize = 2048
    val appBuffer = ByteArray(bufferSize)
    val micBuffer = ByteArray(bufferSize)
    val mixBuffer = ByteArray(bufferSize)

    // Gains & config
    val micGain = SettingsStore.storedLimitA / 100f
    /**
     * Worked example: storedLimitB 100 gives appGain 1.5, and storedLimitA 80 gives micGain 0.8.
     */
    val appGain = (SettingsStore.storedLimitB / 100f * 1.5)
    val config: Lazy<RecordConfig> = lazy { SettingsStore.recordConfig }

    /** Reads and mixes app and mic audio, feeds it to the encoder and writes the encoded output to the muxer. */
    fun mixAndEncode(
        audioEncoder: MediaCodec,
        muxer: MediaMuxer,
        appAudioRecord: AudioRecord?,
        micAudioRecord: AudioRecord?,
    ) {
        var outIndex = audioEncoder.dequeueOutputBuffer(appBufferInfo, timeoutUs)
        // The app track is added here, but the muxer starts only if the mic track already exists.
        // Otherwise drainMicEncoder starts it.
        if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            if (muxerStarted) {
                // Format changes after the muxer has started are ignored
            } else {
                formatChanged = true
                appTrackIndex = muxer.addTrack(audioEncoder.outputFormat)

                if (micTrackIndex != -1) {
                    if (appTrackIndex != -1) {
                        muxer.start()
                        muxerStarted = true
                    }
                } else {
                    return
                }
            }
        }
        // PCM goes in on every pass: the encoder gives no output before it has input.
        run {
            // Read from app & mic recorders into buffers
            var readApp = 0
            var readMic = 0
            var mixed = 0
            if (appAudioRecord != null) {
                // A negative read result (an error) is treated the same as no data.
                readApp = appAudioRecord.read(appBuffer, 0, bufferSize)
            }
            if (micAudioRecord != null) {
                readMic = micAudioRecord.read(micBuffer, 0, bufferSize)
            }

            // Mix logic
            if (readApp > 0 && readMic > 0) {
                // Only the first min(readApp, readMic) bytes are mixed; the rest is silenced below.
                val mixLen = readApp.coerceAtMost(readMic)
                mixed = mixLen
                var i = 0
                while (i + 1 < mixLen) {
                    val a = scaleSample(appBuffer, i, appGain)
                    val m = scaleSample(micBuffer, i, micGain.toDouble())
                    // Averaging the two scaled samples keeps the sum within the 16-bit range.
                    putSample(mixBuffer, i, (a + m) / 2)
                    i += 2
                }
            } else if (readApp > 0) {
                var i = 0
                while (i + 1 < readApp) {
                    putSample(appBuffer, i, scaleSample(appBuffer, i, appGain))
                    i += 2
                }
                System.arraycopy(appBuffer, 0, mixBuffer, 0, readApp)
                mixed = readApp
            } else if (readMic > 0) {
                var i = 0
                while (i + 1 < readMic) {
                    putSample(micBuffer, i, scaleSample(micBuffer, i, micGain.toDouble()))
                    i += 2
                }
                System.arraycopy(micBuffer, 0, mixBuffer, 0, readMic)
                mixed = readMic
            }

            // Bytes this pass did not fill are silenced, so no earlier audio is encoded again.
            mixBuffer.fill(0, mixed)

            // Duration
            val frames =
                mixBuffer.size.toLong() / (2 * config.value.channelCount)
            // 16-bit samples: 2048 bytes, 1 channel and 44100 Hz make 1024 frames, 23219 us. A
            // zero channel count or rate throws ArithmeticException.
            val durationUs = frames * 1000000L / config.value.sampleRateInHz

            val inIndex = audioEncoder.dequeueInputBuffer(timeoutUs)
            if (inIndex >= 0) {
                val inBuf = audioEncoder.getInputBuffer(inIndex)
                if (inBuf != null) {
                    inBuf.clear()
                    // The first input time comes from the clock; each later one adds durationUs.
                    inputTimeUs = if (inputTimeUs == 0L) System.nanoTime() / 1000 else inputTimeUs + durationUs
                    // The full 2048-byte buffer is queued whatever was read. If the input buffer
                    // is smaller, end of stream is sent with no data.
                    if (mixBuffer.isNotEmpty() && inBuf.capacity() >= mixBuffer.size) {
                        inBuf.put(mixBuffer, 0, mixBuffer.size)
                        audioEncoder.queueInputBuffer(
                            inIndex, 0, mixBuffer.size, inputTimeUs, 0
                        )
                    } else {
                        audioEncoder.queueInputBuffer(inIndex, 0, 0, inputTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                    }
                }
            }

            // Write the encoded output to the muxer
            if (outIndex >= 0) writeOutputBuffer(muxer, audioEncoder, outIndex, appBufferInfo, false)
        }
    }

    /** Drains the given encoder into the muxer; its track is added on the format change. */
    fun drainMicEncoder(
        audioEncoder: MediaCodec,
        app_audioEncoder: MediaCodec?,
        i_muxer: MediaMuxer,
    ) {
        var outIndex = audioEncoder.dequeueOutputBuffer(micBufferInfo, 10000L)
        if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            if (muxerStarted) {
                // Format changes after the muxer has started are ignored
            } else {
                formatChanged = true
                micTrackIndex = i_muxer.addTrack(audioEncoder.outputFormat)

                // Wait for the other encoder's track before starting the muxer
                if (app_audioEncoder != null && appTrackIndex == -1) {
                    return
                }
                if (micTrackIndex != -1) {
                    i_muxer.start()
                    muxerStarted = true
                }
            }
        } else if (outIndex >= 0) {
            writeOutputBuffer(i_muxer, audioEncoder, outIndex, micBufferInfo, true)
        }
    }

    /** Writes an encoded output buffer to the muxer with a non-decreasing presentation time. */
    fun writeOutputBuffer(
        muxer: MediaMuxer,
        encoder: MediaCodec,
        outIndex: Int,
        bufferInfo: MediaCodec.BufferInfo,
        isMic: Boolean,
    ) {
        val outBuf = encoder.getOutputBuffer(outIndex) ?: return

        // Codec config data is not written as a sample: its size is zeroed so the next check
        // releases it.
        val isCodecConfig = (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0
        if (isCodecConfig) {
            bufferInfo.size = 0
        }
        if (bufferInfo.size == 0) {
            // Release empty buffers
            encoder.releaseOutputBuffer(outIndex, false)
            return
        }

        // Samples are dropped until the muxer has started
        if (muxerStarted) {
            outBuf.position(bufferInfo.offset)
            outBuf.limit(bufferInfo.offset + bufferInfo.size)

            val trackIndex = if (isMic) micTrackIndex else appTrackIndex
            if (!writeDisabled) {
                // Timestamps come from the clock minus the offset. If one would go backwards, for
                // example last 5000 and now 4800, the offset drops by 200 and this sample gets
                // 5000. Later samples keep that shift.
                var timeUs = System.nanoTime() / 1000 - muxerTimeOffsetUs
                if (timeUs < lastPresentationUs) {
                    val gap = lastPresentationUs - timeUs
                    muxerTimeOffsetUs -= gap
                    timeUs += gap
                }
                bufferInfo.presentationTimeUs = timeUs
                muxer.writeSampleData(trackIndex, outBuf, bufferInfo)
                lastPresentationUs = bufferInfo.presentationTimeUs
            }
        }

        // Every dequeued buffer is released, even when nothing is written, so the encoder does not
        // run out of output buffers.
        encoder.releaseOutputBuffer(outIndex, false)
    }

    private fun scaleSample(buf: ByteArray, i: Int, gain: Double): Int {
        val s = (buf[i].toInt() and 0xFF) or (buf[i + 1].toInt() shl 8)
        return (s * gain).toInt().coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt())
    }

    private fun putSample(buf: ByteArray, i: Int, v: Int) {
        buf[i] = v.toByte()
        buf[i + 1] = (v shr 8).toByte()
    }
}
