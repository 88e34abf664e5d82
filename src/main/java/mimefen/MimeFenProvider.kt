/*
 * Fetches mining statistics for one wallet address from a set of coin-specific pool endpoints and
 * turns the JSON answer into a StatsDb record with per-worker entries. Each wallet is matched to a
 * PoolConfig entry by its type name, which supplies the API base, the site link and the divisor
 * for raw balances. requestBalance builds the stats URL and runs it through a RequestBatch. On the
 * main thread it then passes the StatsListener either buildStatsDb's result or an empty StatsDb
 * when an error or a not-found reply occurs. buildStatsDb relies on parseHashrate for rates with
 * unit suffixes and on getUnits to scale the balance.
 */
package mimefen

import android.util.Log
import app.coin.StatsListener
import app.pool.CryptonoteProvider
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.mimefen.MimefenStatsResponse
import com.google.gson.Gson
import io.realm.RealmList
import app.network.RequestBatch
import java.net.URLEncoder
import java.util.Locale

class MimeFenProvider: CryptonoteProvider() {

    override fun getPool(): Pool {
            return Pool("MimeFen", "https://mimefen.com")
        }

    /**
     * Describes one supported coin: the display name, which doubles as the wallet type name, the
     * site and API base, a price ticker that may be empty, and the number of raw balance units per
     * whole coin.
     */
    private data class PoolConfig(
        val name: String,
        val url: String,
        val apiUrl: String,
        val price: String,
        val balanceCorrector: Long
    )

    /**
     * The order here sets the order of wallet types, and findPool takes the first entry whose name
     * matches, so names must be unique.
     */
    private val pools = listOf(
        PoolConfig(
            "TurtleCoin",
            "https://trtl.mimefen.com",
            "https://trtl.mimefen.com/api",
            "TRTL",
            100
        ),
        PoolConfig(
            "Citadel",
            "https://ctl.mimefen.com",
            "https://ctl.mimefen.com/api",
            "",
            100_000_000
        ),
        PoolConfig(
            "uPlexa",
            "https://upx.mimefen.com",
            "https://upx.mimefen.com/api",
            "",
            100
        ),
        PoolConfig(
            "Loki",
            "https://loki.mimefen.com",
            "https://loki.mimefen.com/api",
            "LOKI",
            1_000_000_000
        ),
        PoolConfig(
            "Alloy",
            "https://xao.mimefen.com",
            "https://xao.mimefen.com/api",
            "XAO",
            1_000_000_000_000
        )
    )

    /**
     * Every wallet type is built from the coin name and price ticker, with false passed for all
     * entries.
     */
    override fun getWalletTypes(): List<WalletTypeDb> =
        pools.map { WalletTypeDb(it.name, false, it.price) }

    override fun getApiUrl(walletDb: WalletDb): String {
        // Uses the pool's site link when the wallet's type name matches no entry.
        return findPool(walletDb)?.apiUrl ?: pool.url
    }

    override fun getUnits(walletDb: WalletDb): Long {
        // An entry with 1_000_000_000 turns a raw balance of 2_500_000_000 into 2.5 in
        // buildStatsDb, and unmatched wallets also use 1_000_000_000.
        return findPool(walletDb)?.balanceCorrector ?: 1_000_000_000
    }

    override fun getSiteUrl(walletDb: WalletDb): String {
        return findPool(walletDb)?.url ?: pool.url
    }

    override fun getCoinId(): String =
        "Mine2getherPoolProvider"

    override fun getLastSyncTime(): Long {
        return 1574711753000L
    }

    /**
     * Only the first two space-separated tokens count. For "12.5 KH" the parts are 12.5 and KH,
     * and the lowercased "kh" gives a multiplier of 1_000, so the result is 12500.0. An unknown
     * unit such as "H" multiplies by 1, and text that does not parse is caught and yields 0.0.
     */
    fun parseHashrate(hashrate: String): Double {
        try {
            val list = hashrate.split(" ")
            return when (list.size) {
                // With no space in the string, the whole string must be a number.
                1 -> hashrate.toDouble()
                else -> {
                    val multiplier: Long = when (list[1].toLowerCase(Locale.getDefault())) {
                        "kh" -> 1_000
                        "mh" -> 1_000_000
                        "gh" -> 1_000_000_000
                        "th" -> 1_000_000_000_000
                        "ph" -> 1_000_000_000_000_000
                        else ->
                            1
                    }
                    (list[0]).toDouble()*multiplier
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0.0
    }



    /**
     * Besides building the snapshot stamped with the current time, this stores the response's
     * payments before returning.
     */
    fun buildStatsDb(statsResponse: MimefenStatsResponse, walletDb: WalletDb): StatsDb {
        val workers = RealmList<WorkerDb>()
        // Workers come from the chart intervals. Entries with no intervals and the "Total" series
        // are dropped, each worker uses only its first interval, and workers whose parsed hashrate
        // is 0 are removed at the end. A null chart list gives no workers.
        workers.addAll(
            statsResponse.charts?.interval?.filter { it.intervals?.isNotEmpty() == true }
                ?.filter { it.name != "Total" }
                ?.map {
                    val interval = it.intervals?.firstOrNull()
                    // A valid-share count of exactly 0.0 becomes StatsDb's default value instead
                    // of 0.
                    val validShares: Long? = when {
                        interval?.sharesvalid == 0.0 -> StatsDb.defaultLong()
                        interval == null -> null
                        else -> interval.sharesvalid.toLong()
                    }
                    WorkerDb(
                        it.name,
                        parseHashrate(interval?.hashrate?.toString() ?: "0 H").toFloat(),
                        validShares ?: 0L,
                        it.last_share_time?.toLong() ?: StatsDb.defaultLong()
                    )
                }?.filter { wr -> wr.currentHashrate != 0.0F } ?: listOf())

        val currentHashrate = parseHashrate(statsResponse.stats.hashrate ?: "0 H").toFloat()
        val validShares = statsResponse.stats.hashes?.toLong() ?: StatsDb.defaultLong()
        val lastShareTime = statsResponse.stats.lastShare?.toLong() ?: StatsDb.defaultLong()
        var balance = 0.0F
        // Balance text that is not numeric leaves the balance at 0.
        try {
            balance = statsResponse.stats.balance?.toFloat() ?: 0F
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only positive balances are divided by the coin's units, so zero or negative values stay
        // as read.
        if (balance > 0) {
            balance /= getUnits(walletDb)
        }

        storePayments(statsResponse.payments ?: listOf(), walletDb)

        return StatsDb(
            System.currentTimeMillis(),
            walletDb.uniqueId,
            currentHashrate,
            StatsDb.defaultFloat(),
            StatsDb.defaultFloat().toInt(),
            StatsDb.defaultFloat().toInt(),
            validShares,
            lastShareTime,
            balance,
            StatsDb.defaultFloat(),
            workers
        )
    }

    override fun requestBalance(walletDb: WalletDb, statsListener: StatsListener) {
        var addr = walletDb.addr

        // An address containing "+" or "." is percent-encoded for the query string. If encoding
        // throws, the raw address is used.
        if (addr.contains("+") || addr.contains(".")) {
            try {
                addr = URLEncoder.encode(addr, "UTF-8")
            } catch (ex: Exception) {
            }
        }

        val url = getApiUrl(walletDb) + "/stats_address?address=" + addr
        // This is set inside parseResponse and read later in onSuccess, so the callback can tell a
        // not-found answer from real stats.
        var notFound = false
        val requestBatch = RequestBatch(walletDb)
        val request: RequestBatch.Request<MimefenStatsResponse> =
            object : RequestBatch.Request<MimefenStatsResponse>(url) {
                override fun parseResponse(json: String): MimefenStatsResponse? {
                    // An unknown address is answered with this body instead of stats
                    return if (json == "{\"error\":\"Not found\"}") {
                        notFound = true
                        null
                    } else {
                        Gson().fromJson(json, MimefenStatsResponse::class.java)
                    }
                }
            }
        Log.d("Jumpy", "add object " + MimefenStatsResponse::class.java)
        request.setResponseClass(MimefenStatsResponse::class.java)
        requestBatch.requests.add(request)
        request.prepare()

        requestBatch.execute(object : RequestBatch.RequestCallback {
            override fun onError(e: Exception) {
                ThreadUtil.runOnMainThread {
                    // On a request error the listener still gets exactly one callback, carrying an
                    // empty StatsDb for the wallet.
                    statsListener.onStats(StatsDb(walletDb))
                }
            }

            override fun onSuccess(resultObjects: Map<String, Any>) {
                ThreadUtil.runOnMainThread {
                    // The wallet record may no longer be valid when this runs on the main thread,
                    // so an empty result is sent instead of reading it.
                    if (!walletDb.isValid) {
                        statsListener.onStats(StatsDb(walletDb))
                        return@runOnMainThread
                    }
                    if (notFound) {
                        ThreadUtil.runOnMainThread {
                            statsListener.onStats(StatsDb(walletDb))
                        }
                        return@runOnMainThread
                    }
                    try {
                        // Results are keyed by request URL, so this must be the same string that
                        // was passed to Request.
                        val statsResponse = resultObjects.get(url) as (MimefenStatsResponse)
                        val statsDb = buildStatsDb(statsResponse, walletDb)
                        statsListener.onStats(statsDb)
                    } catch (e: Exception) {
                        // Parse or cast failures are reported through service with the coin id,
                        // and the listener still receives an empty StatsDb.
                        e.printStackTrace()
                        service.reportException(null, Exception("$coinId. Failed to parse object. ", e))
                        statsListener.onStats(StatsDb(walletDb))

                    }
                }

            }
        })

    }

    /**
     * The match on the type name is exact and case-sensitive, and the result is null when no entry
     * matches.
     */
    private fun findPool(walletDb: WalletDb) : PoolConfig? {
        return pools.firstOrNull { it.name == walletDb.typeName }
    }

}
