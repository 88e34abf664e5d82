/*
 * Fetches one wallet address's stats, worker list and algorithm table from the Pelvero API and
 * turns them into stored transactions and a StatsDb for the listener. requestBalance queues three
 * JSON requests in one RequestBatch keyed by the wallet's unique id. StatsCallback then receives
 * the parsed results keyed by their request URLs. It joins each worker row to its algorithm entry
 * by numeric id, sums the stats balances and converts payments into TransactionDb rows, then on
 * the main thread saves the transactions and reports the stats. A failure, or fewer than three
 * parsed results, yields an empty StatsDb for the wallet instead.
 */
package app.provider.pelvero

import android.util.Log
import app.coin.StatsListener
import app.format.FormatUtils
import app.format.WalletCoin
import json.JsonParser
import app.realm.saveTransactions
import app.realm.writeToDefaultRealm
import app.network.RequestBatch
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.AlgoResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.Current
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.Hashrate
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.PelveroStatsResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.WorkerResponse
import io.realm.RealmList
import java.text.SimpleDateFormat
import java.util.Locale

class PelveroProvider : WalletCoin() {

    override fun getCoinId(): String {
        return "PelveroProvider"
    }

    override fun getWalletTypes(): List<WalletTypeDb> {
        return listOf(
            WalletTypeDb("Bitcoin", false, "BTC")
        )
    }

    /**
     * Each request is given its response class, added to the batch and prepared before execute.
     * The callback later looks results up by these same URL strings, so the strings passed to
     * StatsCallback must be the exact ones used to build the requests. The algorithm URL carries
     * the current time in milliseconds as its from parameter.
     */
    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        val addr = wallet.addr
        val queryApi =
            "https://api.pelvero.com/api?method=stats.provider&addr=" + wallet.addr
        val workerApi =
            "https://api.pelvero.com/api?method=stats.provider.workers&addr=" + wallet.addr
        val algoApi =
            "https://api.pelvero.com/api?method=stats.provider.ex&addr=" + wallet.addr + "&from=" + System.currentTimeMillis()

        val requestBatch = RequestBatch(wallet.uniqueId)
        
        val queryBalanceRequest = RequestBatch.Request<PelveroStatsResponse>(queryApi)
        Log.d("Jumpy", "add object " + PelveroStatsResponse::class.java)
        queryBalanceRequest.setResponseClass(PelveroStatsResponse::class.java)
        requestBatch.getRequests().add(queryBalanceRequest)
        queryBalanceRequest.prepare()

        
        val workersRequest =
            RequestBatch.Request<WorkerResponse>(workerApi)
        Log.d("Jumpy", "add object " + WorkerResponse::class.java)
        workersRequest.setResponseClass(WorkerResponse::class.java)
        requestBatch.getRequests().add(workersRequest)
        workersRequest.prepare()

        val algoRequest = RequestBatch.Request<AlgoResponse>(algoApi)
        Log.d("Jumpy", "add object " + AlgoResponse::class.java)
        algoRequest.setResponseClass(AlgoResponse::class.java)
        requestBatch.getRequests().add(algoRequest)
        algoRequest.prepare()

        
        requestBatch.execute(
            StatsCallback(
                statsListener,
                wallet,
                queryApi,
                workerApi,
                algoApi,
                this,
                addr
            )
        )
    }

    override fun getWalletAddress(wallet: WalletDb): String {
        return "https://www.pelvero.com/miner/" + wallet.addr
    }

    override fun getPool(): Pool {
        return Pool("Pelvero", "https://pelvero.com");
    }

    /**
     * Always returns false, so the provider reports itself as disabled.
     */
    override fun isEnabled(): Boolean {
        return false
    }

    companion object {
        internal class StatsCallback(
            private val statsListener: StatsListener,
            private val wallet: WalletDb,
            private val statsUrl: String,
            private val workersUrl: String,
            private val algoUrl: String,
            private val mPelveroProvider: PelveroProvider,
            private val addr: String
        ) : RequestBatch.RequestCallback {

            /**
             * Posts a StatsDb built from the wallet alone on the main thread, so the listener is
             * still answered when a request or parse fails.
             */
            override fun onError(exception: Exception) {
                ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
            }

            override fun onSuccess(resultObjects: MutableMap<String, Any?>) {

                // Fewer than three entries means at least one response is absent, so the call is
                // routed to onError rather than reaching the casts below.
                if (resultObjects.size < 3) {
                    return onError(Exception("Something is not parsed. " + resultObjects.values))
                }

                val statsObject = resultObjects[statsUrl] as PelveroStatsResponse
                val workerObject = resultObjects[workersUrl] as WorkerResponse
                val algoObject = resultObjects[algoUrl] as AlgoResponse

                val pelveroWorkers = RealmList<WorkerDb>()
                val jsonParser = JsonParser()
                val workers = workerObject.result.workers
                // Each worker is an untyped row: [0] name, [1] hashrate JSON, [6] algorithm id
                val workerDbs: List<WorkerDb> = workers.map { worker ->
                    val workerItems = worker as List<Any>
                    // JSON numbers arrive as Double, so the id is cast to Double and compared
                    // through toInt. A row value of 3.0 matches the Current entry whose algo is 3;
                    // with no match, algo is null and the worker gets an empty algorithm name.
                    val algoObj = workerItems[6] as Double
                    val algo: Current? =
                        algoObject.result.current.firstOrNull { it.algo == algoObj.toInt() }
                    // The hashrate cell is turned back into text by string concatenation and
                    // reparsed into Hashrate.
                    val hashrate = jsonParser.fromJson("" + workerItems[1], Hashrate::class.java)
                    

                    val hashrateValue = hashrate?.a?.toDouble()
                    // A null field yields 0.0. Otherwise the value is scaled by
                    // FormatUtils.hashMultiplier for the algorithm's suffix, with an empty suffix
                    // passed when no algorithm matched.
                    val hashrateDouble = if (hashrateValue == null) 0.0
                    else FormatUtils.hashMultiplier(algo?.suffix ?: "") * hashrateValue


                    WorkerDb(
                        workerItems[0] as String,
                        algo?.name ?: "",
                        hashrateDouble.toFloat(),
                        StatsDb.Companion.noDataLong,
                        StatsDb.Companion.noDataLong
                    )
                }
                
                pelveroWorkers.addAll(workerDbs)

                // Sum of every stats entry's balance, which becomes the ninth StatsDb argument
                // below.
                var totalHash = 0.0
               
                statsObject.result.stats.forEach { systemStatItem ->
                    totalHash += systemStatItem.balance.toDouble()
                }

                val simpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                // A null payments list gives no transactions. Each time string is parsed in the
                // default locale with the yyyy-MM-dd HH:mm:ss pattern. Unparseable times are
                // reported through the provider's service and replaced by the current time, and an
                // empty TXID is stored as "-".
                val transactions = statsObject.result.payments?.map { payment ->
                    var time: Long
                    try {
                        time = simpleDateFormat.parse(payment.time)!!.time
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mPelveroProvider.service.reportException(null, Exception("Time: ${payment.time}", e))
                        time = System.currentTimeMillis()
                    }
                    TransactionDb(
                        addr, payment.amount.toDouble(),
                        time,
                        if (payment.TXID.isEmpty()) "-" else payment.TXID,
                    )
                } ?: emptyList()

                // The Realm list is built and the transactions saved before onStats is called, all
                // on the main thread, so the save is issued before the listener hears of the new
                // stats.
                ThreadUtil.runOnMainThread {
                    val transactions2 = RealmList<TransactionDb>()
                    transactions2.addAll(transactions)

                    writeToDefaultRealm { realm ->
                        realm.saveTransactions(
                            TransactionsDb(
                                wallet,
                                transactions2
                            )
                        )
                    }

                    statsListener.onStats(
                        StatsDb(
                            System.currentTimeMillis(),
                            wallet.uniqueId,
                            StatsDb.Companion.noDataFloat,
                            StatsDb.Companion.noDataFloat,
                            StatsDb.Companion.noDataInt,
                            StatsDb.Companion.noDataInt,
                            StatsDb.Companion.noDataLong,
                            StatsDb.Companion.noDataLong,
                            totalHash.toFloat(),
                            StatsDb.Companion.noDataFloat,
                            pelveroWorkers,
                        )
                    )
                }
            }
        }

    }

}
