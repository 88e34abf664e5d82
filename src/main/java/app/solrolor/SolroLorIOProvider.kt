/*
 * Fetches mining statistics for wallets on several coin pools that share one provider, and turns
 * each pool's JSON reply into a StatsDb record. CoinLookup.findForWallet picks the pools entry for
 * a wallet. getApiUrl, getWalletAddress and getUnits all derive from that one match, falling back
 * to pool.url or a divisor of 1. requestBalance sends a single-request RequestBatch, and its
 * callback moves to the main thread. There it parses hashrates, workers and balance, stores
 * payments and passes the result to the StatsListener. Each failure branch in the callback still
 * calls onStats, with an empty StatsDb built from the wallet.
 */
package app.solrolor

import android.util.Log
import app.coin.CoinInfo
import app.coin.CoinLookup
import app.coin.StatsListener
import app.network.RequestBatch
import app.pool.CryptonoteProvider
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.luckypoolio.SolroLorIODataResponse
import io.realm.RealmList
import java.net.URLEncoder
import json.JsonParser

class SolroLorIOProvider : CryptonoteProvider() {
    /**
     * Lookups by CoinLookup.findForWallet run over this list, so its entries decide which API
     * server and which balanceCorrector a wallet gets.
     */
    private val pools = listOf( // Boolberry,Purk,Safex Cash,Caliber,Graft,X-Cash,Wownero,Haven,Ryo,Swap,BitTube,CitiCash,Conceal,Zano
        CoinInfo("Boolberry", "BBR", "https://bbr.solrolor.io/api", false, 1E12, "h/s"),
        CoinInfo("Purk", "PURK", "https://purk.solrolor.io/api", false, 1E06, "h/s"),
        CoinInfo("Safex Cash", "", "https://safex.solrolor.io/api", false, 1E10, "h/s"),
        CoinInfo("Caliber", "", "https://caliber.solrolor.io/api", false, 1E12, "h/s"),
        CoinInfo("Graft", "GRFT", "https://graft.solrolor.io/api", false, 1E10, "h/s"),
        CoinInfo("X-Cash", "", "https://xcash.solrolor.io/api", false, 1E06, "h/s"),
        CoinInfo("Wownero", "", "https://wownero.solrolor.io/api", false, 1E11, "h/s"),
        CoinInfo("Haven", "XHV", "https://xhv-api.solrolor.io/api", false, 1E12, "h/s"),
        CoinInfo("Ryo", "RYO", "https://ryo.solrolor.io/api", false, 1E09, "h/s"),
        CoinInfo("Swap", "", "https://swap2.solrolor.io/api", false, 1E12, "h/s"),
        CoinInfo("BitTube", "TUBE", "https://bittube.solrolor.io/api", false, 1E08, "h/s"),
        CoinInfo("CitiCash", "", "https://citicash.solrolor.io/api", false, 1E09, "h/s"),
        CoinInfo("Conceal", "CNL", "https://conceal.solrolor.io/api", false, 1E06, "h/s"),
        CoinInfo("Zano", "ZANO", "https://zano.solrolor.io/api", false, 1E12, "h/s")
    )

    override fun getPool(): Pool =
        Pool("SolroLor.IO", "https://solrolor.io")

    override fun getWalletTypes(): List<WalletTypeDb> =
        toWalletTypes(pools)

    /**
     * Only a trailing "/api" is swapped, so a server ending in ".../api" becomes ".../miner-stats"
     * and any other server string is returned as it is; with no matching coin the result is
     * pool.url.
     */
    override fun getWalletAddress(wallet: WalletDb): String {
        return CoinLookup.findForWallet(pools, wallet, null)?.server?.replace(Regex("/api$"), "/miner-stats") ?: pool.url
    }

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        var addr: String = wallet.addr
        // Only addresses containing "+" or "." are URL-encoded before going into the query string;
        // if encoding throws, the raw address is kept.
        if (addr.contains("+") || addr.contains(".")) {
            try {
                addr = URLEncoder.encode(addr, "UTF-8")
            }
            catch (e: Exception) {
            }
        }
        val url = "${getApiUrl(wallet)}/stats_address?address=$addr"
        // parseResponse sets this and onSuccess reads it later, so parsing must finish before the
        // callback for the not-found branch to apply.
        var notFound = false
        val batch = RequestBatch(wallet.uniqueId)
        val request = object : RequestBatch.Request<SolroLorIODataResponse>(url) {
            override fun parseResponse(response: String): SolroLorIODataResponse? {
                // Only this exact body counts as an unknown address; no JSON parse is tried and
                // null is returned in its place.
                if (response == "{\"error\":\"Not found\"}") {
                    notFound = true
                    return null
                }
                val gson = JsonParser()
                return gson.fromJson(response, SolroLorIODataResponse::class.java)
            }
        }
        Log.d("Jumpy", "add object ${SolroLorIODataResponse::class.java}")
        request.setResponseClass(SolroLorIODataResponse::class.java)
        batch.requests.add(request)
        request.prepare()
        batch.execute(object : RequestBatch.RequestCallback {
            override fun onSuccess(resultObjects: Map<String, Any>) {
                ThreadUtil.runOnMainThread {
                    // A Realm object that has been deleted, or whose Realm was closed, reports
                    // isValid as false, so this is checked before any wallet field is read.
                    if (wallet.isValid) {
                        if (notFound) {
                            ThreadUtil.runOnMainThread {
                                statsListener.onStats(StatsDb(wallet))
                            }
                            return@runOnMainThread
                        }
                        try {
                            // Batch results are keyed by request URL, so this must be the same
                            // string passed to Request.
                            val response = resultObjects[url] as SolroLorIODataResponse
                            var hashRate = 0f
                            var hashCount: Long = 0
                            var lastShareTime: Long = 0
                            var balance = 0f
                            val payoutBalance = StatsDb.defaultFloat()
                            val statsRewardHistory = StatsDb.defaultFloat()
                            val storeStats = StatsDb.defaultFloat().toInt()
                            val workers =
                                RealmList<WorkerDb>()
                            // Each worker's lastHash is multiplied by 1000, turning seconds into
                            // milliseconds, so 1700 becomes 1700000; a null workers list adds no
                            // workers.
                            workers.addAll(response.workers?.map { wro ->
                                WorkerDb(
                                        wro.name,
                                        wro.minerAgent,
                                        parseHashrate(wro.hashRate),
                                        StatsDb.defaultLong(),
                                        wro.lastHash.toLong() * 1000
                                )
                            } ?: emptyList())
                            // A bad overall hashrate string leaves hashRate at 0 and parsing goes
                            // on with the other fields.
                            try {
                                hashRate = parseHashrate(response.stats.hashrate)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            hashCount = response.stats.hashes.toLong()
                            lastShareTime = response.stats.lastShare.toLong()
                            balance = response.stats.balance.toFloat()
                            // Only positive balances are divided by getUnits, so zero or negative
                            // raw values pass through unchanged; a raw 5E11 with a divisor of
                            // 1000000000000 gives 0.5.
                            if (balance > 0f) {
                                balance /= getUnits(wallet)
                            }
                            storePayments(response.payments, wallet)
                            val stats = StatsDb(
                                    System.currentTimeMillis(), wallet.uniqueId, hashRate, payoutBalance, storeStats, storeStats, hashCount, lastShareTime,
                                    balance, statsRewardHistory, workers
                            )
                            statsListener.onStats(stats)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            service.reportException(null, Exception("$coinId. Failed to parse object. ", e))
                            statsListener.onStats(StatsDb(wallet))
                        }
                    } else {
                        statsListener.onStats(StatsDb(wallet))
                    }
                }
            }

            override fun onError(exception: Exception) {
                ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
            }
        })
    }

    override fun getCoinId(): String =
        "SolroLorIOPoolProvider"

    /**
     * requestBalance appends "/stats_address" to this root; with no matching coin it falls back to
     * pool.url.
     */
    override fun getApiUrl(wallet: WalletDb): String {
        return CoinLookup.findForWallet(pools, wallet, null)?.server ?: pool.url
    }

    override fun getSiteUrl(wallet: WalletDb): String {
        return ""
    }

    override fun getLastSyncTime(): Long =
        1588300000000L

    /**
     * Reads the number before the first space and scales it by the suffix, so "1.5 KH" gives 1500
     * and "2 MH" gives 2000000. A string with no known suffix keeps its bare number. Any parse
     * failure is reported and gives 0.
     */
    fun parseHashrate(hashrate: String): Float {
        return try {
            val multiplier: Long = if (hashrate.endsWith("TH")) 1000000000000L
            else if (hashrate.endsWith("GH")) 1000000000L
            else if (hashrate.endsWith("MH")) 1000000L
            else if (hashrate.endsWith("KH")) 1000
            else 1
            hashrate.split(" ")[0].toFloat() * multiplier
        } catch (e: Exception) {
            e.printStackTrace()
            service.reportException(null, Exception("$coinId. Failed to parse hashrate: $hashrate", e))
            0f
        }
    }

    /**
     * The matched coin's balanceCorrector is truncated to a Long. With no match it is 1, which
     * leaves balances unchanged.
     */
    override fun getUnits(wallet: WalletDb): Long {
        return (CoinLookup.findForWallet(pools, wallet, null)?.balanceCorrector ?: 1.0).toLong()
    }
}
