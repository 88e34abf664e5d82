/*
 * Posts user-facing alert notifications on a high-importance channel whose id and sound come from
 * GeneralPreferences. showNotification reads the stored channel id, falling back to the default id
 * and saving it, then makes sure the channel exists before posting. Channel settings are fixed by
 * the platform once the channel is created. So recreateChannel deletes the stored channel and
 * creates a new one under a fresh random id, which picks up the current sound. openChannelSettings
 * can then send the user to the system screen for that id.
 */
package app.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.analytics.Analytics
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.activity.home.HomeActivity
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences
import java.util.UUID

class NotificationHelper(private val generalPreferences: GeneralPreferences) {

    /**
     * Per-instance flag, so each new helper instance tries createChannel once more; on API 26 and
     * later, creating a channel whose id already exists does not change its sound.
     */
    private var channelCreated = false

    private fun createChannel(
        context: Context,
        manager: NotificationManager?,
        channelId: String
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        if (channelCreated) {
            return
        }

        if (manager == null) {
            return
        }
        val name = String.format(
            context.getString(R.string.notification_channel_name),
            context.getString(R.string.app_name)
        )
        // High importance, lights, vibration and the chosen sound make this a heads-up alert,
        // unlike the silent foreground channel.
        val channel = NotificationChannel(
            channelId,
            name, NotificationManager.IMPORTANCE_HIGH
        )
        channel.enableLights(true)
        channel.enableVibration(true)
        val sound = getNotificationSound(context)
        // getRingtone may return null, in which case the safe call passes null audio attributes
        // while still setting the sound URI.
        channel.setSound(
            sound, RingtoneManager.getRingtone(
                context,
                sound
            )?.audioAttributes
        )
        manager.createNotificationChannel(channel)
        Log.d(TAG, "create notification channel. $channelId")
        channelCreated = true
    }

    companion object {
        private const val TAG = "Notification"
        val defaultChannelId = "miningpoolmonitor.notification"
    }

    /**
     * Returns the sound saved in preferences, or the system default notification sound when no
     * preference is stored.
     */
    private fun getNotificationSound(context: Context): Uri {

        var ringTone = generalPreferences.getNotificationSoundUri(context)

        if (null == ringTone) {
            // Try to get the default notification sound if the setting value is null.
            ringTone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }
        Log.d(TAG, "getNotificationSound. ringTone $ringTone")
        return ringTone
    }


    /**
     * Does nothing before API 26; otherwise opens the system settings screen for the given channel
     * of this package in a new task.
     */
    fun openChannelSettings(context: Context, newChannelId: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
        intent
            .addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .putExtra(Settings.EXTRA_CHANNEL_ID, newChannelId)
            .also { context.startActivity(it) }

    }

    /**
     * Returns null before API 26; otherwise returns the new channel id, already saved in
     * preferences.
     */
    fun recreateChannel(context: Context, ringTone: Uri?): String? {
        Log.d(TAG, "setNotificationChannelSound. ringTone $ringTone")

        var newChannelId: String? = null
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null
        }

        val channelManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        channelManager.let {
            // A failure while deleting the old channel or clearing it from preferences is only
            // printed, and a new channel is still created below.
            try {
                val oldChannelId = generalPreferences.getNotificationChannelId(context)
                channelManager.deleteNotificationChannel(oldChannelId)
                generalPreferences.removeNotificationChannel(context)
                channelCreated = false
                Log.d(TAG, "delete notification channel. $oldChannelId")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reset again outside the try, so createChannel does not return early even when the
            // delete failed partway.
            channelCreated = false

            // A fresh UUID is needed because the deleted id cannot be reused to get a channel with
            // a different sound.
            newChannelId = UUID.randomUUID().toString()
            generalPreferences.saveNotificationChannel(context,newChannelId)
            createChannel(context = context, manager = channelManager, channelId =newChannelId!!)
        }
        return newChannelId
    }


    fun showNotification(
        context: Context,
        contentTitle: String, contentText: String,
        analytics: Analytics?
    ) {
        // Create notification
        val home = Intent(context, HomeActivity::class.java)
        home.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                home,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        val largeIcon = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
        // The first call with nothing saved stores the default id, so later calls and
        // recreateChannel find a stored id.
        var currentChannelId: String? = generalPreferences.getNotificationChannelId(context)
        if (null == currentChannelId) {
            currentChannelId = NotificationHelper.defaultChannelId
            generalPreferences.saveNotificationChannel(context,currentChannelId)
        }

        val notification = NotificationCompat.Builder(context, currentChannelId!!)
            .setSmallIcon(R.drawable.notification)
            .setLargeIcon(largeIcon)
            .setColor(ContextCompat.getColor(context, R.color.home_background_color))
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setSound(getNotificationSound(context))
            .setChannelId(currentChannelId)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel must exist before notify on API 26 and later, otherwise the notification is
        // not shown.
        createChannel(context, notificationManager, currentChannelId)
        try {
            // A random id keeps each alert as a separate notification instead of replacing the
            // previous one.
            notificationManager.notify(
                java.util.Random().nextInt(),
                notification.build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures are reported only when an Analytics instance was passed in; the log line
            // below is written either way.
            analytics?.reportException("Show notification failed", e)
        }

        Log.i(
            TAG,
            "Post notification to Notification manager"
        )
    }
}
