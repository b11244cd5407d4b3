/*
 * A WorkManager job copies the "action" input into an Intent for RecordService and starts that
 * service, as a foreground service on Android O and later. If the start throws, the error is
 * reported with the action. A "stop_record" action also logs a failed stop and posts STOP on the
 * "record_controls" bus. The job returns success either way.
 */
package com.galdavex.videoet.service

import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import analytics.Analytics

import app.common.FlowBus

import app.common2.reportCrashlytics

import app.recorder.RecordCommand as RecordControls

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class RecordForegroundWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {

    override fun doWork(): Result {
        // If the input has no action, the Intent is sent with an empty action.
        val action = inputData.getString("action") ?: ""
        try {
            val intent = Intent(applicationContext, RecordService::class.java).apply {
                this.action = action
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(applicationContext, intent)
            } else {
                applicationContext.startService(intent)
            }
        } catch (e: Exception) {
            e.reportCrashlytics("4046", action)
            if (action == "stop_record") {
                Analytics.logEvent("record_stop", "type" to "fail")
                // If the service cannot be started, bus listeners still get the STOP command.
                FlowBus.get<RecordControls>("record_controls")
                    .post(CoroutineScope(Dispatchers.IO), RecordControls.STOP)
            }
        }
        return Result.success()
    }
}
