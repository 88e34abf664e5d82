/*
 * Fetches one wallet's account totals from a mining pool's HTTP API and turns the reply into a
 * StatsDb for a StatsListener. requestBalance finds the coin entry for the wallet and puts a
 * single AccountTotal request in a RequestBatch with a callback. AccountTotalRequest unwraps the
 * quoted JSON body before parsing it. AccountTotalListener sums the workers' shares, finds the
 * latest share time, builds WorkerDb rows and posts the result on the main thread. Hashrates go
 * through scaleByCoin.
 */
package fenralia

import android.util.Log
import app.coin.CoinInfo
import app.coin.CoinLookup
import app.coin.StatsListener
import app.format.WalletCoin
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.fenralia.HellominersAccountTotalResponse
import io.realm.RealmList
import json.JsonParser
import app.network.RequestBatch

class FenraliaPoolProvider : WalletCoin() {
    override fun getPool(): Pool
        = Pool("Fenralia.com", "https://fenralia.com")
    override fun getCoinId(): String
        = "FenraliaPoolProvider"
    override fun getLastSyncTime(): Long
        = 1584550000000L

    /**
     * The entry matched for a wallet supplies coin.server, which becomes the currency query
     * parameter and picks the factor in scaleByCoin.
     */
    private val coins = listOf(
        CoinInfo("Ethereum", "ETH", "ETH"),
        CoinInfo("Ethereum Classic", "ETC", "ETC"),
        CoinInfo("Monero", "XMR", "XMR"),
        CoinInfo("Ravencoin", "RVN", "RVN"),
        CoinInfo("Bitcoin Gold", "BTG", "BTG"),
        CoinInfo("Grin-29", "GRIN", "GRIN"),
        CoinInfo("Swap", "XWP", "XWP")
    )

    override fun getWalletTypes(): List<WalletTypeDb>
        = toWalletTypes(coins)


    override fun getWalletAddress(wallet: WalletDb): String? {
        return ""
    }

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        val coin = CoinLookup.findForWallet(coins, wallet, null)

        // With no matching entry, the listener gets an empty StatsDb for the wallet straight away,
        // on the calling thread, and no request is sent.
        if (coin == null) {
            statsListener.onStats(StatsDb(wallet))
            return
        }

        val requests = RequestBatch(wallet)
        // This URL is also the key the listener uses to look up the parsed response in the results
        // map.
        val url = "https://fenralia.com/api/v1?currency=${coin.server}&command=AccountTotal&address=${wallet.addr}"
        val request = AccountTotalRequest(url)
        Log.d("Jumpy", "add object ${HellominersAccountTotalResponse::class.java}")
        request.setResponseClass(HellominersAccountTotalResponse::class.java)
        requests.requests.add(request)
        request.prepare()

        requests.execute(AccountTotalListener(statsListener, wallet, url, this, coin))
    }

    private class AccountTotalRequest internal constructor(url: String) : RequestBatch.Request<HellominersAccountTotalResponse>(url) {
        override fun parseResponse(json: String): HellominersAccountTotalResponse? {
            // the API returns the JSON as a quoted string: strip the quotes and unescape inner quotes
            val response = json.substring(1, json.length - 1)
            val response2 = response.replace("\\\"", "\"")
            val result = JsonParser().fromJson(response2, HellominersAccountTotalResponse::class.java)
            return result
        }
    }

    private class AccountTotalListener(
        val statsListener: StatsListener,
        val wallet: WalletDb,
        val url: String,
        val provider: FenraliaPoolProvider,
        val coin: CoinInfo
    ) : RequestBatch.RequestCallback {

        override fun onError(e: Exception) {
            ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
        }

        override fun onSuccess(results: Map<String, Any?>) {
            // A missing entry or a value of another type is handled like a failed request, so the
            // listener still gets an empty StatsDb.
            if (results[url] == null || results[url] !is HellominersAccountTotalResponse) {
                onError(Exception())
                return
            }

            val response = results[url] as HellominersAccountTotalResponse

            // A null per-worker share count adds zero, and a null worker list gives noDataLong.
            // Example: 10.5 and 4.7 sum to 15.2, which toLong truncates to 15.
            val totalShares = response.Workers?.fold(0.0) { acc, thisworker ->
                acc + (thisworker.TotalShares ?: 0.0)

            }?.toLong() ?: StatsDb.Companion.noDataLong


            // Picks the worker with the largest TimeLastShare, with a null time ranked as
            // noDataDouble. If the list is null or the chosen time is null, the result is
            // noDataLong.
            val lastShare = response.Workers?.maxBy {
                it.TimeLastShare ?: StatsDb.Companion.noDataDouble
            }?.TimeLastShare.let {
                it?.toLong() ?: StatsDb.Companion.noDataLong
            }

            val realmWorkers = RealmList<WorkerDb>()

            // Each worker's hashrate is scaled like the account total, a null name becomes an
            // empty string, and a null worker list adds no rows.
            realmWorkers.addAll(response.Workers?.map { worker ->
                WorkerDb(
                    worker.Worker ?: "",
                    provider.scaleByCoin(coin, worker.CurrentHashrate?.toFloat() ?: 0.0f),
                    worker.TotalShares?.toLong() ?: StatsDb.Companion.noDataLong,
                    worker.TimeLastShare?.toLong() ?: StatsDb.Companion.noDataLong
                )


            } ?: emptyList())

            val currentHashRateStats = provider.scaleByCoin(coin, response.CurrentHashrate?.toFloat() ?: 0.0f)
            var reportedHashStats = response.ReportedHashrate?.toFloat() ?: 0.0f
            // A zero reported rate, which includes a missing one, is stored as noDataFloat rather
            // than scaled. For example, 2.5 for ETH becomes 2500000.
            reportedHashStats = if (reportedHashStats == 0f) StatsDb.Companion.noDataFloat else provider.scaleByCoin(coin, reportedHashStats)

            // The result is posted on the main thread, the same as in onError.
            ThreadUtil.runOnMainThread {
                statsListener.onStats(
                    StatsDb(
                        System.currentTimeMillis(),
                        wallet.uniqueId,
                        currentHashRateStats,
                        reportedHashStats,
                        StatsDb.Companion.noDataInt,
                        StatsDb.Companion.noDataInt,
                        totalShares,
                        lastShare,
                        response.Balance?.toFloat() ?: 0.0f,
                        StatsDb.Companion.noDataFloat,
                        realmWorkers
                    )
                )
            }
        }
    }

    /**
     * Only the ETH, RVN and ETC server codes are multiplied by one million, so 0.35 for RVN gives
     * 350000. Any other code returns the value unchanged.
     */
    fun scaleByCoin(coin: CoinInfo, value: Float): Float {
        return when (coin.server) {
            "ETH", "RVN", "ETC" -> 1000000 * value
            else -> value * 1
        }
    }
}
