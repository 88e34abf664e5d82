/*
 * Adapts one mining pool's HTTP API to the app's WalletCoin contract. Each of the three request
 * methods builds a RequestBatch with a single URL and response class, then hands it a callback
 * that turns the parsed response into database entities. Callbacks look up their result by the
 * same URL string they were built with, so the string given to addRequest and to the callback must
 * match. Every listener call, on success or failure, is posted through ThreadUtil.runOnMainThread.
 * The callbacks call back into the provider for the shared parseHashrate and toCoins conversions.
 */
package app.provider.grimmravepool

import android.util.Log
import app.coin.NetworkInfoListener
import app.coin.StatsListener
import app.coin.TransactionsListener
import app.format.WalletCoin
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.grimmravepool.GrimmRavepoolNetworkResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.grimmravepool.GrimmRavepoolTransactionsResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.grimmravepool.GrimmRavepoolWorkerStats
import io.realm.RealmList
import app.network.RequestBatch
import app.network.RequestBatch.RequestCallback
import java.util.Locale

class GrimmRavepoolProvider : WalletCoin() {

    /**
     * Turns pool-wide statistics into a NetworkInfoDb that carries the wallet's provider id and
     * type name.
     */
    class NetworkCallback(private val listener: NetworkInfoListener, private val url: String, private val wallet: WalletDb, private val provider: GrimmRavepoolProvider) : RequestCallback {
        override fun onError(exception: Exception) {
            ThreadUtil.runOnMainThread {
                listener.onError(exception)
            }
        }

        override fun onSuccess(result: MutableMap<String, Any>) {
            // The cast relies on the batch having stored the parsed GrimmRavepoolNetworkResponse
            // under this URL key.
            val response = result[url] as GrimmRavepoolNetworkResponse
            ThreadUtil.runOnMainThread {
                // Both hashrate strings go through parseHashrate, so the pool and network values
                // reach NetworkInfoDb in sol/s.
                listener.onNetworkInfo(NetworkInfoDb(providerId = wallet.providerId, typeName = wallet.typeName, poolHashrate = provider.parseHashrate(response.pools.grimm.hashrateString), netHashrate = provider.parseHashrate(response.pools.grimm.poolStats.networkHashrateString), difficulty = response.pools.grimm.poolStats.networkDiff.toDouble()))
            }

        }
    }

    /**
     * Maps the wallet's sent-payment records to TransactionDb rows, all tagged with the given
     * address.
     */
    class TransactionsCallback(private val listener: TransactionsListener, private val url: String, private val provider: GrimmRavepoolProvider, private val address: String, private val wallet: WalletDb) : RequestCallback {
        override fun onError(exception: Exception) {
            ThreadUtil.runOnMainThread {
                listener.onError(exception)
            }
        }

        override fun onSuccess(result: MutableMap<String, Any>) {
            val response = result[url] as GrimmRavepoolTransactionsResponse

            // Each entry is a ':'-separated record: [0] id, [2] time, [3] amount
            val list = response.sent.map { item ->
                val p = item.split(":")
                // Only field 3 goes through toCoins and field 1 is not read. For example,
                // "a1:x:1700:250000000" gives id "a1", time 1700 and amount 2.5.
                TransactionDb(address, provider.toCoins(p[3]).toDouble(), p[2].toLong(), p[0])
            }
            ThreadUtil.runOnMainThread {
                // The RealmList is created and filled inside the main-thread block, from a plain
                // list that was mapped before the hand-off.
                val realmList = RealmList<TransactionDb>()
                realmList.addAll(list)
                listener.onTransactions(TransactionsDb(wallet, realmList))
            }
        }


    }

    /**
     * Summarizes per-worker figures and balances into one StatsDb snapshot for the wallet.
     */
    class WorkerStatsCallback(private val listener: StatsListener, private val wallet: WalletDb, private val url: String, private val provider: GrimmRavepoolProvider) : RequestCallback {
        override fun onError(exception: Exception) {
            ThreadUtil.runOnMainThread {
                // Failures are not passed to the listener as errors. It gets the empty
                // StatsDb(wallet) instead, the same result requestBalance gives for an invalid
                // wallet.
                listener.onStats(StatsDb(wallet))
            }
        }

        override fun onSuccess(result: MutableMap<String, Any>) {
            // A missing entry is routed through onError, so here too the listener receives empty
            // stats.
            if (result[url] == null) {
                onError(Exception("Object is not loaded"))
                return
            }
            val workerStats = result[url] as GrimmRavepoolWorkerStats
            val workers = workerStats.workers.values

            // With no workers the average is 0.0, so no division by zero takes place.
            val avgHashrate = if (workers.isEmpty()) 0.0 else workers.fold(0.0, { total, value -> total + value.hashrate_avg }) / workers.size
            // Shares are summed over every worker, online or not. The average above also counts
            // all workers, so hashrate_avg values of 10 and 30 give 20.
            val sharesSum = workers.fold(0.0, { total, value -> total + value.shares })
            // maxBy returns null for an empty map, so lastShare then falls back to the no-data
            // value.
            val lastWorker = workers.maxBy { item -> item.lastShare.toLong() }
            val lastShare = lastWorker?.lastShare?.toLong()
                    ?: StatsDb.Companion.noDataLong

            // Only online workers become WorkerDb rows, so this list can be shorter than the set
            // the totals were computed from.
            val wDb = workerStats.workers.filter { it.value.online }.map { worker ->
                WorkerDb(worker.key, worker.value.hashrate.toFloat(), worker.value.shares.toLong(), worker.value.lastShare.toLong())
            }

            ThreadUtil.runOnMainThread {
                // The timestamp is the moment of delivery. The two noDataInt slots mark values
                // that this response does not supply.
                listener.onStats(StatsDb(System.currentTimeMillis(), wallet.uniqueId,
                        workerStats.totalHashrate.toFloat(),
                        avgHashrate.toFloat(),
                        StatsDb.Companion.noDataInt, StatsDb.Companion.noDataInt,
                        sharesSum.toLong(),
                        lastShare,
                        provider.toCoins(workerStats.confirmedBalance),
                        provider.toCoins(workerStats.unconfirmedBalance),
                        run {
                            val listDb = RealmList<WorkerDb>()
                            listDb.addAll(wDb)
                            listDb
                        }
                ))
            }
        }
    }

    /**
     * Returns the pool's dashboard page whatever wallet is passed in.
     */
    override fun getWalletAddress(wallet: WalletDb): String {
        return "https://grimm.ravepool.com/#dashboard"
    }

    override fun getLastSyncTime(): Long {
        return 1568279979000L
    }

    /**
     * A single wallet type, whose hashrate unit matches what parseHashrate returns.
     */
    override fun getWalletTypes(): List<WalletTypeDb> {
        return listOf(WalletTypeDb("Grimm", false, "", "sol/s"))
    }

    override fun getPool(): Pool = Pool("Grimm Mining Pool", "https://grimm.ravepool.com")

    override fun getCoinId(): String = "GrimmRavepoolComPoolProvider"

    override fun requestBalance(wallet: WalletDb, listener: StatsListener) {
        // An invalid wallet gets empty stats at once, and no request is sent.
        if (!wallet.isValid) {
            ThreadUtil.runOnMainThread {
                listener.onStats(StatsDb(wallet))
            }
            return
        }
        val batch = RequestBatch(wallet)
        val url = "https://grimm-api.ravepool.com/v2/workerStats?address=${wallet.addr}"
        batch.addRequest(url, GrimmRavepoolWorkerStats::class.java)
        batch.execute(WorkerStatsCallback(listener, wallet, url, this))
    }

    override fun fetchTransactions(wallet: WalletDb, listener: TransactionsListener) {
        val batch = RequestBatch(wallet)
        val addr = wallet.addr
        val url = "https://grimm-api.ravepool.com/v2/workerPayments?address=$addr"
        batch.addRequest(url, GrimmRavepoolTransactionsResponse::class.java)
        batch.execute(TransactionsCallback(listener, url, this, addr, wallet))
    }

    override fun fetchBalance(wallet: WalletDb, listener: NetworkInfoListener) {
        val batch = RequestBatch(wallet)
        // The pool statistics take no address. The wallet is used only for the RequestBatch and
        // for the ids copied into NetworkInfoDb.
        val url = "https://grimm-api.ravepool.com/v2/poolStats"
        batch.addRequest(url, GrimmRavepoolNetworkResponse::class.java)
        batch.execute(NetworkCallback(listener, url, wallet, this))
    }

    // Converts a "<value> <unit>" hashrate string to sol/s
    fun parseHashrate(hashrate: String): Double {
        val p = hashrate.split(" ")
        // The unit match ignores case, so "1.5 KSol/s" gives 1.5 × 1000 = 1500.0.
        val multiplier = when (p[1].toLowerCase(Locale.getDefault())) {
            "sol/s" -> 1L
            "ksol/s" -> 1000L
            "msol/s" -> 1000L * 1000L
            "gsol/s" -> 1000L * 1000L * 1000L
            "tsol/s" -> 1000L * 1000L * 1000L * 1000L
            else -> 1L
        }
        return p[0].toDouble() * multiplier
    }

    // Balances are reported in units of 1e-8 coins
    fun toCoins(balance: String): Float = (balance.toDouble() / 100000000).toFloat()
}
