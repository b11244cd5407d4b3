package app.recording

import android.app.Service
import com.galdavex.videoet.service.RecordService

/**
 * Called by CountdownFloatView when its count reaches 0 or "start now" is tapped: starts the
 * recording, with the count left as the start_record_video type.
 */
class CountdownTickHandler(val service: Service) : (Int) -> Unit {
    override fun invoke(count: Int) {
        RecordService.startRecord(count.toString())
    }
}
