package com.selrotor.miningpoolmonitor.ui.home.wallets

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.coin.StatsListener
import app.format.CoinRegistry
import app.format.WalletCoin
import app.realm.RealmDbProvider
import app.stats.WalletStatsProvider
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.activity.home.HomeActivity
import com.selrotor.miningpoolmonitor.data.db.realm.entity.PriceDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.manager.WalletsOrderManager
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WalletsFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val pools = listOf(pool("poolA", "Pool A"), pool("poolB", "Pool B"))
    private val started = mutableListOf<ActivityController<HomeActivity>>()

    private fun pool(id: String, name: String) = object : WalletCoin() {
        override fun getWalletTypes(): List<WalletTypeDb> = emptyList()
        override fun getPool() = Pool(name, "https://$id.example")
        override fun getCoinId() = id
        override fun requestBalance(walletdb: WalletDb, iParams: StatsListener) = iParams.onError(Exception("offline"))
        override fun getWalletAddress(walletdb: WalletDb) = walletdb.addr
    }

    @Before
    fun setUp() {
        pools.forEach { CoinRegistry.INSTANCE.coins.add(it) }
        // The attention notice was accepted, so the start goes on to the wallet list.
        GeneralPreferences(context).putBoolean2(context, "is_attention_viewed", true)
        val now = System.currentTimeMillis()
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                it.insert(WalletDb("w1", true, "Alpha", "addr1", "", WalletTypeDb("Ethereum", false, "eth", "h/s"), "poolA", now))
                it.insert(WalletDb("w2", true, "Beta", "addr2", "", WalletTypeDb("Monero", false, "xmr", "h/s"), "poolB", now))
                it.insert(StatsDb(now, "w1", 125e6f, 120e6f, 0, 0, 22L, now / 1000, 0.5f, 0f, RealmList()))
                it.insert(StatsDb(now, "w2", 2e3f, 2e3f, 0, 0, 5L, now / 1000, 1.5f, 0f, RealmList()))
            }
        }
    }

    @After
    fun tearDown() {
        started.forEach { it.pause().stop().destroy() }
        pools.forEach { CoinRegistry.INSTANCE.coins.remove(it) }
        stopKoin()
        Realm.getDefaultInstance().use { it.executeTransaction { r -> r.delete(WalletDb::class.java); r.delete(StatsDb::class.java); r.delete(PriceDb::class.java) } }
    }

    // The app's start: the home activity, whose navigation shows the wallet list.
    private fun startList(): Fragment {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        started.add(controller)
        waitFor { walletsFragment(controller.get()) != null }
        return walletsFragment(controller.get())!!
    }

    private fun walletsFragment(activity: HomeActivity): Fragment? =
        activity.supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.firstOrNull()
            ?.childFragmentManager?.fragments?.firstOrNull { it is WalletsFragment && it.view != null }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition() || System.currentTimeMillis() > end) return
            Thread.sleep(20)
        }
    }

    // Pool headers and wallet names in the order the list shows them.
    private fun shown(fragment: Fragment): List<String> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.walletsList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.mapNotNull {
            (it.findViewById<TextView>(R.id.poolNameText) ?: it.findViewById(R.id.walletName))?.text?.toString()
        }.filter { it.isNotEmpty() }
    }

    private fun waitShown(fragment: Fragment, expected: List<String>): List<String> {
        waitFor { shown(fragment) == expected }
        return shown(fragment)
    }

    // The row of the wallet with this name, laid out.
    private fun row(fragment: Fragment, name: String): View? {
        shown(fragment)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.walletsList)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.walletName)?.text == name }
    }

    // The dialog the action opens (the list may have asked its own question before).
    private fun dialogOpenedBy(action: () -> Unit): AlertDialog {
        val before = ShadowDialog.getLatestDialog()
        action()
        waitFor { ShadowDialog.getLatestDialog() != before }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun walletsOfTwoPoolsShowUnderTheirPools() {
        val fragment = startList()
        assertEquals(listOf("Pool A", "Alpha", "Pool B", "Beta"), waitShown(fragment, listOf("Pool A", "Alpha", "Pool B", "Beta")))
    }

    @Test
    fun removingOneWalletLeavesTheOther() {
        val fragment = startList()
        waitShown(fragment, listOf("Pool A", "Alpha", "Pool B", "Beta"))
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.walletsList)
        // A long press selects Alpha; the panel's remove button asks, and OK removes it.
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.walletName)?.text == "Alpha" }.performLongClick()
        waitFor { fragment.requireView().findViewById<View>(R.id.editPanel).visibility == View.VISIBLE }
        dialogOpenedBy { fragment.requireView().findViewById<View>(R.id.deleteAction).performClick() }
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(listOf("Pool B", "Beta"), waitShown(fragment, listOf("Pool B", "Beta")))
        assertEquals(listOf("w2"), RealmDbProvider().wallets.map { it.id })
    }

    @Test
    fun chosenSortOrderIsKeptWhenTheListIsBuiltAgain() {
        val fragment = startList()
        waitShown(fragment, listOf("Pool A", "Alpha", "Pool B", "Beta"))
        val dialog = dialogOpenedBy { fragment.requireView().findViewById<View>(R.id.sortAction).performClick() }
        val zToA = WalletsOrderManager.OrderType.WALLET_Z_A.ordinal
        dialog.listView.performItemClick(dialog.listView.adapter.getView(zToA, null, dialog.listView as ViewGroup), zToA, zToA.toLong())
        waitShown(fragment, listOf("Pool B", "Beta", "Pool A", "Alpha"))

        started.removeAt(0).pause().stop().destroy()
        val again = startList()
        assertEquals(listOf("Pool B", "Beta", "Pool A", "Alpha"), waitShown(again, listOf("Pool B", "Beta", "Pool A", "Alpha")))
    }

    @Test
    fun aRowReusedAfterAWalletWithNoBalanceShowsTheBalance() {
        // Alpha's pool reports no balance, so its row hides it. Sorting twice, each time past the
        // row animations, has the list draw each wallet in a row another one had: Beta's shows
        // its balance.
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                it.where(StatsDb::class.java).equalTo("walletId", "w1").findAll().deleteAllFromRealm()
                it.insert(StatsDb(System.currentTimeMillis(), "w1", 125e6f, 120e6f, 0, 0, 22L, 0L, StatsDb.Companion.noDataFloat, 0f, RealmList()))
            }
        }
        val fragment = startList()
        waitShown(fragment, listOf("Pool A", "Alpha", "Pool B", "Beta"))
        assertEquals(View.GONE, row(fragment, "Alpha")!!.findViewById<View>(R.id.balance).visibility)
        for (order in listOf(WalletsOrderManager.OrderType.WALLET_Z_A, WalletsOrderManager.OrderType.WALLET_A_Z)) {
            val dialog = dialogOpenedBy { fragment.requireView().findViewById<View>(R.id.sortAction).performClick() }
            dialog.listView.performItemClick(dialog.listView.adapter.getView(order.ordinal, null, dialog.listView as ViewGroup), order.ordinal, order.ordinal.toLong())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        val beta = row(fragment, "Beta")!!
        assertEquals(listOf("Pool A", "Alpha", "Pool B", "Beta"), shown(fragment))
        assertEquals(View.VISIBLE, beta.findViewById<View>(R.id.balance).visibility)
        assertEquals("1.50000", beta.findViewById<TextView>(R.id.balance).text.toString())
    }

    @Test
    fun walletWhosePoolAnswers500ShowsTheFailedLoadPanelAndReportsIt() {
        // Minexcash's API (the hosts file points minexcash.com here) fails; Gamma's stored stats
        // are 10 minutes old, so the list loads them again.
        val pool = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 8117), 0)
        pool.createContext("/") { it.sendResponseHeaders(500, -1); it.close() }
        pool.start()
        try {
            val old = System.currentTimeMillis() - 10 * 60 * 1000
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction {
                    it.insert(WalletDb("w3", true, "Gamma", "addr3", "", WalletTypeDb("X-Cash", false, "XCASH"), "MinexcashProvider", old))
                    it.insert(StatsDb(old, "w3", 3e3f, 3e3f, 0, 0, 5L, old / 1000, 1.5f, 0f, RealmList()))
                }
            }
            val fragment = startList()
            waitFor { row(fragment, "Gamma")?.findViewById<View>(R.id.failDataLoad)?.visibility == View.VISIBLE }
            val gamma = row(fragment, "Gamma")!!
            assertEquals(View.VISIBLE, gamma.findViewById<View>(R.id.failDataLoad).visibility)
            assertEquals(View.GONE, gamma.findViewById<View>(R.id.walletShortInfo).visibility)
            val report = gamma.findViewById<ViewGroup>(R.id.requestsButton)
            assertEquals("Report a problem", (report.getChildAt(0) as TextView).text.toString())

            // The confirmed report opens the email with the failed requests attached as a shared file.
            val before = ShadowDialog.getLatestDialog()
            report.performClick()
            waitFor { ShadowDialog.getLatestDialog() != before }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmButton).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val email = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("content", email.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)
        } finally {
            pool.stop(0)
        }
    }

    @Test
    fun walletOfANewWorkerWithNoHistoryStoresAZeroAverage() {
        // A pool on the worker-stats base whose answer has no average and an empty history yet.
        val server = TestSupport.serve(0, "/api/worker_stats", null) {
            """{"balance":0,"immature":0,"paid":0,"totalHash":500000,"avgHash":0,"totalShares":1,"history":[],"miner":"addr4","networkMHs":"0"}"""
        }
        val pool = object : WalletStatsProvider() {
            override fun getBaseUrl(wallet: WalletDb) = "http://127.0.0.1:${server.address.port}"
            override fun getWalletTypes(): List<WalletTypeDb> = emptyList()
            override fun getPool() = Pool("Pool Z", "https://poolZ.example")
            override fun getCoinId() = "poolZ"
        }
        CoinRegistry.INSTANCE.coins.add(pool)
        try {
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction {
                    it.insert(WalletDb("w4", true, "Delta", "addr4", "", WalletTypeDb("Zcash", false, "zec", "h/s"), "poolZ", System.currentTimeMillis()))
                }
            }
            startList()
            waitFor { RealmDbProvider().getStatsById("w4") != null }
            assertEquals(0f, RealmDbProvider().getStatsById("w4")!!.averageHashrate, 0f)
        } finally {
            CoinRegistry.INSTANCE.coins.remove(pool)
            server.stop(0)
        }
    }

    @Test
    fun withLoadedWalletsAndAutoCheckOffTheListAsksToEnableIt() {
        startList()
        waitFor { ShadowDialog.getLatestDialog() != null }
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(context.getString(R.string.enable_auto_check), prompt.findViewById<TextView>(android.R.id.message)?.text.toString())
    }

    @Test
    fun rowsShowTheNewestPriceWithTheChangeSign() {
        val now = System.currentTimeMillis()
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                it.insert(PriceDb(lastUpdate = now, type = "eth", currency = "USD", price = 3000f))
                it.insert(PriceDb(lastUpdate = now - 60000, type = "xmr", currency = "USD", price = 58000f))
                it.insert(PriceDb(lastUpdate = now, type = "xmr", currency = "USD", price = 60000f))
            }
        }
        val fragment = startList()
        waitFor { row(fragment, "Beta")?.findViewById<TextView>(R.id.price)?.text?.toString() == "$ 60000.0" }
        // Alpha's coin has one stored price: it shows with no change.
        val alpha = row(fragment, "Alpha")!!
        assertEquals("$ 3000.0", alpha.findViewById<TextView>(R.id.price).text.toString())
        assertEquals(View.GONE, alpha.findViewById<View>(R.id.priceDiff).visibility)
        val beta = row(fragment, "Beta")!!
        assertEquals("$ 60000.0", beta.findViewById<TextView>(R.id.price).text.toString())
        assertEquals("3.33%", beta.findViewById<TextView>(R.id.priceDiff).text.toString())
    }
}
