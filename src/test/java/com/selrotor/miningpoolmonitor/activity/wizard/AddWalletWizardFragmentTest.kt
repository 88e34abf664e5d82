package com.selrotor.miningpoolmonitor.activity.wizard

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.activity.home.HomeActivity
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences
import com.selrotor.miningpoolmonitor.ui.home.wallets.WalletsFragment
import com.sun.net.httpserver.HttpServer
import home.BackNavigable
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
import testing.TestSupport

@RunWith(RobolectricTestRunner::class)
class AddWalletWizardFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val started = mutableListOf<ActivityController<HomeActivity>>()
    private lateinit var server: HttpServer
    private lateinit var realm: Realm

    @Before
    fun setUp() {
        realm = Realm.getDefaultInstance()
        // The Minexcash pool's API; the tests' hosts file points minexcash.com at this machine.
        server = TestSupport.serve(8117, "/stats_address", null) { STATS }
        // The attention notice was accepted, so the start goes on to the wallet list.
        GeneralPreferences(context).putBoolean2(context, "is_attention_viewed", true)
    }

    @After
    fun tearDown() {
        started.forEach { it.pause().stop().destroy() }
        stopKoin()
        server.stop(0)
        realm.executeTransaction {
            it.delete(StatsDb::class.java)
            it.delete(WalletDb::class.java)
        }
        realm.close()
    }

    @Test
    fun chosenCoinPoolAndAddressSaveTheWalletAndTheListShowsIt() {
        val view = openWizard()
        view.findViewById<View>(R.id.choose_coin_tab).performClick()
        view.findViewById<RecyclerView>(R.id.coinsList).clickRow(R.id.coinName, "X-Cash")
        view.findViewById<RecyclerView>(R.id.poolsList).clickRow(R.id.poolName, POOL)
        submit(view, ADDRESS, "Rig")

        val wallet = realm.where(WalletDb::class.java).findAll().single()
        assertEquals(listOf(ADDRESS, "Rig", "MinexcashProvider", "X-Cash"),
            listOf(wallet.address, wallet.name, wallet.poolProviderId, wallet.typeName))
        // Its pool's API, the local server, gives the new wallet its first stats.
        waitFor { realm.where(StatsDb::class.java).findAll().isNotEmpty() }
        val stats = realm.where(StatsDb::class.java).findAll()
        assertEquals(listOf(wallet.id), stats.map { it.walletId }.distinct())
        assertEquals(1200f, stats.first().hashrate, 0f)
        // The wizard closes back to the wallet list, which shows the wallet under its pool.
        waitFor { shownInList() == listOf(POOL, "Rig") }
        assertEquals(listOf(POOL, "Rig"), shownInList())
        // Its row shows the stats the wizard loaded, not the failed-load panel.
        waitFor { walletRow()?.findViewById<View>(R.id.walletShortInfo)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, walletRow()?.findViewById<View>(R.id.walletShortInfo)?.visibility)
    }

    @Test
    fun withTwoWalletsMiningTheNewWalletIsSavedAfterTheRewardedVideo() {
        // Two stored wallets, one with stats, make the save wait for the rewarded video.
        val now = System.currentTimeMillis()
        realm.executeTransaction {
            for (id in listOf("a", "b")) {
                it.insert(WalletDb(id, true, id, "XCA1$id", "X-Cash", WalletTypeDb("X-Cash", false, "XCASH"),
                    "MinexcashProvider", now))
            }
            it.insert(StatsDb(now, "a", 1200f, 1200f, 0, 0, 0L, now / 1000, 0f, 0f, RealmList()))
        }
        val view = openWizard()
        view.findViewById<RecyclerView>(R.id.poolsList).clickRow(R.id.poolName, POOL)
        submit(view, ADDRESS, "Rig")

        waitFor { realm.where(WalletDb::class.java).findAll().size == 3 }
        assertEquals(listOf("Rig"), realm.where(WalletDb::class.java).findAll().filter { it.address == ADDRESS }.map { it.name })
    }

    @Test
    fun emptyAddressIsRefused() {
        val view = openWizard()
        view.findViewById<RecyclerView>(R.id.poolsList).clickRow(R.id.poolName, POOL)
        submit(view, "", "")

        assertEquals(context.getString(R.string.address_is_empty), view.findViewById<EditText>(R.id.walletAddress).error)
        assertEquals(0, realm.where(WalletDb::class.java).findAll().size)
    }

    @Test
    fun addressAddedAlreadyIsRefused() {
        realm.executeTransaction {
            it.insert(WalletDb("stored", true, "", ADDRESS, "X-Cash", WalletTypeDb("X-Cash", false, "XCASH"),
                "MinexcashProvider", System.currentTimeMillis()))
        }
        val view = openWizard()
        view.findViewById<RecyclerView>(R.id.poolsList).clickRow(R.id.poolName, POOL)
        submit(view, ADDRESS, "Again")

        assertEquals(context.getString(R.string.address_is_already_exist), view.findViewById<EditText>(R.id.walletAddress).error)
        assertEquals(listOf("stored"), realm.where(WalletDb::class.java).findAll().map { it.id })
    }

    @Test
    fun editingAStoredWalletRenamesItInPlace() {
        realm.executeTransaction {
            it.insert(WalletDb("stored", true, "Rig", ADDRESS, "X-Cash", WalletTypeDb("X-Cash", false, "XCASH"),
                "MinexcashProvider", System.currentTimeMillis()))
        }
        val view = openWizard("stored")
        assertEquals(ADDRESS, view.findViewById<EditText>(R.id.walletAddress).text.toString())
        submit(view, ADDRESS, "Main rig")

        assertEquals(listOf("stored" to "Main rig"), realm.where(WalletDb::class.java).findAll().map { it.id to it.name })
    }

    @Test
    fun searchWithNoPoolShowsTheRequestRowWhoseTapComposesTheEmail() {
        val view = openWizard()
        view.findViewById<SearchView>(R.id.action_search).setQuery("no such pool", true)
        idle()
        val row = view.findViewById<View>(R.id.email_add_pool)
        assertEquals(View.VISIBLE, row.visibility)
        row.performClick()

        val email = shadowOf(started.last().get()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals(context.getString(R.string.add_new_pool_title), email.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    // The app's start shows the wallet list; its add button opens the wizard, and for an edit the
    // home screen opens it on the wallet, as the list asks it to.
    private fun openWizard(walletId: String? = null): View {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        started.add(controller)
        waitFor { screen() is WalletsFragment }
        if (walletId == null) screen()!!.requireView().findViewById<View>(R.id.fab).performClick()
        else (screen()!!.parentFragment!!.parentFragment as BackNavigable).notifyWallet(walletId, null)
        waitFor { screen() is AddWalletWizardFragment }
        return screen()!!.requireView()
    }

    // The destination the home screen's navigation shows.
    private fun screen(): Fragment? =
        started.last().get().supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.firstOrNull()
            ?.childFragmentManager?.fragments?.firstOrNull { it.view != null }

    private fun shownInList(): List<String> {
        val list = screen()?.view?.findViewById<RecyclerView>(R.id.walletsList) ?: return emptyList()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).mapNotNull {
            val row = list.getChildAt(it)
            (row.findViewById<TextView>(R.id.poolNameText) ?: row.findViewById(R.id.walletName))?.text?.toString()
        }.filter { it.isNotEmpty() }
    }

    private fun walletRow(): View? {
        shownInList()
        val list = screen()?.view?.findViewById<RecyclerView>(R.id.walletsList) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.walletName)?.text?.toString() == "Rig" }
    }

    private fun submit(view: View, address: String, name: String) {
        view.findViewById<EditText>(R.id.walletAddress).setText(address)
        view.findViewById<EditText>(R.id.wallet_name_edit_text).setText(name)
        view.findViewById<View>(R.id.submit_button).performClick()
        idle()
    }

    // Binds the list's rows one by one and taps the one showing the text.
    private fun RecyclerView.clickRow(textId: Int, text: String) {
        val adapter = adapter!!
        val row = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        }.first { it.itemView.findViewById<TextView>(textId).text == text }
        row.itemView.performClick()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) = TestSupport.waitUntil(condition)

    companion object {
        private const val POOL = "Minexcash - XCASH Mining Pool"
        private const val ADDRESS = "XCA1wallet"
        private const val STATS =
            """{"stats":{"balance":"2500000","hashes":"5000","hashrate":"1200","lastShare":"1600000000","roundHashes":0,"roundScore":0},"payments":[],"workers":[]}"""
    }
}
