/*
 * Fetches Nimiq mining stats for a wallet from the Bratanor pool API and delivers them to a
 * StatsListener on the main thread. requestBalance URL-encodes the address, runs a one-request
 * RequestBatch, and reads the parsed BratanorDataResponse back out of the result map using the
 * request URL as the key. From the device list it derives the active workers and the total
 * hashrate, and it scales the balance with convertBalance. A missing result or an error produces
 * an empty StatsDb(wallet) instead, so the listener always gets a callback.
 */
package app.bratanor

import android.util.Log
import app.coin.StatsListener
import app.format.WalletCoin
import app.network.RequestBatch
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.bratanor.BratanorDataResponse
import io.realm.RealmList
import java.net.URLEncoder

class BratanorIoPoolProvider : WalletCoin() {

    override fun getCoinId(): String
        = "BratanorIoPoolProvider"

    override fun getWalletTypes(): List<WalletTypeDb>
        = listOf(WalletTypeDb("Nimiq", false, "NIM"))

    override fun getPool(): Pool
        = Pool("Bratanor.io", "https://bratanor.io")

    /**
     * Always returns the general dashboard page; the wallet's address is not part of the link.
     */
    override fun getWalletAddress(wallet: WalletDb): String {
        return "https://bratanor.io/#/dashboard"
    }

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        val address: String = encodeAddress(wallet.addr)
        val url = "https://api.bratanor.io/user?address=$address"
        val requestBatch = RequestBatch(wallet.uniqueId)
        val requestUser = RequestBatch.Request<BratanorDataResponse>(url)
        Log.d("Jumpy", "add object ${BratanorDataResponse::class.java}")
        requestUser.setResponseClass(BratanorDataResponse::class.java)
        requestBatch.requests.add(requestUser)
        requestUser.prepare()
        requestBatch.execute(object : RequestBatch.RequestCallback {
            override fun onSuccess(resultObjects: Map<String, Any>) {
                // The batch keys parsed results by request URL, so this lookup must use the same
                // url string the request was built with.
                if (resultObjects[url] == null) {
                    ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
                } else {
                    val data = resultObjects[url] as BratanorDataResponse
                    var totalHashrate = 0f
                    var lastBlock: Long = 0;
                    data.result.devices_new?.let {
                        // lastBlock is the newest block any device took part in; it stays 0 when
                        // the device list is null or empty.
                        lastBlock = it.maxByOrNull { d -> d.last_block_involved }?.last_block_involved?.toLong() ?: 0L
                    }

                    // For example, with lastBlock 100, a device last seen at block 95 is kept (100
                    // − 95 = 5), while one seen at block 94 is dropped.
                    val workers = RealmList<WorkerDb>()
                    // Only devices seen within the last 5 blocks count as active workers
                    val workerDbList = data.result.devices_new?.filter {
                        (lastBlock - it.last_block_involved.toLong()) <= 5
                    }?.map {
                        // The total is summed before the zero-hashrate filter below, but devices
                        // at zero add nothing, so it still equals the sum of the workers that are
                        // kept.
                        totalHashrate += it.hashes_per_second.toFloat()
                        val workerDb = WorkerDb(
                            it.device_id.toString(),
                            it.hashes_per_second.toFloat(),
                            it.shares.toLong(),
                            StatsDb.Companion.getNoDataLong()
                        )
                        workerDb
                    }?.filter {
                        // Removes recently seen devices that report no hashrate, so they are not
                        // listed as workers.
                        it.currentHashrate != 0f
                    }
                    workers.addAll(workerDbList ?: listOf())
                    ThreadUtil.runOnMainThread {
                        // Only the hashrate, balance and workers come from the response; every
                        // other field is filled with the no-data marker.
                        val stats = StatsDb(
                            System.currentTimeMillis(),
                            wallet.uniqueId,
                            totalHashrate,
                            StatsDb.Companion.getNoDataFloat(),
                            StatsDb.Companion.getNoDataInt(),
                            StatsDb.Companion.getNoDataInt(),
                            StatsDb.Companion.getNoDataLong(),
                            StatsDb.Companion.getNoDataLong(),
                            convertBalance(data.result.balance),
                            StatsDb.Companion.getNoDataFloat(),
                            workers
                        )
                        statsListener.onStats(stats)
                    }
                }
            }

            override fun onError(exception: Exception) {
                // Any failure still reports an empty stats object, so the caller is not left
                // waiting for a result.
                ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
            }
        })
    }

    /**
     * Divides the raw balance by 100000, so 250000 becomes 2.5, and a null balance gives 0.
     */
    fun convertBalance(balance2: Double?): Float {
        return if (null == balance2) {
            0f
        } else (balance2 / 100000f).toFloat()
    }

    fun encodeAddress(address: String): String {
        return try {
            // A literal '+' in the input is encoded as %2B, so every '+' left in the encoded
            // output came from a space; this turns those into %20.
            URLEncoder.encode(address, "UTF-8").replace("\\+".toRegex(), "%20")
        } catch (e: Exception) {
            // If encoding throws, the raw address is used unchanged in the URL.
            address
        }
    }
}
