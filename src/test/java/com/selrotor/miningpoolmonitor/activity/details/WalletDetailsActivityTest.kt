package com.selrotor.miningpoolmonitor.activity.details

import android.content.Context
import android.os.Looper
import android.widget.TextView
import app.coin.StatsListener
import app.format.CoinRegistry
import app.format.FormatUtils
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import io.realm.Realm
import io.realm.RealmList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WalletDetailsActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    // The wallet's pool; the stored stats are current, so it is not asked again.
    private val pool = object : app.format.WalletCoin() {
        override fun getWalletTypes(): List<WalletTypeDb> = emptyList()
        override fun getPool() = Pool("Test pool", "https://pool.example")
        override fun getCoinId() = "testpool"
        override fun requestBalance(walletdb: WalletDb, iParams: StatsListener) = iParams.onError(Exception("not asked"))
        override fun getWalletAddress(walletdb: WalletDb) = "https://pool.example/" + walletdb.addr
    }

    @Before
    fun setUp() {
        CoinRegistry.INSTANCE.coins.add(pool)
    }

    @After
    fun tearDown() {
        CoinRegistry.INSTANCE.coins.remove(pool)
        stopKoin()
        Realm.getDefaultInstance().use { it.executeTransaction { r -> r.delete(WalletDb::class.java); r.delete(StatsDb::class.java); r.delete(TransactionsDb::class.java) } }
    }

    @Test
    fun storedWalletShowsItsNameAndStats() {
        val now = System.currentTimeMillis()
        val workers = RealmList(WorkerDb("rig1", 60e6f, 10L, now / 1000), WorkerDb("rig2", 65e6f, 12L, now / 1000))
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                it.insert(WalletDb("w1", true, "My rig", "0xabc", "", WalletTypeDb("Ethereum", false, "eth", "h/s"), "testpool", now))
                it.insert(StatsDb(now, "w1", 125e6f, 120e6f, 0, 0, 22L, now / 1000, 0.5f, 0f, workers))
            }
        }

        val activity = Robolectric.buildActivity(
            WalletDetailsActivity::class.java, WalletDetailsActivity.newIntent(context, "w1", true)
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        assertEquals("My rig", activity.findViewById<TextView>(R.id.walletNamePretty).text.toString())
        val hashrate = activity.findViewById<android.view.View>(R.id.hashrateRoot)
        assertEquals(FormatUtils.formatFloatWithUnit(125e6f, "h/s"), hashrate.findViewById<TextView>(R.id.rowValue).text.toString())
        val workersRow = activity.findViewById<android.view.View>(R.id.workersRoot)
        assertEquals("2", workersRow.findViewById<TextView>(R.id.rowValue).text.toString())
    }

    @Test
    fun storedPayoutShowsEachOfItsEightDecimals() {
        val now = System.currentTimeMillis()
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                it.insert(WalletDb("w1", true, "My rig", "0xabc", "", WalletTypeDb("Ethereum", false, "eth", "h/s"), "testpool", now))
                it.insert(StatsDb(now, "w1", 125e6f, 120e6f, 0, 0, 22L, now / 1000, 0.5f, 0f, RealmList()))
                it.insert(TransactionsDb("w1", RealmList(TransactionDb("0xabc", 12345.12345678, now, "0xtx1"))))
            }
        }

        val activity = Robolectric.buildActivity(
            WalletDetailsActivity::class.java, WalletDetailsActivity.newIntent(context, "w1", true)
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val payout = activity.findViewById<android.view.ViewGroup>(R.id.transactionsContainer).getChildAt(0)
        assertEquals("12,345.12345678", payout.findViewById<TextView>(R.id.transaction_amount).text.toString())
    }
}
