/*
 * Drives AudioMuxerEncoder against Robolectric's shadow MediaCodec, whose registered AAC encoder
 * copies each input buffer unchanged to its output, and a real MediaMuxer writing into the cache
 * directory. The first test uses the session that a RecordTask creates lazily and changes its
 * pause state through the "record_controls" FlowBus, the way RecordService does. The other two
 * build their own AudioMuxerEncoder and call mixAndEncode directly. Each test registers the
 * encoder before creating the codec, so that the shadow's createEncoderByType can find it by MIME
 * type.
 */
package app.audio

import android.app.Activity
import android.content.Intent
import android.media.MediaCodec
import android.media.MediaFormat
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaMuxer
import android.media.MediaRecorder
import app.common.FlowBus
import app.recorder.RecordCommand
import app.recorder.RecordState
import app.recorder.RecorderContext
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaCodec
import testutil.waitFor

/**
 * The audio track's rules: PCM goes to the AAC encoder before it has given any output, each 2048-byte
 * block moves the input time on by its length, and nothing is written while paused, after which
 * the timestamps go on from before the pause.
 */
@RunWith(RobolectricTestRunner::class)
class AudioMuxerEncoderTest {
    private val aac = MediaFormat.MIMETYPE_AUDIO_AAC

    /**
     * Queues 64 zero bytes with a time of 0 and loops until the codec returns an output index.
     * Negative returns are skipped, so the index handed back always names a filled output buffer.
     * The queued time is 0, but the test still expects a positive lastPresentationUs after the
     * write, so the written time comes from the session and not from this buffer.
     */
    private fun encodeOne(codec: MediaCodec, info: MediaCodec.BufferInfo): Int {
        val input = codec.dequeueInputBuffer(10_000)
        codec.getInputBuffer(input)!!.put(ByteArray(64))
        codec.queueInputBuffer(input, 0, 64, 0, 0)
        var index: Int
        do {
            index = codec.dequeueOutputBuffer(info, 10_000)
        } while (index < 0)
        return index
    }

    @Test
    fun pauseStopsWritesAndResumeShiftsTimestampsBack() {
        // The codec's input and output buffers are 64 bytes each, which is the block size that
        // encodeOne queues.
        ShadowMediaCodec.addEncoder(aac, ShadowMediaCodec.CodecConfig(64, 64) { input, output -> output.put(input) })
        val codec = MediaCodec.createEncoderByType(aac)
        codec.configure(MediaFormat.createAudioFormat(aac, 44100, 1), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        codec.start()
        val muxer = MediaMuxer(File(RuntimeEnvironment.getApplication().cacheDir, "a.mp4").path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        // The recording task's own session, driven by the record controls as RecordService sends them.
        val task = RecordTask(Activity.RESULT_OK, Intent())
        // Kotlin keeps a lazy property in a field named "session$delegate". Reading its value
        // forces the Lazy, so the task's session exists from this point on. If the property is
        // renamed, this lookup fails.
        val session = RecordTask::class.java.getDeclaredField("session\$delegate").apply { isAccessible = true }
            .get(task).let { (it as Lazy<*>).value as AudioMuxerEncoder }
        val controls = FlowBus.get<RecordCommand>("record_controls")
        // Each send posts on a new IO scope, so the test thread never waits for delivery.
        fun send(command: RecordCommand) = controls.post(CoroutineScope(Dispatchers.IO), command)
        // The test adds the track, starts the muxer and gives the session both facts. Without them
        // writeOutputBuffer would have no started muxer or track index to write to.
        session.appTrackIndex = muxer.addTrack(MediaFormat.createAudioFormat(aac, 44100, 1))
        muxer.start()
        session.muxerStarted = true
        val info = MediaCodec.BufferInfo()
        try {
            session.writeOutputBuffer(muxer, codec, encodeOne(codec, info), info, false)
            val beforePause = session.lastPresentationUs
            assertTrue(beforePause > 0)

            // The task's observer starts collecting on IO: PAUSE is sent until it is heard.
            val deadline = System.currentTimeMillis() + 10_000
            // The ten-second deadline ends the loop if the session never pauses, so the test fails
            // at the next assertion instead of hanging.
            while (!session.paused && System.currentTimeMillis() < deadline) {
                send(RecordCommand.PAUSE)
                Thread.sleep(50)
            }
            // This second of wall time would show up in later timestamps unless the pause is
            // subtracted. The write made while paused must leave lastPresentationUs unchanged.
            Thread.sleep(1000)
            session.writeOutputBuffer(muxer, codec, encodeOne(codec, info), info, false)
            assertEquals(beforePause, session.lastPresentationUs)

            send(RecordCommand.PLAY)
            waitFor { !session.paused }
            session.writeOutputBuffer(muxer, codec, encodeOne(codec, info), info, false)
            val gap = session.lastPresentationUs - beforePause
            // Without the shift the gap would hold the whole second of pause.
            assertTrue("gap $gap us", gap in 0 until 1_000_000)
        } finally {
            // RecordTask's collector is removed from the bus and cancelled, and the shared
            // recorder state goes back to IDLE, so later tests in the same JVM start clean.
            controls.jobs.remove(task)?.cancel()
            RecorderContext.instance.recorderState = RecordState.IDLE
        }
    }

    @Test
    fun pcmIsFedBeforeAnyOutputAndEachBlockAdvancesTheInputTime() {
        // The 4096-byte buffers hold a whole 2048-byte PCM block.
        ShadowMediaCodec.addEncoder(aac, ShadowMediaCodec.CodecConfig(4096, 4096) { input, output -> output.put(input) })
        val codec = MediaCodec.createEncoderByType(aac)
        codec.configure(MediaFormat.createAudioFormat(aac, 44100, 1), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        codec.start()
        val muxer = MediaMuxer(File(RuntimeEnvironment.getApplication().cacheDir, "b.mp4").path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        val session = AudioMuxerEncoder()

        // Calls mixAndEncode four times with no audio sources. Readings still at 0 are dropped, so
        // only times after input was queued are compared. At least two are needed for a
        // difference. 2048 bytes make 1024 samples, and 1024 × 1,000,000 / 44100 = 23219.95, which
        // becomes 23219 with the fraction dropped.
        val times = (1..4).map {
            session.mixAndEncode(codec, muxer, null, null)
            session.inputTimeUs
        }.filter { it != 0L }
        assertTrue("input queued $times", times.size >= 2)
        // 2048 bytes of 16-bit mono PCM at 44100 Hz last 23219 us.
        assertEquals(23219L, times[1] - times[0])
    }

    @Test
    fun appAudioGainScalesWholeSixteenBitSamples() {
        var queued = ByteArray(0)
        // The encoder keeps the first buffer fed to it. It reads through a duplicate, so the
        // input's position is left for output.put. That first buffer holds the gain-scaled PCM.
        ShadowMediaCodec.addEncoder(aac, ShadowMediaCodec.CodecConfig(4096, 4096) { input, output ->
            if (queued.isEmpty()) queued = ByteArray(input.remaining()).also { input.duplicate().get(it) }
            output.put(input)
        })
        // Every 16-bit little-endian sample the app audio gives is 1000.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                // 0xE8 is the low byte and 0x03 the high byte of 1000, since 3 × 256 + 232 = 1000.
                for (i in offset until offset + size step 2) { data[i] = 0xE8.toByte(); data[i + 1] = 0x03 }
                return size
            }
        })
        val codec = MediaCodec.createEncoderByType(aac)
        codec.configure(MediaFormat.createAudioFormat(aac, 44100, 1), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        codec.start()
        val muxer = MediaMuxer(File(RuntimeEnvironment.getApplication().cacheDir, "c.mp4").path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        val app = AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 2048)
        val session = AudioMuxerEncoder()
        try {
            repeat(4) { session.mixAndEncode(codec, muxer, app, null) }
        } finally {
            ShadowAudioRecord.clearSource()
        }
        // The low byte is masked to 0..255, and the high byte keeps its sign when shifted by 8, so
        // negative samples would also decode. A sample of 1500 reads back from the bytes 0xDC,
        // 0x05.
        val first = (queued[0].toInt() and 0xFF) or (queued[1].toInt() shl 8)
        // The default app gain is 1.5; scaling each byte apart gave 1244.
        assertEquals((1000 * session.appGain).toInt(), first)
    }
}
