package com.selrotor.miningpoolmonitor.activity.about

import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.widget.TextView
import com.selrotor.miningpoolmonitor.R
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.RealmActivity

// The about screen under the app's Application (its Koin modules), opened by its intent.
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    private val controller = Robolectric.buildActivity(AboutActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), AboutActivity::class.java)).setup()
    private val activity get() = controller.get()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheAppsVersion() {
        assertEquals("Version 3.8.0", activity.findViewById<TextView>(R.id.versionLabel).text.toString())
    }

    @Test
    fun shareTheAppOffersTheStoreLink() {
        activity.findViewById<TextView>(R.id.shareApp).performClick()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(activity.getString(R.string.share_app_message, STORE_LINK), share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun sendFeedbackComposesTheEmail() {
        activity.findViewById<TextView>(R.id.sendFeedback).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val email = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals(activity.getString(R.string.submit_report), email.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun turningTheScreenClosesTheRealmOfTheScreenItReplaces() {
        val realm = RealmActivity::class.java.getDeclaredField("realm").apply { isAccessible = true }
        val replaced = realm.get(activity) as Realm

        controller.configurationChange(Configuration(activity.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE
        })

        assertTrue(replaced.isClosed)
        assertFalse((realm.get(activity) as Realm).isClosed)
    }

    companion object {
        private const val STORE_LINK = "https://play.google.com/store/apps/details?id=com.selrotor.miningpoolmonitor"
    }
}
