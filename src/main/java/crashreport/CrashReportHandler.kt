/*
 * Handles uncaught exceptions. It saves a crash report when any throwable in the cause chain has a
 * frame that CrashReportUtils treats as reportable, then passes the exception to the handler that
 * was there before. The companion's upload reads saved reports from the reports directory, keeps
 * the valid ones, sorts them and sends at most five as a JSON array. The ReportUploadCallback it
 * uses receives the full sorted list.
 */
package crashreport

import reporting.ReportUploadCallback

import com.facebook.internal.u_2

import org.json.JSONArray

import instrument.CrashReport
import instrument.CrashReportFileFilter
import instrument.CrashReportUtils

class CrashReportHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    
    override fun uncaughtException(t: Thread, e: Throwable) {
        var chain: Throwable? = e
        var previous: Throwable? = null
        // Set once a reportable frame is found, and it ends both loops.
        var isCrash = false

        // Walk the cause chain until it ends or a throwable is its own cause
        while (chain != null && chain !== previous) {
            for (element in chain.stackTrace) {
                if (CrashReportUtils.isReportableFrame(element)) {
                    isCrash = true
                    break
                }
            }
            if (isCrash) {
                break
            }

            previous = chain
            chain = chain.cause
        }
        if (isCrash) {
            // Only the top-level throwable e is analyzed and saved, even when the match came from
            // a deeper cause.
            com.facebook.internal.instrument.ExceptionAnalyzer.execute(e)
            val report = CrashReport(e, CrashReport.Type.CrashReport)
            report.save()
        }

        // Runs whether or not a report was saved; with no earlier handler, nothing further happens
        // to the exception here.
        defaultHandler?.uncaughtException(t, e)
    }
    
    companion object {
        var instance: CrashReportHandler? = null
        
        fun upload() {
            if (u_2.s()) {
                return
            }
            
            val crashReportsFolder = CrashReportUtils.getReportsDirectory()
            // A missing directory or no matching files gives an empty list, and upload then still
            // sends an empty array.
            val crashReports = (crashReportsFolder?.listFiles(CrashReportFileFilter())
                ?: emptyArray())
                .map { CrashReport(it) }
                .filter { it.isValid() }
            
            val numberOfCrashReportsToUpload = 5

            // The order comes from CrashReport.compareTo.
            val sortedNewestCrashReports = crashReports.sortedWith { first, second ->
                first.compareTo(second)
            }
            
            val crashReportsArray = JSONArray()
            // With 8 valid reports, indices 0 to 4 go into the array; with 3, all three go in.
            for (i in 0 until minOf(
                sortedNewestCrashReports.size,
                numberOfCrashReportsToUpload
            )) {
                crashReportsArray.put(sortedNewestCrashReports[i])
            }
            
            CrashReportUtils.sendReports(
                "crash_reports",
                crashReportsArray,
                ReportUploadCallback(sortedNewestCrashReports, 2)
            )
        }
    }
}
