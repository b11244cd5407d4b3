package app.floating

import app.common.FlowBus
import app.common.FloatBallController
import app.recorder.RecordCommand
import app.recorder.RecordState
import app.recorder.RecorderContext
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The recording's status and elapsed time, shared by the float ball (through RecordService) and the
 * home widget, which knows it as RecordTimer. RecordTask drives it.
 */
class RecordStatusManager private constructor() {

    /** Ticks once a second while recording; paused with the recording. */
    var timer: FloatBallController? = null

    /** Seconds recorded; -1 until the first tick of a fresh recording. */
    var recordingTime = -1

    /** The elapsed time last pushed to the listeners, as "mm:ss". */
    var currentTime = "00:00"

    /** START or PAUSE while a recording runs, null when none does. */
    val status: Status?
        get() = when (RecorderContext.instance.recorderState) {
            RecordState.RUNNING -> Status.START
            RecordState.PAUSE -> Status.PAUSE
            else -> null
        }

    /** Ends the time count of a recording and tells the listeners it stopped and its time is 00:00. */
    fun reset() {
        timer?.cancel()
        timer = null
        recordingTime = -1
        currentTime = "00:00"
        CoroutineScope(Dispatchers.Main).launch {
            for (listener in listeners) listener.onStatusChanged(Status.STOP)
            for (listener in listeners) listener.onTimeUpdate(currentTime)
        }
    }

    /** Stops a recording that can no longer be controlled through RecordService. */
    fun forceStopByScreenshot() {
        FlowBus.get<RecordCommand>("record_controls").post(CoroutineScope(Dispatchers.IO), RecordCommand.STOP)
    }

    enum class Status { START, PAUSE, STOP }

    interface Listener {
        fun onStatusChanged(status: Status)
        fun onTimeUpdate(time: String)
    }

    companion object {
        @JvmField
        val instance = RecordStatusManager()

        @JvmField
        val listeners = CopyOnWriteArrayList<Listener>()

        fun getInstance() = instance

        /** Pushes the owner's recorded seconds to the listeners as "mm:ss". */
        fun incrementCounter(owner: RecordStatusManager) {
            val seconds = owner.recordingTime.coerceAtLeast(0)
            owner.currentTime = String.format("%02d:%02d", seconds / 60, seconds % 60)
            for (listener in listeners) listener.onTimeUpdate(owner.currentTime)
        }
    }
}
