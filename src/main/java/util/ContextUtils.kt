@file:JvmName("ContextUtils")

package util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.analytics.Analytics
import com.selrotor.miningpoolmonitor.R

// Copies value under label and confirms with a toast naming the label.
fun Context.copyToClipboard(label: String, value: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, value))
    Toast.makeText(this, getString(R.string.address_copied).format(label), Toast.LENGTH_LONG).show()
}

// Opens the app's store page in the store app, else in the browser; a failure of both is reported.
fun openAppInStore(activity: Activity, analytics: Analytics?) {
    val goToMarket = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
    goToMarket.addFlags(
        Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
    )
    try {
        activity.startActivity(goToMarket)
    } catch (e: Exception) {
        try {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
            )
        } catch (e: Exception) {
            analytics?.reportException(null, e)
        }
    }
}
