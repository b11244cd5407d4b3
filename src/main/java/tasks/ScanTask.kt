package tasks

import android.media.MediaScannerConnection
import app.startup.AppContextHolder
import java.io.File

/** Tells the media store about [file] (a copy made or a file gone), off the calling thread. */
class ScanTask(val file: File, val kind: Int) : Runnable {
    override fun run() {
        MediaScannerConnection.scanFile(AppContextHolder.appContext, arrayOf(file.absolutePath), null, null)
    }
}
