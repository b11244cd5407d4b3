/*
 * Builds, once and on first read of notification, an ongoing low-importance notification for the
 * given service with three action buttons; each button's PendingIntent starts RecordService with
 * its own action string. The channel is created only on Android O and later, where a builder must
 * name a channel, and older versions use the channel-less builder.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.service.RecordService

/**
 * The notification that keeps RecordService in the foreground, with buttons that send the
 * notify_* actions back to the service.
 */
class ForegroundNotification(private val service: Service) {
    val notificationId = 1001

    val notification: Notification by lazy {
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second channel, so
            // building again in another instance is harmless.
            val channel = NotificationChannel(CHANNEL_ID, service.getString(R.string.rec_notify_channel), NotificationManager.IMPORTANCE_LOW)
            service.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
            Notification.Builder(service, CHANNEL_ID)
        } else {
            Notification.Builder(service)
        }
        builder.setSmallIcon(R.drawable.ic_video_white)
            .setContentTitle(service.getString(R.string.app_name))
            .setOngoing(true)
            .addAction(action(R.drawable.ic_record, R.string.rec_notify_record, "notify_record", 1))
            .addAction(action(R.drawable.ic_screenshot_white, R.string.rec_notify_screen_shot, "notify_screen_shot", 2))
            .addAction(action(R.drawable.ic_close, R.string.rec_notify_exit, "notify_exit", 3))
            .build()
    }

    private fun action(icon: Int, title: Int, serviceAction: String, requestCode: Int): Notification.Action {
        val intent = Intent(service, RecordService::class.java).setAction(serviceAction)
        // Each button passes its own request code (1 to 3), and FLAG_IMMUTABLE is needed because
        // Android 12 and later require the mutability to be stated.
        val pending = PendingIntent.getService(
            service, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return Notification.Action.Builder(Icon.createWithResource(service, icon), service.getString(title), pending).build()
    }

    companion object {
        const val CHANNEL_ID = "record_service"
    }
}
