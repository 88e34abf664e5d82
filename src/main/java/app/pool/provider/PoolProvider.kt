/*
 * Fetches mining-pool data over HTTP and turns it into pool network info, account statistics and
 * payout records for a wallet. fetchBalance queries the pool-wide stats endpoint and passes
 * hashrate and difficulty to a NetworkInfoListener. requestBalance queries the account endpoint,
 * builds a StatsDb with buildStats and a transaction list with buildTransactions, saves the
 * transactions to the default Realm, then hands the stats to a StatsListener. Every listener call
 * is posted to the main thread. Subclasses must supply getBaseUrl and may override the coin unit,
 * hashrate multiplier, URLs and reward counting.
 */
package app.pool.provider

import android.util.Log
import app.coin.NetworkInfoListener
import app.coin.StatsListener
import app.format.WalletCoin
import app.network.RequestBatch
import app.realm.RealmExtensionsKt.saveTransactions
import app.realm.RealmExtensionsKt.writeToDefaultRealm
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.OepAccountResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.OepSumreward
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.PoolStatsResponse
import io.realm.RealmList

/**
 * Base provider for pools that serve `/api/stats` and `/api/accounts/<address>`.
 */
abstract class PoolProvider(private val useRoundShares: Boolean = true) : WalletCoin() {

    override fun getWalletTypes(): List<WalletTypeDb?>? = listOf(WalletTypeDb("Ethereum", false, "ETH"))

    /**
     * The !! throws a NullPointerException if the wallet has no wallet type.
     */
    override fun getWalletAddress(wallet: WalletDb): String? = "${getBaseUrl(wallet.getWalletType()!!)}/#/account/${wallet.addr}"

    override fun fetchBalance(wallet: WalletDb, networkInfolistener: NetworkInfoListener) {
        // An invalid wallet gets an info object holding only provider id and type name, and no
        // request is sent.
        if (!wallet.isValid()) {
            networkInfolistener.onNetworkInfo(NetworkInfoDb(wallet.providerId, wallet.typeName))
            return
        }
        // The results map is keyed by request URL, so url is kept to read the response back in
        // onSuccess.
        val batch = RequestBatch(wallet.uniqueId)
        val url = getStatsUrl(wallet)
        val request = RequestBatch.Request<PoolStatsResponse>(url)
        Log.d("Jumpy", "add object ${PoolStatsResponse::class.java}")
        request.setResponseClass(PoolStatsResponse::class.java)
        batch.requests.add(request)
        request.prepare()
        val callback = object : RequestBatch.RequestCallback {
            override fun onError(ex: Exception) {
                ThreadUtil.runOnMainThread { networkInfolistener.onNetworkInfo(NetworkInfoDb(wallet.providerId, wallet.typeName)) }
            }

            override fun onSuccess(results: Map<String?, Any?>) {
                // Validity is checked again because the wallet can become invalid while the
                // asynchronous request is running.
                if (results[url] != null && wallet.isValid) {
                    val statsResponse = results[url] as PoolStatsResponse
                    val nodes = statsResponse.nodes.orEmpty()
                    val difficulty = if (nodes.isNotEmpty()) nodes.first().difficulty?.toDoubleOrNull() else 0.0
                    ThreadUtil.runOnMainThread { networkInfolistener.onNetworkInfo(NetworkInfoDb(providerId = wallet.providerId, typeName = wallet.typeName, poolHashrate = statsResponse.hashrate ?: StatsDb.defaultValue(), difficulty = difficulty ?: StatsDb.defaultValue())) }
                } else {
                    // A missing response and an invalid wallet both take the error path, so the
                    // listener gets the same empty info as on a network failure.
                    onError(Exception("statsResponse: ${results[url]} "))
                }
            }
        }

        batch.execute(callback)
    }

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        // These values are read from the wallet before the request, so buildStats and
        // buildTransactions do not touch the wallet later.
        val coinunit = getCoinUnit(wallet)
        val address = wallet.addr
        val unique = wallet.uniqueId
        val scale = getHashrateMultiplier(wallet)

        val batch = RequestBatch(wallet)
        val url = getAccountUrl(wallet)
        val request = RequestBatch.Request<OepAccountResponse>(url)
        Log.d("Jumpy", "add object ${OepAccountResponse::class.java}")
        request.setResponseClass(OepAccountResponse::class.java)
        batch.requests.add(request)
        request.prepare()
        val callback = object : RequestBatch.RequestCallback {
            override fun onError(ex: Exception) {
                ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
            }

            override fun onSuccess(results: Map<String?, Any?>) {
                if (results[url] != null && wallet.isValid) {
                    val statsResponse = results[url] as OepAccountResponse
                    val stats = buildStats(statsResponse, coinunit, unique, scale)
                    val txList = buildTransactions(statsResponse, address, coinunit)
                    // The transactions are written to Realm before the stats are delivered, both
                    // on the main thread.
                    ThreadUtil.runOnMainThread {
                        val txs = TransactionsDb(wallet, txList)
                        writeToDefaultRealm { saveTransactions(it, txs, null) }
                        statsListener.onStats(stats)
                    }
                } else {
                    onError(Exception("statsResponse: ${results[url]} "))
                }
            }
        }

        batch.execute(callback)
    }

    /**
     * With 7 or more blockssumrewards entries the reward at index 2 is used. Otherwise, for
     * example with 5 entries, it falls back to blocksFound24, then to the sumrewards entry
     * spanning 86400 seconds, then to the default.
     */
    open fun getDailyRewardCount(accountResponse: OepAccountResponse): Int {
        return if (accountResponse.blockssumrewards == null || accountResponse.blockssumrewards!!.size < 7) accountResponse.blocksFound24?.toInt()
            ?: accountResponse.sumrewards?.firstOrNull { it.matchesInterval(86400L) }?.numreward
            ?: StatsDb.defaultInt() else accountResponse.blockssumrewards!![2].reward?.toInt()
            ?: StatsDb.defaultInt()
    }

    /**
     * Unlike the daily count, stats.blocksFound is used only when sumrewards is null. If
     * sumrewards exists but has no 2592000-second entry, the result is the default.
     */
    open fun getMonthlyRewardCount(accountResponse: OepAccountResponse): Int {
        return if (accountResponse.blockssumrewards == null || accountResponse.blockssumrewards!!.size < 7) {
            (if (accountResponse.sumrewards == null) accountResponse.stats?.blocksFound?.toInt() else accountResponse.sumrewards?.firstOrNull { it.matchesInterval(2592000L) }?.numreward)
                ?: StatsDb.defaultInt()
        } else accountResponse.blockssumrewards!![6].reward?.toInt()
            ?: StatsDb.defaultInt()
    }

    /**
     * Raw amounts are divided by this unit; for example, a balance of 2500000000 with the default
     * unit 1000000000 becomes 2.5.
     */
    open fun getCoinUnit(wallet: WalletDb): Long = if (wallet.typeName == "Metaverse") 100000000 else 1000000000

    open fun getAccountUrl(wallet: WalletDb): String? = if (!wallet.isValid) "" else "${getBaseUrl(wallet.getWalletType()!!)}/api/accounts/${wallet.addr}"

    /**
     * The default of 1 leaves pool hashrates unscaled.
     */
    open fun getHashrateMultiplier(wallet: WalletDb) = 1f

    abstract fun getBaseUrl(type: WalletTypeDb?): String?

    open fun getStatsUrl(wallet: WalletDb): String? = "${getBaseUrl(wallet.getWalletType()!!)}/api/stats"

    /**
     * Turns an account response into a StatsDb, with hashrates multiplied by scale and amounts
     * divided by coinunit.
     */
    fun buildStats(
        accountResponse: OepAccountResponse, coinunit: Long, uniqueId: String, scale: Float
    ): StatsDb {
        // Worker shares are summed only when roundShares is exactly 0.0. A null roundShares starts
        // the total at 0 and adds nothing from workers.
        var roundshares = accountResponse.roundShares?.toLong() ?: 0
        // Workers whose scaled hashrate is zero are dropped after mapping, but their shares have
        // already been added to roundshares.
        val workersList = RealmList<WorkerDb>().apply {
            addAll(
                accountResponse.workers.orEmpty().map { (name, worker) ->
                    if (accountResponse.roundShares == 0.0) {
                        roundshares += worker.shares?.toLong() ?: 0
                    }
                    var hr = worker.hr?.toFloat() ?: 0f
                    // Only positive hashrates are scaled, so zero and negative values pass through
                    // unchanged.
                    if (hr > 0) hr *= scale
                    // A worker with no lastBeat is stamped with the current time.
                    WorkerDb(name, hr, worker.shares?.toLong() ?: 0, worker.lastBeat ?: System.currentTimeMillis())
                }
                    .filter { it.currentHashrate != 0f }
            )
        }
        val balance: Double
        val immature: Double

        // A stats object takes priority, with immature falling back to immature_balance. Without
        // it, top-level pending and immature are used only when both are present; otherwise both
        // amounts are zero.
        if (accountResponse.stats != null) {
            balance = (accountResponse.stats!!.balance ?: 0).toDouble() / coinunit.toDouble()
            immature = (accountResponse.stats!!.immature ?: accountResponse.stats!!.immature_balance ?: 0).toDouble() / coinunit.toDouble()
        } else {
            if (accountResponse.pending != null && accountResponse.immature != null) {
                balance = accountResponse.pending!!.toDouble() / coinunit.toDouble()
                immature = accountResponse.immature!!.toDouble() / coinunit.toDouble()
            } else {
                balance = 0.0
                immature = 0.0
            }
        }
        val blocksfound = getDailyRewardCount(accountResponse)
        val blocksfoundMonth = getMonthlyRewardCount(accountResponse)
        // The reported current hashrate is tried first, then hr, both scaled.
        val current =
            accountResponse.currentHashrate?.toFloat()?.times(scale) ?: accountResponse.hr?.toFloat()?.times(scale)
                ?: StatsDb.defaultFloat()
        // If neither value is present, the workers' hr values are summed instead, and that sum is
        // not multiplied by scale.
        val currentHashrate = if (current == StatsDb.defaultFloat()) {
            accountResponse.workers?.values?.sumOf { it.hr ?: 0.0 }?.toFloat() ?: StatsDb.defaultFloat()
        } else current

        val averageHashrate =
            accountResponse.hashrate?.toFloat()?.times(scale) ?: accountResponse.largeHr?.toFloat()
                ?.times(scale) ?: StatsDb.defaultFloat()
        // The workers' hr2 sum replaces a default average only when it is positive; otherwise the
        // default stays.
        val averageHashrate2 = if (averageHashrate == StatsDb.defaultFloat()) {
            val hr2 = accountResponse.workers?.values?.sumOf { it.hr2 ?: 0.0 }?.toFloat()
                ?: StatsDb.defaultFloat()
            if (hr2 > 0) hr2 else averageHashrate
        } else averageHashrate
        // When useRoundShares is false, the default long is stored instead of the share count.
        val stats = StatsDb(
            System.currentTimeMillis(),
            uniqueId,
            currentHashrate,
            averageHashrate2,
            blocksfound,
            blocksfoundMonth,
            if (useRoundShares) roundshares else StatsDb.defaultLong(),
            accountResponse.stats?.lastShare ?: 0L,
            balance.toFloat(),
            immature.toFloat(),
            workersList
        )
        return stats
    }

    fun buildTransactions(
        accountResponse: OepAccountResponse, address: String, coinunit: Long
    ): RealmList<TransactionDb> {
        // Each payment becomes one TransactionDb: the amount is divided by coinunit, the timestamp
        // is multiplied by 1000 to turn seconds into milliseconds, a missing timestamp becomes the
        // current time, and a missing hash becomes an empty string.
        val txList = RealmList<TransactionDb>()
        if (accountResponse.payments != null) {
            txList.addAll(accountResponse.payments!!.map {
                TransactionDb(
                    address,
                    it.amount?.toDouble()?.div(coinunit.toDouble()) ?: 0.0,
                    it.timestamp?.times(1000) ?: System.currentTimeMillis(),
                    it.tx ?: ""
                )
            })
        }
        return txList
    }
}

// Matches either the declared interval or the span between its bounds, in seconds.
private fun OepSumreward.matchesInterval(seconds: Long): Boolean {
    val intervalMatch = inverval == seconds
    // A null invervalto makes this null, so it never matches. With invervalfrom 0 and invervalto
    // 86400, the span 86400 matches a daily query.
    val rangeMatch = (invervalto?.minus(invervalfrom ?: 0)) == seconds
    return intervalMatch || rangeMatch
}
