package provider.ravenminer

import app.coin.CoinInfo
import com.selrotor.miningpoolmonitor.data.entity.PaymentOption
import app.coin.NetworkInfoListener
import app.coin.StatsListener
import app.coin.CoinLookup
import app.format.WalletCoin
import app.format.WalletTypeMapperKt
import app.network.RequestBatch
import app.network.RequestBatch.RequestCallback
import app.realm.saveTransactions
import app.realm.writeToDefaultRealm
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.ravenminercom.RavenminerComDashboardResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.ravenminercom.RavenminerComMinerResponse
import io.realm.RealmList

class RavenminerPoolProvider : WalletCoin() {

    private val coins = listOf(
        CoinInfo(
            "Ravencoin",
            "RVN",
            "",
            "https://www.ravenminer.com",
            false,
            PaymentOption.UNKNOWN,
            1.0,
            "h/s",
            1.0
        )
    )

    override fun getPool(): Pool {
        return Pool(
            "Ravenminer",
            "https://www.ravenminer.com"
        )
    }

    override fun getCoinId(): String {
        return "RavenminerPoolProvider"
    }

    override fun getLastSyncTime(): Long {
        return 1632166000000
    }

    override fun getWalletTypes(): List<WalletTypeDb?>? {
        return toWalletTypes(coins)
    }

    override fun getWalletAddress(wallet: WalletDb): String {
        // Returns the pool site for every wallet, not the wallet's own address.
        return getPool().url
    }

    override fun fetchBalance(wallet: WalletDb, listener: NetworkInfoListener) {
        // Every early exit still calls the listener on the main thread with an empty
        // NetworkInfoDb, so callers always get exactly one answer.
        if (!wallet.isValid) {
            ThreadUtil.runOnMainThread { listener.onNetworkInfo(NetworkInfoDb(wallet.providerId, wallet.typeName)) }
            return
        }
        val coin = CoinLookup.findForWallet(coins, wallet, null)
        if (coin == null) {
            ThreadUtil.runOnMainThread { listener.onNetworkInfo(NetworkInfoDb(wallet.providerId, wallet.typeName)) }
            return
        }
        val batch = RequestBatch(wallet)
        val url = "https://www.ravenminer.com/api/v1/dashboard"
        batch.addRequest(url, RavenminerComDashboardResponse::class.java)
        batch.execute(DashboardListener(listener, wallet, url, this))
    }

    override fun requestBalance(wallet: WalletDb, listener: StatsListener) {
        // Invalid or unknown wallets get an empty StatsDb rather than no callback.
        if (!wallet.isValid) {
            ThreadUtil.runOnMainThread { listener.onStats(StatsDb(wallet)) }
            return
        }
        val coin = CoinLookup.findForWallet(coins, wallet, null)
        if (coin == null) {
            ThreadUtil.runOnMainThread { listener.onStats(StatsDb(wallet)) }
            return
        }
        val address = wallet.addr
        val walletId = wallet.uniqueId
        val batch = RequestBatch(wallet)
        // This URL is also the key for looking up the response in the results map, so the listener
        // must receive the same string.
        val url = coin.apiServer + "/api/v1/wallet/" + address
        batch.addRequest(url, RavenminerComMinerResponse::class.java)
        batch.execute(MinerStatsListener(listener, wallet, url, address, walletId))
    }

    private class DashboardListener(
        private val listener: NetworkInfoListener,
        private val wallet: WalletDb,
        private val url: String,
        private val provider: RavenminerPoolProvider
    ) : RequestCallback {
        override fun onError(e: Exception) {
            ThreadUtil.runOnMainThread { listener.onNetworkInfo(NetworkInfoDb(wallet.providerId, wallet.typeName)) }
        }

        override fun onSuccess(results: Map<String?, Any?>) {
            ThreadUtil.runOnMainThread {
                val statsResponse = results[url]
                // The wallet is checked again because it can be invalidated while the request
                // runs; in that case an empty NetworkInfoDb is delivered.
                if (statsResponse == null || !wallet.isValid) {
                    onError(Exception("statsResponse: " + results[url]))
                    return@runOnMainThread
                }
                val poolStats = results[url] as RavenminerComDashboardResponse
                try {
                    val hashRate: Double = poolStats.hashrate ?: StatsDb.defaultValue()
                    val blockHashRate: Double = poolStats.networkHashrate ?: StatsDb.defaultValue()
                    val difficulty: Double = poolStats.coin?.difficulty ?: StatsDb.defaultValue()
                    listener.onNetworkInfo(
                        NetworkInfoDb(
                            providerId = wallet.providerId,
                            typeName = wallet.typeName,
                            poolHashrate = hashRate,
                            netHashrate = blockHashRate,
                            difficulty = difficulty
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The provider is held only so failures can be reported to its analytics.
                    provider.service.reportException(null, e)
                    listener.onNetworkInfo(NetworkInfoDb(wallet.providerId, wallet.typeName))
                }
            }
        }
    }

    /**
     * The address and unique id are captured when the request is made, so the callback does not
     * read them from the wallet.
     */
    private class MinerStatsListener(
        private val listener: StatsListener,
        private val wallet: WalletDb,
        private val url: String,
        private val address: String,
        private val uniqueId: String
    ) : RequestCallback {
        override fun onError(e: Exception) {
            ThreadUtil.runOnMainThread { listener.onStats(StatsDb(wallet)) }
        }

        override fun onSuccess(results: Map<String?, Any?>) {
            val statsResponse = results[url]
            if (statsResponse == null) {
                onError(Exception("Object is not loaded"))
                return
            }
            // A safe cast: a response of another type becomes null, and every field then falls
            // back to its default instead of throwing.
            val minerStats = statsResponse as? RavenminerComMinerResponse
            val workers = minerStats?.workers?.list?.map {
                WorkerDb(
                    it.name ?: "",
                    it.type,
                    it.hr5m?.toFloat() ?: 0f,
                    it.sharesperminute?.toLong() ?: StatsDb.defaultLong(),
                    it.lastShareTime?.toLong() ?: StatsDb.defaultLong()
                )
            } ?: emptyList()

            // Sums shares per minute over all workers, counting a missing value as 0, so workers
            // reporting 3, 5 and none give 8. Without a worker list the result is
            // StatsDb.defaultLong().
            val workersShares: Long = minerStats?.workers?.list?.sumOf { w -> w.sharesperminute?.toLong() ?: 0L } ?: StatsDb.defaultLong()
            // The newest share time across workers. An empty worker list gives
            // StatsDb.defaultLong() through maxOfOrNull.
            val lastShare: Long = minerStats?.workers?.list?.maxOfOrNull { w -> w.lastShareTime?.toLong() ?: StatsDb.defaultLong() } ?: StatsDb.defaultLong()

            // A payout with no time is stamped with the current time. A timestamp of 1600000000
            // seconds becomes 1600000000000 ms.
            val transactions = minerStats?.payouts?.map {
                TransactionDb(
                    address,
                    it?.amount ?: 0.0,
                    // payout time comes in seconds
                    it?.time?.let { time -> time.toLong() * 1000 } ?: System.currentTimeMillis(),
                    it?.tx ?: ""
                )
            } ?: emptyList()

            ThreadUtil.runOnMainThread {
                // Transactions are saved before the listener is called, and this happens even when
                // the list is empty.
                writeToDefaultRealm { realm -> realm.saveTransactions(TransactionsDb(wallet, RealmList<TransactionDb>().apply { addAll(transactions) })) }
                listener.onStats(
                    StatsDb(
                        System.currentTimeMillis(), uniqueId,
                        minerStats?.hashrate?.`5min`?.toFloat() ?: 0f,
                        minerStats?.hashrate?.`12h`?.toFloat() ?: 0f,
                        StatsDb.defaultInt(), StatsDb.defaultInt(),
                        workersShares,
                        lastShare,
                        minerStats?.balance?.cleared?.toFloat() ?: StatsDb.defaultFloat(),
                        minerStats?.balance?.pending?.toFloat() ?: StatsDb.defaultFloat(),
                        RealmList<WorkerDb>().apply { addAll(workers) }
                    ))
            }
        }
    }
}
