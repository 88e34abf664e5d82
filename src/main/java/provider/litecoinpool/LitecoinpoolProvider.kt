/*
 * Fetches a Litecoinpool.org account's stats by API key and turns the parsed response into a
 * StatsDb for a StatsListener. requestBalance builds a one-request RequestBatch, and
 * LitecoinpoolBatchListener later looks up the parsed result under the same URL string. The
 * listener scales hashrates, builds worker records, saves network info to Realm when the response
 * carries both pool and network sections, and then delivers stats on the main thread. Each failure
 * or missing-data path delivers StatsDb(wallet) instead.
 */
package provider.litecoinpool

import android.content.Context
import android.util.Log
import app.coin.StatsListener
import app.format.WalletCoin
import app.network.RequestBatch
import app.realm.saveNetworkInfo
import app.realm.writeToDefaultRealm
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.litecoinpool.LitecoinpoolDataResponse
import io.realm.RealmList

class LitecoinpoolProvider : WalletCoin() {
    override fun getPool(): Pool {
        return Pool("Litecoinpool.org", "https://www.litecoinpool.org")
    }

    override fun getCoinId(): String {
        return "LitecoinpoolProvider"
    }

    override fun getWalletTypes(): List<WalletTypeDb> {
        return listOf(
                WalletTypeDb("Litecoin", false, "LTC")
        )
    }

    override fun getAddressLine(context: Context): IdLine {
        // The wallet's addr field holds this API key, as both URLs below show.
        return IdLine("API_Key", "")
    }

    override fun getWalletAddress(wallet: WalletDb): String {
        // This link asks for the HTML format of the same API, while the data request in
        // requestBalance has no format parameter.
        return "https://www.litecoinpool.org/api?format=html&api_key=${wallet.addr}"
    }

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        // This exact string is also handed to the listener, which uses it as the key into the
        // result map, so both uses must stay identical.
        val url = "https://www.litecoinpool.org/api?api_key=" + wallet.addr
        val requestBatch = RequestBatch(wallet.uniqueId)
        val request = RequestBatch.Request<LitecoinpoolDataResponse>(url)
        Log.d("Jumpy", "add object ${LitecoinpoolDataResponse::class.java}")
        // The response class is set before prepare and execute so that the result arrives as
        // LitecoinpoolDataResponse, which onSuccess casts to.
        request.setResponseClass(LitecoinpoolDataResponse::class.java)
        requestBatch.requests.add(request)
        request.prepare()
        requestBatch.execute(LitecoinpoolBatchListener(statsListener, wallet, url, this))
    }

    class LitecoinpoolBatchListener(private val statsListener: StatsListener, private val wallet: WalletDb, private val url: String, private val provider: LitecoinpoolProvider) : RequestBatch.RequestCallback {
        override fun onError(exception: Exception) {
            // Even on failure the listener gets a StatsDb built from the wallet alone, posted to
            // the main thread like the success path.
            ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
        }

        override fun onSuccess(resultObjects: Map<String, Any>) {
            when {
                // A missing entry for the URL is treated like a failure and yields the same
                // wallet-only stats.
                resultObjects[url] == null -> ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
                else -> {
                    val dataResponse = resultObjects[url] as LitecoinpoolDataResponse
                    when {
                        dataResponse.user == null -> ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
                        else -> {

                            // Hash rates are multiplied by 1000, so a user hash_rate of 250
                            // becomes 250000f. A missing user rate becomes -1f, while missing pool
                            // or network rates use noDataDouble.
                            val currentHashrateLong = dataResponse.user.hash_rate?.toFloat()?.times(1000) ?: -1f
                            val netHashrate = dataResponse.network?.hash_rate?.times(1000) ?: StatsDb.Companion.noDataDouble
                            val poolHashrate = dataResponse.pool?.hash_rate?.times(1000) ?: StatsDb.Companion.noDataDouble
                            val unpaidLong = dataResponse.user.unpaid_rewards?.toFloat() ?: -1f
                            val paidLong = dataResponse.user.paid_rewards?.toFloat() ?: -1f

                            val dbWorkers: RealmList<WorkerDb> = RealmList()
                            val responseWorkers: ArrayList<WorkerDb>? = dataResponse.workers?.map {
                                var workerName: String = try {
                                    // The worker name is the text after the first dot: "user.rig1"
                                    // gives "rig1". With no dot, indexOf returns -1, so
                                    // substring(0) keeps the whole key. A key ending in a dot
                                    // fails the length check and is also kept whole.
                                    val splitIndex = it.key.indexOf('.')
                                    if (splitIndex + 1 < it.key.length) {
                                        it.key.substring(splitIndex + 1)
                                    } else {
                                        it.key
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    provider.getService().reportException(null, Exception("${provider.getCoinId()}. Can not parse name: ${it.key}"))
                                    it.key
                                }
                                // A valid_shares value that cannot be converted is reported
                                // through the service and replaced by noDataLong, so one bad
                                // worker does not abort the mapping.
                                val sharesCount: Long = try {
                                    it.value?.valid_shares?.toLong() ?: StatsDb.Companion.noDataLong
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    provider.getService().reportException(null, Exception("${provider.getCoinId()}. Can not shares count: ${it.value?.valid_shares}"))
                                    StatsDb.Companion.noDataLong
                                }

                                // A missing worker hash rate becomes 0f, which makes the filter
                                // below drop that worker.
                                val workerHashRate = it.value?.hash_rate?.toFloat()?.times(1000) ?: 0f
                                val lastSeenWorker: Long = it.value?.last_share_time?.toLong() ?: StatsDb.Companion.noDataLong
                                WorkerDb(workerName, workerHashRate, sharesCount, lastSeenWorker)
                            }?.toCollection(ArrayList())
                            // Only workers with a non-zero current hashrate are stored. If the
                            // response has no workers map, the list stays empty.
                            dbWorkers.addAll(responseWorkers?.filter { workerValue -> workerValue.currentHashrate != 0f }
                                    ?: emptyList())

                            ThreadUtil.runOnMainThread {
                                //network info is saved in a realm transaction
                                if (dataResponse.pool != null && dataResponse.network != null) {
                                    writeToDefaultRealm {
                                        it.saveNetworkInfo(NetworkInfoDb(providerId = wallet.providerId, typeName = wallet.typeName, poolHashrate = poolHashrate, netHashrate = netHashrate, difficulty = dataResponse.network.difficulty ?: StatsDb.Companion.noDataDouble))
                                    }
                                }


                                // The timestamp is taken when the stats are built on the main
                                // thread. Fields this API does not supply are filled with the
                                // noData markers.
                                val stats = StatsDb(System.currentTimeMillis(), wallet.uniqueId, currentHashrateLong,
                                        StatsDb.Companion.noDataFloat, StatsDb.Companion.noDataInt, StatsDb.Companion.noDataInt, StatsDb.Companion.noDataLong,
                                        StatsDb.Companion.noDataLong,
                                        unpaidLong,
                                        paidLong,
                                        dbWorkers)

                                // The listener is called after the Realm write above has run, on
                                // the same main-thread pass.
                                statsListener.onStats(stats)

                            }

                        }
                    }
                }
            }
        }
    }
}
