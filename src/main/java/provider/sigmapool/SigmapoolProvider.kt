/*
 * Adapts the Sigmapool pool API to the app's WalletCoin contract. It offers Bitcoin and Litecoin
 * wallets, each identified by an API key. getBaseUrl maps each wallet type to its own pool host,
 * and requestBalance and fetchTransactions build key-bearing URLs on that host, send them through
 * a RequestBatch, and look up the parsed responses by URL. Stats combine the stats and workers
 * endpoints, with hashrate strings scaled by parseHashrate, while payments become TransactionDb
 * rows timed by parseCreatedTime. Both results and failures reach the listener on the main thread,
 * and a failure produces empty stats or an empty transaction list.
 */
package provider.sigmapool

import android.content.Context
import android.util.Log
import app.coin.StatsListener
import app.coin.TransactionsListener
import app.format.WalletCoin
import app.network.RequestBatch
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.sigmapool.SigmapoolBalanceResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.sigmapool.SigmapoolTransactionResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.sigmapool.SigmapoolWorkerResponse
import io.realm.RealmList
import java.text.SimpleDateFormat
import java.util.Locale

class SigmapoolProvider : WalletCoin() {
    /**
     * Used only by parseCreatedTime. Locale.US keeps parsing independent of the device language,
     * and with no zone set it reads times in the device's default time zone.
     */
    private val responseDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

    /**
     * The wallet identifier the user enters is an API key, so the input line takes its label from
     * the api_key_label resource and starts with an empty value.
     */
    override fun getAddressLine(context: Context): IdLine {
        val label = context.getString(R.string.api_key_label)
        return IdLine(label, "")
    }

    override fun getPool(): Pool {
        return Pool("Sigmapool", "https://sigmapool.com")
    }

    override fun getCoinId(): String
        = "SigmapoolProvider"

    /**
     * The type names Bitcoin and Litecoin match the cases in getBaseUrl, which routes every other
     * name to the main pool host.
     */
    override fun getWalletTypes(): List<WalletTypeDb>
        = java.util.Arrays.asList(
            WalletTypeDb("Bitcoin", false, "BTC"),
            WalletTypeDb("Litecoin", false, "LTC")
        )

    /**
     * Returns the pool host for the wallet's type, not the stored key.
     */
    override fun getWalletAddress(wallet: WalletDb): String? {
        return getBaseUrl(wallet)
    }

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        // wallet.addr holds the API key and goes into the query string as is, with no URL
        // encoding.
        val urlBalances = "${getBaseUrl(wallet)}/api/v1/stats?key=${wallet.addr}"
        val urlWorkers = "${getBaseUrl(wallet)}/api/v1/workers?key=${wallet.addr}"

        // Both requests run in one batch tied to the wallet's uniqueId, and their results come
        // back in one map keyed by request URL.
        val requestBatch = RequestBatch(wallet.uniqueId)
        val balancesRequest = RequestBatch.Request<SigmapoolBalanceResponse>(urlBalances)
        Log.d("Jumpy", "add object ${SigmapoolBalanceResponse::class.java}")
        balancesRequest.responseClass = SigmapoolBalanceResponse::class.java

        requestBatch.requests.add(balancesRequest)
        balancesRequest.prepare()
        val workersRequest = RequestBatch.Request<Array<SigmapoolWorkerResponse>>(urlWorkers)
        Log.d("Jumpy", "add object ${Array<SigmapoolWorkerResponse>::class.java}")
        workersRequest.responseClass = Array<SigmapoolWorkerResponse>::class.java

        requestBatch.requests.add(workersRequest)
        workersRequest.prepare()
        requestBatch.execute(object : RequestBatch.RequestCallback {
            override fun onSuccess(resultObjects: Map<String, Any?>) {
                // If either endpoint yielded nothing, an empty StatsDb for the wallet is sent
                // instead of partial stats.
                if (resultObjects[urlBalances] == null || resultObjects[urlWorkers] == null) {
                    ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
                    return
                }

                val balance: SigmapoolBalanceResponse =
                    resultObjects[urlBalances] as SigmapoolBalanceResponse
                val workers = resultObjects[urlWorkers] as Array<*>

                // Both hashrates arrive as text with a unit and are scaled to hashes per second
                // before being narrowed to Float.
                val hashrate = parseHashrate(balance.hashrate).toFloat()
                val hashrate1h = parseHashrate(balance.avgHashrate1h).toFloat()

                val unpaidBalance = balance.balance.toDouble().toFloat()


                // The stats endpoint gives no paid total, so the no-data marker fills that slot.
                val paidBalance: Float = StatsDb.Companion.noDataFloat

                val workerList = RealmList<WorkerDb>()
                // Worker last-share times are parsed with the device locale, unlike
                // responseDateFormat.
                val dateFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())


                // Each worker response is mapped to a WorkerDb. Any whose currentHashrate is
                // exactly -1.0f are then dropped before the Realm list is filled.
                workerList
                    .addAll(workers
                        .map {
                            // Elements of any other type become a default WorkerDb here and are
                            // not skipped at this step.
                            if (it !is SigmapoolWorkerResponse) {
                                return@map WorkerDb()
                            }
                            val workerResponse = it

                            var lastShareTime: Long

                            // A missing, unparseable or null-parsing lastShareTime falls back to
                            // the current time, so every mapped worker carries a timestamp.
                            try {
                                lastShareTime = if (workerResponse.lastShareTime != null) {
                                    dateFormat.parse(workerResponse.lastShareTime)?.time
                                        ?: System.currentTimeMillis()
                                } else {
                                    System.currentTimeMillis()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                lastShareTime = System.currentTimeMillis()
                            }

                            return@map WorkerDb(
                                workerResponse.name,
                                workerResponse.hashrate.toFloat(),
                                workerResponse.nShares24h.toLong(),
                                lastShareTime
                            )
                        }
                        .filter { it.currentHashrate != -1.0f }
                        .toList())


                // Shares, block and payout counts have no source in these two endpoints, so they
                // carry the no-data markers.
                ThreadUtil.runOnMainThread {
                    statsListener.onStats(
                        StatsDb(
                            System.currentTimeMillis(),
                            wallet.uniqueId,
                            hashrate,
                            hashrate1h,
                            StatsDb.Companion.noDataInt,
                            StatsDb.Companion.noDataInt,
                            StatsDb.Companion.noDataLong,
                            StatsDb.Companion.noDataLong,
                            unpaidBalance,
                            paidBalance,
                            workerList
                        )
                    )
                }
            }

            // A batch failure yields the same empty stats as a missing response.
            override fun onError(exception: java.lang.Exception) {
                ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
            }
        })
    }

    override fun fetchTransactions(
        wallet: WalletDb,
        transactionsListener: TransactionsListener
    ) {
        val addr: String = wallet.addr
        val urlTransactions = "${getBaseUrl(wallet)}/api/v1/payments?key=$addr"

        val requestBatch = RequestBatch(wallet.uniqueId)


        val transactionsRequest = RequestBatch.Request<Array<SigmapoolTransactionResponse>>(urlTransactions)
        Log.d("Jumpy", "add object ${Array<SigmapoolTransactionResponse>::class.java}")
        transactionsRequest.responseClass = Array<SigmapoolTransactionResponse>::class.java

        requestBatch.requests.add(transactionsRequest)
        transactionsRequest.prepare()
        requestBatch.execute(object : RequestBatch.RequestCallback {
            override fun onSuccess(resultObjects: Map<String, Any?>) {
                // A null or absent result counts as zero payments and gives an empty list.
                val transactions =
                    (resultObjects[urlTransactions] as Array<SigmapoolTransactionResponse>?)
                        ?: emptyArray<SigmapoolTransactionResponse>()

                val transactionList = RealmList<TransactionDb>()


                transactionList.addAll(transactions
                    .map {
                        val createdTime = parseCreatedTime(it.created)
                        // Each payment is recorded against the wallet's key, with the amount
                        // widened to Double and the confirmation data passed through unchanged.
                        return@map TransactionDb(
                            addr,
                            it.amount.toDouble(),
                            createdTime,
                            it.transactionconfirmationdata
                        )
                    }.toList())

                ThreadUtil.runOnMainThread {
                    transactionsListener
                        .onTransactions(
                            TransactionsDb(
                                wallet,
                                transactionList
                            )
                        )
                }
            }

            // On failure the listener still gets a TransactionsDb, but its list is empty.
            override fun onError(exception: java.lang.Exception) {
                ThreadUtil.runOnMainThread {
                    transactionsListener.onTransactions(
                        TransactionsDb(
                            wallet,
                            RealmList()
                        )
                    )
                }
            }
        })
    }

    /**
     * Splits on a single space and scales the number by the power of 1000 that matches the unit,
     * ignoring case. For example, "12.5 TH/s" becomes 12.5 × 10^12 = 1.25e13. An unknown unit such
     * as "H/s" keeps multiplier 1, and input with no space-separated unit makes s[1] throw.
     */
    fun parseHashrate(hashrate: String): Double {
        // expected form: "<value> <unit>", e.g. "12.5 TH/s"
        val s = hashrate.split(" ").toTypedArray()

        val multiplicator: Long

        when (s[1].lowercase(Locale.getDefault())) {
            "gh/s" -> multiplicator = 1000000000
            "mh/s" -> multiplicator = 1000000
            "kh/s" -> multiplicator = 1000
            "th/s" -> multiplicator = 1000000000000L
            "ph/s" -> multiplicator = 1000000000000000L
            else -> multiplicator = 1
        }

        return s[0].toDouble() * multiplicator
    }

    /**
     * Chooses the pool host from the wallet's type name: Bitcoin and Litecoin get their own
     * subdomains, and anything else gets the main site. Every request URL in this class starts
     * from this value.
     */
    fun getBaseUrl(wallet: WalletDb): String {
        return when (wallet.typeName) {
            "Bitcoin" -> {
                "https://btc.sigmapool.com"
            }

            "Litecoin" -> {
                "https://ltc.sigmapool.com"
            }

            else -> {
                "https://sigmapool.com"
            }
        }
    }

    /**
     * Accepts either epoch milliseconds or the yyyy-MM-dd'T'HH:mm:ss form. A value such as "1500"
     * returns 1500 directly. Text that fits neither form is reported through service and replaced
     * by the current time.
     */
    fun parseCreatedTime(created: String): Long {
        return try {
            created.toLong()
        } catch (e: Exception) {
            // not epoch millis, try the date format
            try {
                // A parse that returns null also falls back to the current time, without a report.
                responseDateFormat.parse(created)?.time ?: System.currentTimeMillis()
            } catch (e1: Exception) {
                e1.printStackTrace()
                service.reportException(null, Exception("Can not parse: $created", e1)
                )
                System.currentTimeMillis()
            }
        }
    }
}
