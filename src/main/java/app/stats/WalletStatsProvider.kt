/*
 * Fetches a wallet's mining-pool statistics over HTTP and turns the response into a StatsDb
 * snapshot, also saving reported payments as transactions. requestBalance sends a single-request
 * batch to the base URL plus the stats path. The inner listener receives the parsed
 * ZnompStatsResponse and, on a background thread, builds workers, hashrates and balances, then
 * hands the result to the StatsListener. Subclasses must supply getBaseUrl and may override the
 * hashrate conversion, unit factor, total hashrate and stats path. An invalid wallet and a failed
 * load both report an empty StatsDb(wallet).
 */
package app.stats

import android.util.Log

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp.ZnompHistory
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp.ZnompStatsResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp.ZnompTransaction

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken

import app.realm.RealmExtensionsKt.saveTransactions
import app.realm.RealmExtensionsKt.writeToDefaultRealm

import io.realm.RealmList

import app.coin.StatsListener

import app.format.WalletCoin

import app.network.RequestBatch

import app.util.ThreadUtil

abstract class WalletStatsProvider : WalletCoin() {

    override fun getWalletAddress(wallet: WalletDb): String {
        return getBaseUrl(wallet) + "/workers/" + wallet.addr
    }

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        // An invalid wallet sends no request, but the listener still receives an empty
        // StatsDb(wallet) on a background thread, the same result as the error path.
        if (!wallet.isValid) {
            ThreadUtil.runInBackground { statsListener.onStats(StatsDb(wallet)) }
            return
        }
        val walletAddress = wallet.addr
        val walletType = wallet.getWalletType()
        // balanceUri is also passed to StatsLoadListener as the key it uses to look up the parsed
        // response among the batch results.
        val balanceUri = getBaseUrl(wallet) + getStatsPath(wallet)

        val batch = RequestBatch(wallet)
        val request = RequestBatch.Request<ZnompStatsResponse>(balanceUri)
        Log.d("Jumpy", "add object " + ZnompStatsResponse::class.java)
        request.setResponseClass(ZnompStatsResponse::class.java)
        batch.requests.add(request)
        request.prepare()
        batch.execute(StatsLoadListener(statsListener, wallet, balanceUri, this, walletType, walletAddress))
    }

    open fun convertHashrate(wallet: WalletDb, value: Double): Double {
        // Worked example: a raw value of 1,500,000 becomes 1,500,000 * 2 / 1,000,000 = 3.0. The
        // per-worker, total and average hashrates all pass through this conversion.
        return value * 2 / 1000000
    }

    /**
     * Multiplier applied to both balance and immature amounts in onSuccess; the default of 1.0
     * leaves the amounts unchanged.
     */
    open fun getUnitFactor(walletType: WalletTypeDb?): Double {
        return 1.0
    }

    open fun getTotalHashrate(statsResponse: ZnompStatsResponse): Double {
        return statsResponse.totalHash ?: 0.0
    }

    abstract fun getBaseUrl(wallet: WalletDb): String

    open fun getStatsPath(wallet: WalletDb): String {
        // The wallet address is appended directly after "?" with no parameter name.
        return "/api/worker_stats?" + wallet.addr
    }

    open fun calculateAverageHashrate(wallet: WalletDb, statsResponse: ZnompStatsResponse): Double {
        try {
            var average = 0.0
            // A positive avgHash is converted and returned at once; a zero, negative or null
            // avgHash falls back to the history data.
            if (statsResponse.avgHash != null && statsResponse.avgHash!! > 0.0) {
                return convertHashrate(wallet, statsResponse.avgHash!!)
            } else if (statsResponse.history == null) {
                return average
            }
            val gson = Gson()
            val nestedMap = statsResponse.history

            if (nestedMap is Map<*, *>) {
                // Map-shaped history is serialized back to JSON and parsed again to get typed
                // ZnompHistory lists. The mean of each series is added to the total, so series
                // averaging 3.0 and 2.0 give 5.0.
                val historyMap: LinkedTreeMap<String, List<ZnompHistory>> = gson.fromJson(gson.toJson(nestedMap), HistoryMapType().type)

                for ((_, value1) in historyMap) {
                    var avg = 0.0
                    var count = 0

                    for (znompHistory in value1!!) {
                        count++
                        avg += convertHashrate(wallet, znompHistory.hashrate)
                    }
                    average += avg / count
                }

            } else if (nestedMap is List<*>) {

                var count = 0
                // For list-shaped history, every entry's converted hashrate is summed and then
                // divided by the entry count, so 2.0 and 4.0 give 3.0. An empty list leaves the
                // result at 0.0.
                for (jsonElement in nestedMap) {
                    count++
                    val item = jsonElement.toString()
                    val history = gson.fromJson(item, ZnompHistory::class.java)
                    average += convertHashrate(wallet, history.hashrate)
                }
                if (count > 0) average /= count.toDouble()

            } else {
                // Any history shape other than a map or a list yields noDataDouble.
                average = StatsDb.Companion.noDataDouble
            }

            return average

        } catch (e: Exception) {
            e.printStackTrace()
            // On a parsing failure, the exception is reported through service and execution falls
            // through to return noDataDouble.
            service.reportException(null, e)
        }

        return StatsDb.Companion.noDataDouble
    }

    fun mapTransactions(address: String, transactions: List<ZnompTransaction>): RealmList<TransactionDb> {
        val result = RealmList<TransactionDb>()
        // Each payment becomes a TransactionDb carrying the given address together with its paid,
        // time and txid values.
        result.addAll(transactions.map { TransactionDb(address, it.paid, it.time, it.txid) })
        return result
    }

    /**
     * Subclassing TypeToken captures the generic Map<String, List<ZnompHistory>> type so that Gson
     * can produce typed values.
     */
    private inner class HistoryMapType : TypeToken<Map<String, List<ZnompHistory>>>()

    private inner class StatsLoadListener(private val statsListener: StatsListener, private val wallet: WalletDb, private val key: String, private val provider: WalletStatsProvider, private val walletType: WalletTypeDb?, private val addr: String) : RequestBatch.RequestCallback {

        override fun onError(exception: Exception) {
            ThreadUtil.runInBackground { statsListener.onStats(StatsDb(wallet)) }
        }

        override fun onSuccess(resultObjects: Map<String, Any>) {
            // A result missing under the request key is handled exactly like a network error.
            if (resultObjects[key] == null) {
                onError(Exception("Object is not loaded"))
                return
            }

            val response = resultObjects[key] as ZnompStatsResponse

            // Building the workers, writing to Realm and calling the listener all happen on the
            // background thread.
            ThreadUtil.runInBackground {
                val workers = RealmList<WorkerDb>()
                if (response.workers != null) {
                    val workerList = ArrayList<WorkerDb>(response.workers!!.size)

                    for ((key1, value) in response.workers!!) {
                        var name = value.name ?: " . "
                        // Only the second dot-separated part of the name is kept
                        if (name.contains(".")) {
                            // Kotlin's split treats "." literally, so "rig.gpu1" becomes "gpu1"
                            // and "a.b.c" becomes "b". A null name becomes " . ", which leaves "
                            // ".
                            name = name.split(".")[1]
                        }
                        // Shares come from currRoundShares; the last value is always noDataLong.
                        workerList += WorkerDb(name, provider.convertHashrate(wallet, value.hashrate).toFloat(), value.currRoundShares.toLong(), StatsDb.Companion.noDataLong)
                    }
                    // Workers reporting zero hashrate are left out
                    val filteredList = ArrayList<WorkerDb>()
                    for (element in workerList) {
                        if (element.currentHashrate != 0.0f) {
                            filteredList += element
                        }
                    }
                    val result = filteredList

                    workers.addAll(result)

                }
                // The total comes from getTotalHashrate and is then passed through the same
                // conversion as the workers.
                val hashrate = provider.convertHashrate(wallet, provider.getTotalHashrate(response)).toFloat()
                val avgHashrate: Float = provider.calculateAverageHashrate(wallet, response).toFloat()
                val avgShareRate = StatsDb.Companion.noDataFloat
                val validShares = response.totalShares
                val invalidShares = StatsDb.Companion.noDataLong
                val unitFactor = provider.getUnitFactor(walletType)
                val confirmedBalance: Float
                val unconfirmedBalance: Float

                // When balance is zero, the immature amount is shown as confirmed and unconfirmed
                // becomes noDataFloat. Otherwise balance is confirmed and immature is unconfirmed,
                // both scaled by unitFactor. Example: balance 0, immature 0.5 and factor 1 give
                // confirmed 0.5.
                confirmedBalance = if (response.balance.toFloat() == 0f) {
                    (response.immature * unitFactor).toFloat()
                } else {
                    (response.balance * unitFactor).toFloat()
                }

                unconfirmedBalance = if (response.balance.toFloat() == 0f) {
                    StatsDb.Companion.noDataFloat
                } else {
                    (response.immature * unitFactor).toFloat()
                }

                // Payments are written to the default Realm before the stats are emitted. A
                // failure here is only reported, and the stats are still delivered.
                response.payments?.let {
                    try {
                        val transactions = provider.mapTransactions(addr, it)
                        val transactionsDb = TransactionsDb(wallet, transactions)
                        writeToDefaultRealm { realm -> saveTransactions(realm, transactionsDb, null) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        provider.service.reportException(null, e)
                    }
                }

                // avgShareRate is noDataFloat converted to Int and fills both share-rate
                // arguments.
                val stats = StatsDb(System.currentTimeMillis(), wallet.uniqueId, hashrate, avgHashrate, avgShareRate.toInt(), avgShareRate.toInt(), validShares.toLong(), invalidShares, confirmedBalance, unconfirmedBalance, workers)

                statsListener.onStats(stats)
            }
        }
    }
}
