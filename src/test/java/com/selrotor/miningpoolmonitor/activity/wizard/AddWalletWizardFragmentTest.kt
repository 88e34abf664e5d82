package com.selrotor.miningpoolmonitor.activity.wizard

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import ads.AdsManager
import ads.FirebaseRemoteConfigRepository
import api.ApiClient
import app.analytics.Analytics
import app.analytics.AnalyticsFirebaseImpl
import app.realm.RealmDbProvider
import app.state.AuthRepository
import app.state.WalletRepository
import app.subscription.SubscriptionManager
import app.subscription.SubscriptionStore
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.migration.RealmMigrations
import com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences
import com.sun.net.httpserver.HttpServer
import io.realm.Realm
import io.realm.RealmConfiguration
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.PriceViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddWalletWizardFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer
    private lateinit var realm: Realm

    @Before
    fun setUp() {
        Realm.init(context)
        Realm.setDefaultConfiguration(
            RealmConfiguration.Builder().schemaVersion(RealmMigrations.DB_VERSION).migration(RealmMigrations()).build()
        )
        realm = Realm.getDefaultInstance()
        // The Minexcash pool's API; the tests' hosts file points minexcash.com at this machine.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 8117), 0)
        server.createContext("/stats_address") { exchange ->
            val body = STATS.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        startKoin {
            modules(module {
                single { context }
                single<Analytics> { AnalyticsFirebaseImpl(get()) }
                single<ApiClient> { RealmDbProvider() }
                single { AuthRepository(get(), get()) }
                single { WalletRepository(get(), get()) }
                single { SubscriptionManager(get(), SubscriptionStore(GeneralPreferences(get()))) }
                single { AdsManager(get()) }
                viewModel { PriceViewModel(get(), FirebaseRemoteConfigRepository()) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
        realm.executeTransaction {
            it.delete(StatsDb::class.java)
            it.delete(WalletDb::class.java)
        }
        realm.close()
    }

    @Test
    fun chosenCoinPoolAndAddressSaveTheWallet() {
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
        val stats = realm.where(StatsDb::class.java).findAll().single()
        assertEquals(wallet.id, stats.walletId)
        assertEquals(1200f, stats.hashrate, 0f)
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

    private fun openWizard(): View {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // As the navigation graph opens it to add a wallet: no pool, no wallet.
        val fragment = AddWalletWizardFragment().apply { arguments = Bundle() }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment.requireView()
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

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
    }

    companion object {
        private const val POOL = "Minexcash - XCASH Mining Pool"
        private const val ADDRESS = "XCA1wallet"
        private const val STATS =
            """{"stats":{"balance":"2500000","hashes":"5000","hashrate":"1200","lastShare":"1600000000","roundHashes":0,"roundScore":0},"payments":[],"workers":[]}"""
    }
}
