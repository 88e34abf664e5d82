/*
 * Turns the pool's profile response into a StatsDb for one wallet and always delivers it on the
 * main thread. A batch error and a missing result entry both send StatsDb(wallet), so the listener
 * is called either way. On success, each device becomes a WorkerDb and devices with zero hashrate
 * are dropped. The total hashrate and the confirmed and unconfirmed balances are filled in, the
 * balances scaled through the provider's toCoinAmount. Every other figure uses a StatsDb no-data
 * constant.
 */
package app.dalreto

import app.coin.StatsListener
import app.util.ThreadUtil

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreto.DalretoDataResponse

import io.realm.RealmList

import java.text.SimpleDateFormat
import java.util.Locale

import app.network.RequestBatch

class StatsResponseHandler constructor(private val listener: StatsListener, private val wallet: WalletDb, private val url: String, private val provider: DalretoProvider) : RequestBatch.RequestCallback {

    override fun onError(exception: Exception) {
        ThreadUtil.runOnMainThread { listener.onStats(StatsDb(wallet)) }
    }

    override fun onSuccess(resultObjects: Map<String, Any>) {
        // The lookup uses the url the request was built with, which is the key for its parsed
        // result.
        if (resultObjects.get(url) == null) {
            ThreadUtil.runOnMainThread { listener.onStats(StatsDb(wallet)) }
            return
        }
        val response = resultObjects.get(url) as DalretoDataResponse
        val workers = RealmList<WorkerDb>()

        // only workers with a non-zero hashrate are kept
        workers.addAll(
                (response.devices.map({ worker ->
                    var lastTimestamp: Long = 0
                    try {
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                        // A null or malformed lastShare throws here and is handled by the catch
                        // below.
                        val date = simpleDateFormat.parse(worker.lastShare)
                        lastTimestamp = date.time
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A device whose last-share time cannot be parsed is stamped with the
                        // current time rather than being skipped.
                        val reportedTimestamp = System.currentTimeMillis()
                        // validShares passes through Float to Long, so any fraction is dropped,
                        // e.g. 12.7 gives 12.
                        val workerDb = WorkerDb(worker.name, worker.hashrate.toFloat(), worker.validShares.toFloat().toLong(), reportedTimestamp)
                        return@map workerDb
                    }

                    return@map WorkerDb(worker.name, worker.hashrate.toFloat(), worker.validShares.toFloat().toLong(), lastTimestamp)
                })).filter({ w -> w.currentHashrate!= 0f }))
        // The arguments are positional: fetch time, wallet id and total hashrate, then four
        // no-data fields, then the confirmed and unconfirmed balances and the workers.
        ThreadUtil.runOnMainThread {     listener.onStats(StatsDb(
                System.currentTimeMillis(),
                wallet.uniqueId,
                response.total_hashrate.toFloat(),
                StatsDb.Companion.noDataFloat,
                StatsDb.Companion.noDataInt,
                StatsDb.Companion.noDataInt,
                StatsDb.Companion.noDataLong,
                StatsDb.Companion.noDataLong,
                provider.toCoinAmount(response.balance.confirmed), provider.toCoinAmount(response.balance.unconfirmed),

                workers
        ))}

    }


}
