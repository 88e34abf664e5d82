package miningpool.data.provider

import app.coin.NetworkInfoListener
import app.coin.StatsListener
import app.coin.TransactionsListener
import app.format.CoinRegistry
import app.format.WalletCoin
import app.realm.RealmExtensionsKt
import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import io.realm.Realm

/**
 * Loads a wallet's stats through its pool provider from CoinRegistry and stores them, or hands
 * back the stored stats while they are current.
 */
class DataProvider private constructor() {

    // True when the wallet's latest stored stats are current.
    fun isWalletDataFresh(realm: Realm, id: String): Boolean {
        val stats = RealmExtensionsKt.findLatestStatsByWalletId(realm, id)
        return stats != null && isUpToDate(stats)
    }

    /**
     * Without urgent, current stored stats are handed back as they are. Otherwise the wallet's
     * provider loads them; they are saved before the listener gets them.
     */
    fun loadStats(wallet: WalletDb, realm: Realm, urgent: Boolean, listener: StatsListener) {
        if (!urgent) {
            val stored = RealmExtensionsKt.findLatestStatsForWallet(realm, wallet)
            if (stored != null && isUpToDate(stored)) {
                listener.onStats(stored)
                return
            }
        }
        val provider = CoinRegistry.INSTANCE.findById(wallet.providerId)
        if (provider == null) {
            listener.onError(Exception("No pool provider " + wallet.providerId))
            return
        }
        val walletId = wallet.uniqueId
        provider.requestBalance(wallet, object : StatsListener {
            override fun onStats(stats: StatsDb) {
                stats.walletId = walletId
                RealmExtensionsKt.saveStats(realm, stats)
                listener.onStats(stats)
            }

            override fun onError(e: Exception) {
                listener.onError(e)
            }
        })
    }

    // Network info of the wallet's pool and coin, kept and handed back like the stats.
    fun loadNetworkInfo(realm: Realm, wallet: WalletDb, urgent: Boolean, provider: WalletCoin, listener: NetworkInfoListener) {
        if (!urgent) {
            val stored = RealmExtensionsKt.findNetworkInfoForWallet(realm, wallet)
            if (stored != null && stored.isNotOutdated()) {
                listener.onNetworkInfo(stored)
                return
            }
        }
        provider.fetchBalance(wallet, object : NetworkInfoListener {
            override fun onNetworkInfo(networkInfo: NetworkInfoDb) {
                RealmExtensionsKt.saveNetworkInfo(realm, networkInfo)
                listener.onNetworkInfo(networkInfo)
            }

            override fun onError(e: Exception) {
                listener.onError(e)
            }
        })
    }

    // The wallet's payouts, kept and handed back like the stats. A provider without its own
    // transactions call stores them with the stats, so its stored payouts are handed back.
    fun loadTransactions(realm: Realm, wallet: WalletDb, urgent: Boolean, provider: WalletCoin, listener: TransactionsListener) {
        val ownCall = provider.javaClass.getMethod("fetchTransactions", WalletDb::class.java,
            TransactionsListener::class.java).declaringClass != WalletCoin::class.java
        if (!urgent || !ownCall) {
            val stored = RealmExtensionsKt.findTransactionsForWallet(realm, wallet)
            if (stored != null && (!ownCall || isCurrent(stored.lastUpdate))) {
                listener.onTransactions(stored)
                return
            }
        }
        provider.fetchTransactions(wallet, object : TransactionsListener {
            override fun onTransactions(transactions: TransactionsDb) {
                RealmExtensionsKt.saveTransactions(realm, transactions, provider.service)
                listener.onTransactions(transactions)
            }

            override fun onError(e: Exception) {
                listener.onError(e)
            }
        })
    }

    companion object {
        // Stats younger than the shortest refresh period (5 minutes) are current.
        private const val UP_TO_DATE_MILLIS = 1000L * 60 * 5

        @JvmField
        val instance = DataProvider()

        fun isUpToDate(stats: StatsDb): Boolean = isCurrent(stats.lastUpdate)

        // Data loaded at lastUpdate is current for UP_TO_DATE_MILLIS.
        fun isCurrent(lastUpdate: Long): Boolean = System.currentTimeMillis() - lastUpdate < UP_TO_DATE_MILLIS
    }
}
