/*
 * Builds the low-priority notification that keeps a foreground service running, and starts the
 * service in the foreground with it. Both entry points go through create, which builds the
 * notification and then makes sure its silent channel exists before returning. The channel is
 * created at most once per process, and only once the platform supports channels and a
 * notification manager is available. Callers only need a context, a title and a text.
 */
package app.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.activity.home.HomeActivity

class ForegroundNotification {

    companion object {

        /**
         * Process-wide flag shared by every caller of the companion object; it stays false on
         * versions before API 26, where no channel is made.
         */
        private var notificationPosted = false

        /**
         * Each early return leaves the flag untouched, so a later call can still create the
         * channel once a manager is available.
         */
        private fun createChannel(context: Context, manager: NotificationManager?) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return
            }
            if (notificationPosted) {
                return
            }
            if (manager == null) {
                return
            }
            val name = String.format(
                context.getString(R.string.notification_channel_name),
                context.getString(R.string.app_name)
            )
            // Low importance, with lights and vibration off, keeps the ongoing notification quiet;
            // the id must match the one passed to the builder in create.
            val channel = NotificationChannel(
                "miningpoolmonitor.foreground.notification",
                name,
                NotificationManager.IMPORTANCE_LOW
            )
            channel.enableLights(false)
            channel.enableVibration(false)
            manager.createNotificationChannel(channel)
            notificationPosted = true
        }

        fun showNotification(
            context: Service,
            contentTitle: String, contentText: String
        ) {
            // A random id is drawn on each call, so each call posts the service notification under
            // a new id rather than reusing a fixed one.
            context.startForeground(
                java.util.Random().nextInt(),
                create(context, contentTitle, contentText)
            )
            Log.i(
                "ForegroundNotification",
                "Post notification to Notification manager"
            )
        }

        // The foreground notification, posted by the service or handed to WorkManager by a worker
        fun create(
            context: Context,
            contentTitle: String, contentText: String
        ): Notification {
            // Create notification
            val home = Intent(context, HomeActivity::class.java)
            home.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Request code 0 with FLAG_UPDATE_CURRENT means every notification from this class
            // shares one PendingIntent, which is updated in place instead of added.
            val pendingIntent =
                PendingIntent.getActivity(
                    context,
                    0,
                    home,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            val largeIcon = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
            // The channel id is given both to the builder and to setChannelId; both must name the
            // channel created in createChannel.
            val notification = NotificationCompat.Builder(context, "miningpoolmonitor.foreground.notification")
                .setSmallIcon(R.drawable.notification)
                .setLargeIcon(largeIcon)
                .setColor(ContextCompat.getColor(context, R.color.home_background_color))
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setChannelId("miningpoolmonitor.foreground.notification")
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel must exist before the notification is posted to it on API 26 and later.
            createChannel(context, notificationManager)
            return notification.build()
        }
    }
}
