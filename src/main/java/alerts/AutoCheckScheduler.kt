/*
 * Keeps one wake-up alarm that broadcasts an "update_data" intent to UpdateReceiver after a delay
 * taken from settings. schedule reads the settings from the default realm, cancels any pending
 * alarm, sets a new one only when autoCheck is on, then closes the realm. cancel works because
 * createUpdateIntent rebuilds a matching PendingIntent each time.
 */
package alerts

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import app.realm.getDefaultRealm
import app.realm.getSettings
import com.selrotor.miningpoolmonitor.data.manager.autocheck.UpdateReceiver
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AutoCheckScheduler {

    companion object {
        /**
         * Request code 0 and a fixed action give every call the same PendingIntent, so a new alarm
         * replaces the old one.
         */
        private fun createUpdateIntent(context: Context): PendingIntent {
            val intent = Intent(context, UpdateReceiver::class.java)
            intent.action = "update_data"
            return PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        /**
         * Formats the delay as minutes and seconds, e.g. 90000 ms logs "01:30".
         */
        val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault())

        /** Schedules the next update alarm; -1 means use the refresh time from settings. */
        @Synchronized
        fun schedule(context: Context, refreshTime: Long = -1) {
            val realm = getDefaultRealm()
            val settings = realm.getSettings()

            if (settings.autoCheck) {
                cancel(context)
                // For example, schedule(ctx, 5000) fires in 5 s whatever the settings say.
                val interval = if (refreshTime == -1L) settings.refreshTime else refreshTime

                Log.i("AutoCheck", "starting. will trigger in ${timeFormat.format(Date(interval))}")
                val mgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // RTC_WAKEUP expects wall-clock milliseconds, hence currentTimeMillis.
                val updateTime = System.currentTimeMillis() + interval
                val pendingIntent = createUpdateIntent(context)

                // From API 23 the alarm may also fire during Doze; API 19 to 22 use setExact.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, updateTime, pendingIntent)
                } else if (Build.VERSION.SDK_INT >= 19) {
                    mgr.setExact(AlarmManager.RTC_WAKEUP, updateTime, pendingIntent)
                } else {
                    mgr.set(AlarmManager.RTC_WAKEUP, updateTime, pendingIntent)
                }

            } else {
                cancel(context)
            }
            realm.close()
        }

        /** From API 31 exact alarms need the user's permission; without it they may come late. */
        fun canScheduleExact(context: Context): Boolean {
            val mgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Short-circuits so canScheduleExactAlarms runs only on API 31 and later.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || mgr.canScheduleExactAlarms()
        }

        fun cancel(context: Context) {
            Log.i("AutoCheckService", "AutoCheck stopped")
            val mgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            mgr.cancel(createUpdateIntent(context))
        }

    }

}
