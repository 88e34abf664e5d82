/*
 * Requests a mining pool's HTTP API for network and pool statistics, a miner's current stats and
 * workers, and its payouts, then turns the replies into Realm entities for the app's listeners.
 * Subclasses supply, per type name, the base URL and the coin unit that raw amounts are divided
 * by. Each public method builds a RequestBatch in which every request's full URL is also its key
 * in the result map, so the same string both sends the request and finds the reply. Results go to
 * listeners via ThreadUtil.runOnMainThread; failed or incomplete batches give a placeholder entity
 * or an error.
 */
package pool.stats

import app.coin.NetworkInfoListener
import app.coin.StatsListener
import app.coin.TransactionsListener
import app.format.WalletCoin
import app.network.RequestBatch
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.bitfly.NetworkResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.bitfly.PaymentResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.bitfly.PoolStatResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.bitfly.StatsResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.bitfly.Worker
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.bitfly.WorkerResponse
import io.realm.RealmList

abstract class PoolStatsProvider : WalletCoin() {
    /**
     * Divisor that turns raw amounts into whole coins, e.g. an unpaid value of 1500000000 with a
     * unit of 1000000000 becomes 1.5.
     */
    abstract fun getCoinUnit(typeName: String): Long
    /**
     * Prefix for every path below; the joined string is both the request URL and the key read back
     * from the result map.
     */
    abstract fun getBaseUrl(typeName: String): String

    private fun networkStatsPath() = "/networkStats"
    private fun poolStatsPath() = "/poolStats"
    /**
     * The address is inserted as given, so an address "abc" yields "/miner/abc/currentStats".
     */
    private fun currentStatsPath(addr: String) = String.format("/miner/%s/currentStats", addr)
    private fun payoutsPath(addr: String) = "/miner/" + addr + "/payouts"
    private fun workersPath(addr: String) = String.format("/miner/%s/workers", addr)

    /**
     * Builds one StatsDb from a successful current-stats reply and worker-list reply for the
     * wallet; any exception thrown here is caught in requestBalance.
     */
    private fun toStatsDb(
        statsResponse: StatsResponse,
        workerResponse: WorkerResponse,
        typeName: String,
        wallet: WalletDb
    ): StatsDb {
        val coinUnit = getCoinUnit(typeName)

        // Division is done in Float, so large raw values lose precision beyond Float's range of
        // exact digits.
        val unpaid = statsResponse.data.unpaid / coinUnit.toFloat()
        val unconfirmed = statsResponse.data.unconfirmed / coinUnit.toFloat()

        // Workers are mapped first and then filtered, so a worker with a nonzero reported hashrate
        // but zero current hashrate is still dropped.
        val workers = workerResponse.data.asSequence().map(WorkerMapper::invoke)
            .filter(ActiveWorkerFilter::isActive)
            .toList()

        // The timestamp is taken now, not from the reply; the hashrate falls back to the current
        // value only when reported is exactly 0, and both Int slots get the noDataFloat marker.
        return StatsDb(
            System.currentTimeMillis(),
            wallet.uniqueId,
            if (statsResponse.data.reportedHashrate == 0f) statsResponse.data.currentHashrate else
                statsResponse.data.reportedHashrate,
            statsResponse.data.averageHashrate,
            StatsDb.Companion.noDataFloat.toInt(),
            StatsDb.Companion.noDataFloat.toInt(),
            statsResponse.data.validShares.toLong(),
            statsResponse.data.lastSeen,
            unpaid,
            unconfirmed,
            RealmList<WorkerDb>().also { it.addAll(workers) }
        )
    }

    /**
     * Requests network and pool statistics together and delivers one NetworkInfoDb, with full
     * figures on success or only provider and type on any failure.
     */
    override fun fetchBalance(
        wallet: WalletDb,
        networkInfolistener: NetworkInfoListener
    ) {
        // The batch is tied to the wallet's uniqueId.
        val batch = RequestBatch(wallet.uniqueId)

        val networkKey =
            getBaseUrl(wallet.typeName) + networkStatsPath()
        val poolKey = getBaseUrl(wallet.typeName) + poolStatsPath()


        val statsRequest =
            RequestBatch.Request<NetworkResponse>(
                networkKey
            )
        statsRequest.setResponseClass(NetworkResponse::class.java)
        batch.addRequest(statsRequest)

        val workersRequest = RequestBatch.Request<PoolStatResponse>(
            poolKey
        )
        workersRequest.setResponseClass(PoolStatResponse::class.java)
        batch.addRequest(workersRequest)

        // Callbacks may arrive off the main thread, so both paths post their listener call to the
        // main thread.
        batch.execute(object : RequestBatch.RequestCallback {
            override fun onError(exception: Exception) {
                // Placeholder carrying only providerId and typeName, so the listener is still
                // called when the batch fails.
                ThreadUtil.runOnMainThread {
                    networkInfolistener.onNetworkInfo(
                        NetworkInfoDb(
                            wallet.providerId,
                            wallet.typeName
                        )
                    )
                }
            }

            override fun onSuccess(resultObjects: Map<String, *>) {
                ThreadUtil.runOnMainThread({
                    // Both replies must be present and the Realm wallet still valid, since it may
                    // have been deleted while the requests ran.
                    if (resultObjects[networkKey] != null && resultObjects[poolKey] != null && wallet.isValid) {
                        // These casts hold because each request declared its response class before
                        // execute.
                        val statsResponse = resultObjects[networkKey] as NetworkResponse
                        val workerResponse = resultObjects[poolKey] as PoolStatResponse

                        // Reading nested reply data can throw; the error is reported through
                        // service under this coin's id and the same placeholder is sent.
                        try {
                            networkInfolistener.onNetworkInfo(
                                NetworkInfoDb(
                                    providerId = wallet.providerId,
                                    typeName = wallet.typeName,
                                    poolHashrate = workerResponse.data.poolStats.hashRate,
                                    netHashrate = statsResponse.data.hashrate,
                                    difficulty = statsResponse.data.difficulty
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            service.reportException(getCoinId(), e)

                            networkInfolistener.onNetworkInfo(
                                NetworkInfoDb(
                                    wallet.providerId,
                                    wallet.typeName
                                )
                            )
                        }
                    } else {
                        // Missing replies or an invalid wallet go through onError, which posts the
                        // placeholder to the main thread again.
                        onError(Exception("statsResponse: ${resultObjects[poolKey]} workerResponse: ${resultObjects[networkKey]}"))
                    }
                })
            }
        })
    }

    /**
     * Requests a miner's current stats and workers together and delivers a StatsDb built by
     * toStatsDb, or StatsDb(wallet) on any failure.
     */
    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        val batch = RequestBatch(wallet.uniqueId)


        val statsKey =
            getBaseUrl(wallet.typeName) + currentStatsPath(wallet.addr)
        val workersKey = getBaseUrl(wallet.typeName) + workersPath(wallet.addr)


        val statsRequest =
            RequestBatch.Request<StatsResponse>(
                statsKey
            )
        statsRequest.setResponseClass(StatsResponse::class.java)
        batch.addRequest(statsRequest)

        val workersRequest = RequestBatch.Request<WorkerResponse>(
            workersKey
        )
        workersRequest.setResponseClass(WorkerResponse::class.java)
        batch.addRequest(workersRequest)

        batch.execute(object : RequestBatch.RequestCallback {
            // Failures give a StatsDb built only from the wallet, so the listener always gets a
            // result.
            override fun onError(exception: Exception) {
                ThreadUtil.runOnMainThread {
                    statsListener.onStats(
                        StatsDb(
                            wallet
                        )
                    )
                }
            }

            override fun onSuccess(resultObjects: Map<String, *>) {
                ThreadUtil.runOnMainThread({
                    // Both replies must be present and the wallet still valid before mapping.
                    if (resultObjects[statsKey] != null && resultObjects[workersKey] != null && wallet.isValid) {
                        val statsResponse = resultObjects[statsKey] as StatsResponse
                        val workerResponse = resultObjects[workersKey] as WorkerResponse

                        // A mapping failure inside toStatsDb is printed and routed to onError, so
                        // the listener gets the placeholder instead of a crash.
                        try {
                            statsListener.onStats(
                                toStatsDb(
                                    statsResponse, workerResponse,
                                    wallet.typeName, wallet
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            onError(e)
                        }
                    } else {
                        onError(Exception("statsResponse: ${resultObjects[statsKey]} workerResponse: ${resultObjects[workersKey]}"))
                    }
                })
            }
        })
    }

    /**
     * Requests the payout list and delivers it as TransactionsDb, or an error through the
     * listener.
     */
    override fun fetchTransactions(wallet: WalletDb, transactionsListener: TransactionsListener) {
        // Unlike the other two methods, this batch is built from the wallet itself rather than its
        // uniqueId.
        val batch = RequestBatch(wallet)
        val addr = wallet.addr
        val payoutsKey = getBaseUrl(wallet.typeName) + payoutsPath(addr)
        // Read once before the request, so every payout in the reply uses the same unit.
        val coinUnit = getCoinUnit(wallet.typeName)
        val payoutRequest =
            RequestBatch.Request<PaymentResponse>(payoutsKey)
        payoutRequest.setResponseClass(PaymentResponse::class.java)
        batch.addRequest(payoutRequest)

        batch.execute(object : RequestBatch.RequestCallback {
            override fun onError(exception: Exception) {
                ThreadUtil.runOnMainThread({
                    // The incoming exception is ignored; the listener always gets the same fixed
                    // message.
                    transactionsListener.onError(Exception("Invalid walled"))
                })
            }

            override fun onSuccess(resultObjects: Map<String, *>) {
                // The mapping below runs on the callback's thread; only the delivery is posted to
                // the main thread.
                if (resultObjects[payoutsKey] == null) onError(Exception()) else {
                    val pTransactions =
                        resultObjects[payoutsKey] as PaymentResponse

                    // Amounts are divided by the coin unit (raw 2000000000 over 1000000000 gives
                    // 2.0) and paidOn seconds become milliseconds; entries lacking an amount
                    // (noDataDouble) or a hash are dropped, and a null data list gives an empty
                    // list.
                    val transactions = RealmList<TransactionDb>().apply {
                        addAll(pTransactions.data?.map {
                            TransactionDb(
                                addr,
                                it.amount?.toDouble()?.div(coinUnit) ?: StatsDb.Companion.noDataDouble,
                                (it.paidOn ?: 0L) * 1000,
                                it.txHash ?: ""
                            )
                        }?.filter { it.blockhash.isNotEmpty() && it.amount != StatsDb.Companion.noDataDouble }
                            ?: listOf())
                    }

                    ThreadUtil.runOnMainThread({
                        // Validity is checked again on the main thread, just before the wallet is
                        // handed to the listener.
                        if (wallet.isValid) {
                            transactionsListener.onTransactions(TransactionsDb(wallet, transactions))
                        } else {
                            onError(Exception("Invalid walled"))
                        }
                    })
                }
            }
        })
    }

    //Private

    private object WorkerMapper : Function1<Worker, WorkerDb> {
        /**
         * As in toStatsDb, reported hashrate is used unless it is exactly 0, when current hashrate
         * is taken instead.
         */
        override fun invoke(it: Worker): WorkerDb {
            return WorkerDb(
                it.worker,
                if (it.reportedHashrate == 0f) it.currentHashrate else it.reportedHashrate,
                it.validShares.toLong(),
                it.lastSeen
            )
        }
    }

    private object ActiveWorkerFilter {
        fun isActive(it: WorkerDb): Boolean {
            // A worker counts as active only when its current hashrate is nonzero, whatever its
            // reported hashrate.
            return it.currentHashrate != 0f
        }
    }
}
