/*
 * Connects the app to one mining pool's web API and turns its JSON into the app's network, stats
 * and payment records. Each fetch method builds a RequestBatch keyed by the wallet's uniqueId,
 * gives each request its response class, adds it to the batch, prepares it, then executes the
 * batch. The callback finds each result in the map by the same URL string the request was built
 * with. Both success and error paths end by posting a listener call through
 * ThreadUtil.runOnMainThread, with an empty record when a result is missing or the batch fails.
 * parseHashrate turns the pool's hashrate strings with unit letters into numbers for the network
 * info path.
 */
package welvevia.provider

import android.text.TextUtils
import android.util.Log
import app.analytics.Analytics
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
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.welvevia.WelveViaBalanceResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.welvevia.WelveViaPaymentResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.welvevia.WelveViaPoolInfoResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.welvevia.WelveViaWorkerResponse
import io.realm.RealmList

/**
 * Pool, coin id, wallet type and link are fixed constants; only the three fetch methods touch the
 * network.
 */
class WelveViaEuProvider : WalletCoin() {
    override fun getPool(): Pool {
        return Pool("Welvevia.eu", "https://welvevia.eu")
    }

    override fun getCoinId(): String {
        return "WelveViaEuProvider"
    }

    override fun getWalletTypes(): List<WalletTypeDb>
        = listOf(WalletTypeDb("MinexCoin", false, "MNX"))

    /**
     * The address is appended as-is after the hash-bang route of the pool's miner page.
     */
    override fun getWalletAddress(wallet: WalletDb): String {
        return "https://welvevia.eu/#!miner/" + wallet.addr
    }

    /**
     * Reports pool-wide figures rather than a wallet balance: the single poolinfo request ignores
     * the address, and the wallet only supplies providerId and typeName for the result.
     */
    override fun fetchBalance(wallet: WalletDb, networkInfolistener: NetworkInfoListener) {
        val batch = RequestBatch(wallet.uniqueId)
        val url = "https://welvevia.eu/api/poolinfo/"
        val request = RequestBatch.Request<Array<WelveViaPoolInfoResponse>>(url)
        Log.d("Jumpy", "add object " + Array<WelveViaPoolInfoResponse>::class.java)
        request.setResponseClass(Array<WelveViaPoolInfoResponse>::class.java)

        batch.requests.add(request)
        request.prepare()

        batch.execute(object : RequestBatch.RequestCallback {
            override fun onSuccess(resultObjects: Map<String, Any>) {
                val result = resultObjects[url]
                // A missing result gives a NetworkInfoDb carrying only providerId, the same
                // fallback onError sends.
                if (result == null) {
                    ThreadUtil.runOnMainThread {
                        networkInfolistener.onNetworkInfo(NetworkInfoDb(providerId = wallet.providerId))
                    }
                    return
                }

                // Each element is cast to WelveViaPoolInfoResponse. Entries are told apart only by
                // their description text, and the first match wins if several share one.
                val poolInfoResponse = (result as Array<*>).map { it as WelveViaPoolInfoResponse }
                val networkResponse = poolInfoResponse.firstOrNull {
                    it.description == "Network"
                }
                // When no "Network" entry exists, null reaches parseHashrate and the hashrate
                // becomes noDataDouble.
                val networkHash = parseHashrate(networkResponse?.statistic)

                val poolResponse = poolInfoResponse.firstOrNull {
                    it.description == "Pool"
                }
                val poolHash = parseHashrate(poolResponse?.statistic)

                // Difficulty comes from the first entry with a non-null networkDiff, whatever its
                // description, and falls back to noDataDouble when none has one.
                val difficulty = poolInfoResponse.firstOrNull { it.networkDiff != null }
                    ?.networkDiff
                    ?.toDouble() ?: StatsDb.Companion.noDataDouble

                ThreadUtil.runOnMainThread {
                    networkInfolistener.onNetworkInfo(
                        NetworkInfoDb(
                            providerId = wallet.providerId,
                            typeName = wallet.typeName,
                            netHashrate = networkHash,
                            poolHashrate = poolHash,
                            difficulty = difficulty
                        )
                    )
                }
            }

            override fun onError(exception: Exception) {
                ThreadUtil.runOnMainThread {
                    networkInfolistener.onNetworkInfo(NetworkInfoDb(providerId = wallet.providerId))
                }
            }
        })
    }

    /**
     * Stats and the worker list come from two variants of workerstats (type=stats and type=work),
     * fetched together in one batch so one callback sees both results.
     */
    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        val balanceUrl = "https://welvevia.eu/api/workerstats/?type=stats&addr=" + wallet.addr
        val workerUrl = "https://welvevia.eu/api/workerstats/?type=work&addr=" + wallet.addr

        val batch = RequestBatch(wallet.uniqueId)


        val balanceRequest = RequestBatch.Request<WelveViaBalanceResponse>(balanceUrl)
        Log.d("Jumpy", "add object " + WelveViaBalanceResponse::class.java)
        balanceRequest.setResponseClass(WelveViaBalanceResponse::class.java)

        batch.requests.add(balanceRequest)
        balanceRequest.prepare()

        val workerRequest = RequestBatch.Request<Array<WelveViaWorkerResponse>>(workerUrl)
        Log.d("Jumpy", "add object " + Array<WelveViaWorkerResponse>::class.java)
        workerRequest.setResponseClass(Array<WelveViaWorkerResponse>::class.java)

        batch.requests.add(workerRequest)
        workerRequest.prepare()


        batch.execute(object : RequestBatch.RequestCallback {
            override fun onSuccess(resultObjects: Map<String, Any>) {
                val balanceResultObjects = resultObjects[balanceUrl]
                val workerResultObjects = resultObjects[workerUrl]

                // Both results are required. If either URL is absent, the other is discarded and
                // the listener gets StatsDb(wallet), matching the onError fallback.
                if (balanceResultObjects == null || workerResultObjects == null) {
                    ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
                    return
                }

                val balanceResponse = balanceResultObjects as WelveViaBalanceResponse
                val workerResponse = workerResultObjects as Array<*>

                // These four fields become the current and average hashrate, confirmed balance and
                // immature balance, in that order in the StatsDb below.
                val currentHashRate = balanceResponse.HashRate.toFloat()
                val avgHashrate = balanceResponse.HashRateAVG.toFloat()
                val balance = balanceResponse.Balance.toFloat()
                val immature = balanceResponse.Immature.toFloat()

                val workers = RealmList<WorkerDb>()
                // Elements of an unexpected type become a default WorkerDb instead of failing a
                // cast. Shares pass through Double before Long, so a value such as 12.7 truncates
                // to 12.
                workers.addAll(workerResponse.mapNotNull {
                    val worker = if (it is WelveViaWorkerResponse) WorkerDb(
                        it.worker,
                        it.hashrate.toFloat(),
                        it.shares.toDouble().toLong(),
                        it.lastseen.toLong()
                    )
                    else WorkerDb()
                    // Workers with a hashrate of -1 are left out
                    if (worker.currentHashrate == -1f) return@mapNotNull null
                    worker
                })

                ThreadUtil.runOnMainThread {
                    // Arguments are positional in StatsDb's constructor order. The two Int and two
                    // Long slots are not read from either response and get the no-data markers.
                    statsListener.onStats(StatsDb(
                            System.currentTimeMillis(),
                            wallet.uniqueId,
                            currentHashRate,
                            avgHashrate,
                            StatsDb.Companion.noDataInt,
                            StatsDb.Companion.noDataInt,
                            StatsDb.Companion.noDataLong,
                            StatsDb.Companion.noDataLong,
                            balance,
                            immature,
                            workers
                        )
                    )
                }
            }

            override fun onError(exception: Exception) {
                ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
            }
        })
    }

    /**
     * Loads recent payouts through type=recent. Every TransactionDb is tagged with the wallet
     * address read at the start.
     */
    override fun fetchTransactions(wallet: WalletDb, transactionsListener: TransactionsListener) {
        val address = wallet.addr
        val url = "https://welvevia.eu/api/workerstats/?type=recent&addr=" + wallet.addr

        val batch = RequestBatch(wallet.uniqueId)
        val request = RequestBatch.Request<Array<WelveViaPaymentResponse>>(url)
        Log.d("Jumpy", "add object " + Array<WelveViaPaymentResponse>::class.java)
        request.setResponseClass(Array<WelveViaPaymentResponse>::class.java)
        batch.requests.add(request)
        request.prepare()
        batch.execute(object : RequestBatch.RequestCallback {
            override fun onSuccess(resultObjects: Map<String, Any>) {
                val result = resultObjects[url]
                // A missing result still calls the listener, with an empty RealmList of
                // transactions.
                if (result == null) {
                    ThreadUtil.runOnMainThread {
                        transactionsListener.onTransactions(TransactionsDb(wallet, RealmList()))
                    }
                    return
                }

                // Unlike the worker list, each element here is cast directly, so an element of
                // another type throws inside onSuccess instead of being skipped.
                val welveViaPaymentResponse = result as Array<*>
                val transactionDbs = RealmList<TransactionDb>()
                transactionDbs.addAll(welveViaPaymentResponse.map { item ->
                    val payment = item as WelveViaPaymentResponse
                    TransactionDb(
                        address,
                        payment.amount.toDouble(),
                        payment.date.toLong(),
                        payment.txid
                    )
                })

                ThreadUtil.runOnMainThread { transactionsListener.onTransactions(TransactionsDb(wallet, transactionDbs)) }
            }

            override fun onError(exception: Exception) {
                ThreadUtil.runOnMainThread { transactionsListener.onTransactions(TransactionsDb(wallet, RealmList())) }
            }
        })
    }

    /**
     * Converts a pool hashrate string such as "12.5K" or "3M" to plain hashes per second. Null,
     * empty or unparseable input yields StatsDb.Companion.noDataDouble rather than throwing.
     */
    fun parseHashrate(hashrateResponse: String?): Double {
        if (hashrateResponse == null || TextUtils.isEmpty(hashrateResponse)) return StatsDb.Companion.noDataDouble

        // Each branch overwrites this value; its starting 0.0 is only returned if no branch
        // assigns, which cannot happen without an exception.
        var hashRate = 0.0

        try {
            if (hashrateResponse.contains("K")) {

                val hashrateWithoutPrefix =
                    hashrateResponse.substring(0, hashrateResponse.length - 1).toDouble()
                hashRate = 1000 * hashrateWithoutPrefix

            } else if (hashrateResponse.contains("M")) {

                val hashrateWithoutPrefix =
                    hashrateResponse.substring(0, hashrateResponse.length - 1).toDouble()
                hashRate = 1000 * 1000 * hashrateWithoutPrefix

            } else if (hashrateResponse.contains("G")) {

                // Example: "2.5G" reaches this branch, "2.5" is parsed, and 1000 * 1000 * 1000 *
                // 2.5 gives 2.5e9. The Int product 1,000,000,000 still fits in Int.
                val hashrateWithoutPrefix =
                    hashrateResponse.substring(0, hashrateResponse.length - 1).toDouble()
                hashRate = 1000 * 1000 * 1000 * hashrateWithoutPrefix

            } else if (hashrateResponse.contains("T")) {

                val hashrateWithoutPrefix =
                    hashrateResponse.substring(0, hashrateResponse.length - 1).toDouble()
                // The last factor is made a Double because 1000^4 = 1e12 would overflow Int. The
                // first three multiplications stay in Int at 1e9, and the fourth moves to Double,
                // so "1.5T" gives 1.5e12.
                hashRate = 1000 * 1000 * 1000 * 1000.toDouble() * hashrateWithoutPrefix

            } else {
                // With no unit letter the string must be a plain number, e.g. "850" gives 850.0.
                hashRate = hashrateResponse.toDouble()
            }
        } catch (ex: Exception) {
            // The raw input is reported with the exception so unparseable formats can be traced,
            // and the caller gets noDataDouble rather than a partial value.
            ex.printStackTrace()
            service.reportException(null, Exception("WelveViaEuProvider. Can not parse pool hashrate $hashrateResponse"))
            return StatsDb.Companion.noDataDouble
        }

        return hashRate
    }
}
