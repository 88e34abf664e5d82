/*
 * Builds Monero pool API URLs from a subclass-supplied base URL and the wallet address, sends them
 * as a RequestBatch, and turns the parsed JSON into Realm entities that listeners receive on the
 * main thread. requestBalance queues stats, identifiers and all-workers requests, and
 * StatsCallback merges the stats and workers results into one StatsDb. fetchTransactions queues
 * one payments request, and PaymentsCallback maps it to a TransactionsDb. Subclasses must supply
 * getBaseUrl and may override getHashScale and toWorkerDb, which both callbacks rely on.
 */
package monero.pool

import app.coin.StatsListener
import app.coin.TransactionsListener
import app.format.WalletCoin
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero.MoneroPoolPaymentResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero.MoneroPoolStatsResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero.MoneroPoolWorkerResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.realm.RealmList
import app.network.RequestBatch
import app.network.RequestBatch.Request
import app.network.RequestBatch.RequestCallback

internal abstract class MoneroPoolProvider : WalletCoin() {

    /**
     * Parses a JSON object keyed by worker name; any parse exception yields null, which
     * StatsCallback treats as a missing result.
     */
    internal class WorkerStatsRequest(url: String) : Request<Map<String, MoneroPoolWorkerResponse>>(url) {

        override fun parseResponse(json: String): Map<String, MoneroPoolWorkerResponse>? {

            return try {

                val jsonParser = Gson()
                // The anonymous TypeToken subclass keeps the generic Map parameters that a plain
                // class literal would lose to erasure.
                val myType = object : TypeToken<Map<String, MoneroPoolWorkerResponse>>() {}.type
                jsonParser.fromJson<Map<String, MoneroPoolWorkerResponse>>(json, myType) as Map<String, MoneroPoolWorkerResponse>?
            } catch (ignored: Exception) {
                null
            }

        }
    }

    /**
     * Looks up each batch result by the same URL string the request was created with, so the URLs
     * passed here must match the ones requestBalance added.
     */
    private class StatsCallback internal constructor(private val statsListener: StatsListener, private val wallet: WalletDb, private val statsUrl: String, private val workersUrl: String, private val hashScale: Double,
                                                     private val uniqueId: String, private val provider: MoneroPoolProvider) : RequestCallback {

        override fun onSuccess(resultObjects: Map<String, Any>) {
            // If either result is absent, control goes to onError and the listener gets an empty
            // StatsDb for the wallet instead of partial data.
            if (resultObjects[statsUrl] == null || resultObjects[workersUrl] == null) {
                onError(Exception("Object is not loaded"))
                return
            }

            val stats = resultObjects[statsUrl] as MoneroPoolStatsResponse
            val workers = resultObjects[workersUrl] as Map<String, MoneroPoolWorkerResponse>
            val workersRealmList = RealmList<WorkerDb>()

            // leave out the entry with the "global" identifier
            val workersWithoutTotal = LinkedHashMap<String, MoneroPoolWorkerResponse>()
            for ((key, value) in workers) {
                // Entries whose identifer is "global" are skipped, so a map with workers "rig1",
                // "rig2" and a "global" entry keeps only the two rigs.
                if (value.identifer != "global") {
                    workersWithoutTotal[key] = value
                }
            }

            // Goes through provider.toWorkerDb so a subclass override changes how every worker is
            // built.
            val workersDbAll = workersWithoutTotal.map { entry -> provider.toWorkerDb(entry) }
            val workersDb = mutableListOf<WorkerDb>()
            // Workers whose currentHashrate equals the no-data marker are left out of the list.
            workersDbAll.forEach { w ->
                if (w.currentHashrate != StatsDb.Companion.getNoDataFloat()) {
                    workersDb.add(w)
                }
            }

            workersRealmList.addAll(workersDb)

            // Pool amounts are divided by hashScale; with the default 1e12, an amtDue of
            // 2500000000000 becomes 2.5, and a null amtDue gives 0.0.
            val balance = if (stats.amtDue == null) {
                0.0
            } else {
                (stats.amtDue / hashScale)
            }

            // Arguments are positional: a null hash, validShares or lastHash becomes 0, while
            // fields the pool does not report get the StatsDb no-data markers.
            val statsDb = StatsDb(
                    System.currentTimeMillis(), uniqueId,
                    (stats.hash?.toFloat() ?: 0f),
                    StatsDb.Companion.getNoDataFloat(),
                    StatsDb.Companion.getNoDataInt(),
                    StatsDb.Companion.getNoDataInt(), stats.validShares?.toLong() ?: 0,
                    stats.lastHash?.toLong() ?: 0,
                    balance.toFloat(),
                    StatsDb.Companion.getNoDataFloat(),
                    workersRealmList
            )
            // The listener is always invoked on the main thread, whichever thread delivered the
            // batch result.
            ThreadUtil.runOnMainThread { statsListener.onStats(statsDb) }
        }

        override fun onError(exception: Exception) {

            // The exception is dropped; the listener only sees a StatsDb built from the wallet
            // alone.
            ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
        }
    }

    /**
     * Null hash, totalHash or lts values map to the no-data markers, which StatsCallback uses to
     * filter workers.
     */
    open fun toWorkerDb(entry: Map.Entry<String, MoneroPoolWorkerResponse>): WorkerDb {
        return WorkerDb(entry.key,
                (entry.value.hash?.toFloat() ?: StatsDb.Companion.getNoDataFloat()),
                entry.value.totalHash?.toLong() ?: StatsDb.Companion.getNoDataLong(),
                entry.value.lts?.toLong() ?: StatsDb.Companion.getNoDataLong())
    }

    private class PaymentsCallback internal constructor(private val transactionsListener: TransactionsListener, private val paymentsUrl: String, private val addr: String, private val hashScale: Double,
                                                        private val wallet: WalletDb) : RequestCallback {


        override fun onError(exception: Exception) {

            ThreadUtil.runOnMainThread { transactionsListener.onError(exception) }
        }

        override fun onSuccess(resultObjects: Map<String, Any>) {
            // A missing or null payments result sends control to onError, which forwards the
            // exception to the listener.
            val response = resultObjects[paymentsUrl] as ArrayList<MoneroPoolPaymentResponse>? ?: return onError(Exception("Object is not loaded"))
            val transactionsReal = RealmList<TransactionDb>()

            val transactions: MutableList<TransactionDb> = mutableListOf()

            response.forEach {
                // Pool timestamps are in seconds and are multiplied by 1000 for milliseconds, so
                // 1000 becomes 1000000.
                val ts = it.ts.toLong() * 1000
                // Each amount is divided by the same hashScale used for the balance, keeping units
                // consistent between stats and payments.
                transactions.add(TransactionDb(addr, (it.amount / hashScale), ts, it.txnHash))
            }
            transactionsReal.addAll(transactions)
            ThreadUtil.runOnMainThread {
                transactionsListener.onTransactions(TransactionsDb(wallet, transactionsReal))
            }
        }

    }

    abstract fun getBaseUrl(wallet: WalletDb): String

    /**
     * Default divisor for pool amounts; subclasses can override it per wallet.
     */
    open fun getHashScale(wallet: WalletDb): Double {
        return 1e12
    }

    internal class PaymentsRequest(url: String) : Request<ArrayList<MoneroPoolPaymentResponse>>(url) {

        override fun parseResponse(json: String): ArrayList<MoneroPoolPaymentResponse>? {
            return try {

                val jsonParser = Gson()
                val myType = object : TypeToken<ArrayList<MoneroPoolPaymentResponse>>() {}.type
                jsonParser.fromJson<Any>(json, myType) as ArrayList<MoneroPoolPaymentResponse>?
            } catch (ignored: Exception) {
                null
            }

        }
    }

    override fun getWalletTypes(): List<WalletTypeDb>
        = listOf(WalletTypeDb("Monero", false, "XMR"))

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        // An invalid wallet gets an empty StatsDb without any network request.
        if (!wallet.isValid) {
            ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
            return
        }

        // getBaseUrl is called once per URL, so its result should not change between calls for the
        // same wallet.
        val statsUrl = "${this.getBaseUrl(wallet)}/miner/${wallet.addr}/stats"

        val workersUrl = "${this.getBaseUrl(wallet)}/miner/${wallet.addr}/stats/allWorkers"
        val identifiersUrl = "${this.getBaseUrl(wallet)}/miner/${wallet.addr}/identifiers"
        val hashScale = getHashScale(wallet)
        val uniqueId = wallet.uniqueId
        val requestBatch = RequestBatch(wallet)


        requestBatch.addRequest(Request<MoneroPoolStatsResponse>(statsUrl).apply { responseClass = MoneroPoolStatsResponse::class.java })
        requestBatch.addRequest(Request<Any>(identifiersUrl))
        requestBatch.addRequest(WorkerStatsRequest(workersUrl))

        // The callback receives the URLs to look up results and this provider to build workers.
        requestBatch.execute(StatsCallback(statsListener, wallet, statsUrl, workersUrl, hashScale, uniqueId, this))

    }

    override fun fetchTransactions(wallet: WalletDb, transactionsListener: TransactionsListener) {
        // Only the first page, capped at 50 payments, is requested.
        val paymentsUrl = "${this.getBaseUrl(wallet)}/miner/${wallet.addr}/payments?page=0&limit=50"
        val hashScale = getHashScale(wallet)
        val addr = wallet.addr
        val requestBatch = RequestBatch(wallet)

        requestBatch.addRequest(PaymentsRequest(paymentsUrl))

        requestBatch.execute(PaymentsCallback(transactionsListener, paymentsUrl, addr, hashScale, wallet))
    }

}
