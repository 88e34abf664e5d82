package com.selrotor.miningpoolmonitor.activity.details

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.realm.RealmDbProvider
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.activity.home.HomeActivity
import com.selrotor.miningpoolmonitor.activity.wizard.AddWalletWizardFragment
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences
import com.selrotor.miningpoolmonitor.ui.home.wallets.WalletsFragment
import com.sun.net.httpserver.HttpServer
import io.realm.Realm
import io.realm.RealmList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testing.TestSupport

/**
 * The details screen under the app's Application (its Koin modules): opened from the wallet list,
 * its edit, disable and remove answers come back to the list and take effect; opened from a
 * widget, it keeps showing the payouts its pool's stats brought.
 */
@RunWith(RobolectricTestRunner::class)
class WalletDetailsResultTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var home: ActivityController<HomeActivity>
    private var server: HttpServer? = null

    @Before
    fun setUp() {
        // The attention notice was accepted, so the start goes on to the wallet list.
        GeneralPreferences(context).putBoolean2(context, "is_attention_viewed", true)
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                it.insert(WalletDb("q1", true, "Rig", ADDRESS, "", WalletTypeDb("Bitcoin", false, "BTC"), "QuanonorProvider", System.currentTimeMillis()))
            }
        }
    }

    @After
    fun tearDown() {
        if (::home.isInitialized) home.pause().stop().destroy()
        stopKoin()
        server?.stop(0)
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        Realm.getDefaultInstance().use {
            it.executeTransaction { r ->
                listOf(WalletDb::class.java, StatsDb::class.java, TransactionsDb::class.java, TransactionDb::class.java).forEach { r.delete(it) }
            }
        }
    }

    private fun storeStats(time: Long) = Realm.getDefaultInstance().use { realm ->
        realm.executeTransaction { it.insert(StatsDb(time, "q1", 200.5f, 200.5f, 0, 0, 1L, time / 1000, 0.01f, 0f, RealmList())) }
    }

    @Test
    fun removeLeavesTheWalletOutOfTheStoreAndTheList() {
        answerFromDetails(R.id.walletRemoveButton, confirm = true)
        waitFor { shownInList().isEmpty() }
        assertEquals(emptyList<String>(), shownInList())
        assertEquals(emptyList<String>(), RealmDbProvider().wallets.map { it.id })
    }

    @Test
    fun disableLeavesTheWalletInactive() {
        answerFromDetails(R.id.walletDeactivateButton, confirm = true)
        waitFor { RealmDbProvider().wallets.single().active.not() }
        assertEquals(listOf(false), RealmDbProvider().wallets.map { it.active })
    }

    @Test
    fun editOpensTheWizardOnTheWallet() {
        answerFromDetails(R.id.walletEditButton, confirm = false)
        waitFor { screen() is AddWalletWizardFragment }
        assertEquals(ADDRESS, (screen() as? AddWalletWizardFragment)?.view?.findViewById<EditText>(R.id.walletAddress)?.text?.toString())
    }

    @Test
    fun payoutsTheStatsBroughtStayShown() {
        // Stale stats: the screen loads the wallet from its pool (a local server standing in as
        // the HTTP proxy), whose answer carries one payout and has no transactions call of its own.
        storeStats(System.currentTimeMillis() - 600000L)
        server = TestSupport.serve(0, "/", null) { WALLET_JSON }
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server!!.address.port.toString())
        val details = Robolectric.buildActivity(WalletDetailsActivity::class.java,
            WalletDetailsActivity.newIntent(context, "q1", true)).setup().get()
        waitFor { details.findViewById<TextView>(R.id.loadDataTextView).visibility == View.GONE }
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.transactionsRoot).visibility)
    }

    // From the start's wallet list (current stats: no screen asks the pool), a tap on the wallet's
    // row opens its details for an answer; the button's answer goes back.
    private fun answerFromDetails(buttonId: Int, confirm: Boolean) {
        storeStats(System.currentTimeMillis())
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitFor { shownInList() == listOf("Rig") }
        walletRow().performClick()
        idle()
        val request = shadowOf(home.get()).nextStartedActivityForResult
        val details = Robolectric.buildActivity(WalletDetailsActivity::class.java, request.intent).setup()
        idle()
        details.get().findViewById<View>(buttonId).performClick()
        idle()
        if (confirm) {
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
        }
        val answer = shadowOf(details.get())
        assertEquals(Activity.RESULT_OK, answer.resultCode)
        shadowOf(home.get()).receiveResult(request.intent, answer.resultCode, answer.resultIntent)
        details.pause().stop().destroy()
    }

    // The destination the home screen's navigation shows.
    private fun screen(): Fragment? =
        home.get().supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.firstOrNull()
            ?.childFragmentManager?.fragments?.firstOrNull { it.view != null }

    private fun rows(): List<View> {
        val list = (screen() as? WalletsFragment)?.view?.findViewById<RecyclerView>(R.id.walletsList) ?: return emptyList()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    // Wallet names the list shows.
    private fun shownInList(): List<String> =
        rows().mapNotNull { it.findViewById<TextView>(R.id.walletName)?.text?.toString() }.filter { it.isNotEmpty() }

    private fun walletRow(): View = rows().first { it.findViewById<TextView>(R.id.walletName)?.text == "Rig" }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) = TestSupport.waitUntil(condition)

    companion object {
        private const val ADDRESS = "1BoatSLRHtKNngkdXEeobR76b53LETtpyT"
        private const val WALLET_JSON = """{"balance":0.01,"currency":"BTC","miners":[{"ID":"17","accepted":120.5,"algo":"sha256","password":"rig1"}],""" +
            """"miners_count":1,"payouts":[{"amount":0.005,"time":1600000000,"txid":"tx1"}],"unsold":0}"""
    }
}
