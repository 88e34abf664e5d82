/*
 * Fetches per-address mining stats for a Monero wallet from a pool's stats_address endpoint and
 * turns them into a StatsDb handed to a StatsListener. requestBalance builds the URL from
 * getApiUrl, wraps it in a single-request RequestBatch whose parser flags the pool's not-found
 * body, then executes the batch. The callbacks post to the main thread and either call toStatsDb
 * or send an empty StatsDb(wallet). toStatsDb maps workers and totals, converting hashrate strings
 * with parseHashrate and scaling the balance by getUnits. The statsNotFound flag is shared between
 * the parser and the success callback, so the parser has to run before onSuccess reads it.
 */
package app.welririx

import android.util.Log
import app.coin.StatsListener
import app.pool.CryptonoteProvider
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.welririx.WebWmrpoolEuStatsResponse
import io.realm.RealmList
import json.JsonParser
import app.network.RequestBatch
import java.net.URLEncoder

class WelririxProvider : CryptonoteProvider() {

    override fun getPool(): Pool = Pool("WELRIRIX.EU", "https://web.welririx.eu")

    override fun getCoinId(): String = "WelririxProvider"

    override fun getLastSyncTime(): Long =
        1576587000000

    override fun getWalletTypes(): List<WalletTypeDb> =
        listOf(WalletTypeDb("Monero", false, "XMR"))

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {

        var addrUrl = wallet.addr
        // Only addresses containing '+' or '.' are URL-encoded; if encoding throws, the raw
        // address is used unchanged.
        if (addrUrl.contains("+") || addrUrl.contains(".")) {
            try {
                addrUrl = URLEncoder.encode(addrUrl, "UTF-8")
            } catch (e: Exception) {
            }
        }


        val url = "${getApiUrl(wallet)}/stats_address?address=$addrUrl"

        // Set by parseResponse and read later in onSuccess, because a not-found reply yields a
        // null result plus this flag instead of a parsed object.
        var statsNotFound = false
        val batch = RequestBatch(wallet.uniqueId)
        val request = object : RequestBatch.Request<WebWmrpoolEuStatsResponse>(
            url
        ) {
            override fun parseResponse(response: String): WebWmrpoolEuStatsResponse? {
                // The pool answers with this body for an unknown address
                return if (response == "{\"error\":\"Not found\"}") {
                    statsNotFound = true
                    null
                } else {
                    JsonParser().fromJson(response, WebWmrpoolEuStatsResponse::class.java)
                }
            }
        }
        Log.d("Jumpy", "add object " + WebWmrpoolEuStatsResponse::class.java)
        request.setResponseClass(WebWmrpoolEuStatsResponse::class.java)
        batch.requests.add(request)
        request.prepare()

        // Every path (error, not-found, invalid wallet or parse failure) ends with
        // statsListener.onStats on the main thread, sending an empty StatsDb(wallet) whenever real
        // stats cannot be built.
        batch.execute(object : RequestBatch.RequestCallback {
            override fun onError(e: Exception) {
                ThreadUtil.runOnMainThread {
                    statsListener.onStats(StatsDb(wallet))
                }
            }

            override fun onSuccess(result: Map<String, Any>) {

                ThreadUtil.runOnMainThread {

                    // A wallet that is no longer valid gets an empty StatsDb and its result is not
                    // read.
                    if (wallet.isValid()) {
                        if (statsNotFound) {
                            ThreadUtil.runOnMainThread {
                                statsListener.onStats(StatsDb(wallet))
                            }
                            return@runOnMainThread
                        }

                        val stats: StatsDb
                        try {
                            // The batch keys results by request URL, so this lookup must use the
                            // same string passed to Request.
                            val statsResponse = result[url] as WebWmrpoolEuStatsResponse
                            // A failed cast lands in the catch below, and so does a null entry
                            // left by the parser, since casting null to a non-null type throws.
                            stats = toStatsDb(statsResponse, wallet)


                            statsListener.onStats(stats)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            service.reportException(
                                null,
                                java.lang.Exception("$coinId. Failed to parse object. ", e)
                            )

                            statsListener.onStats(StatsDb(wallet))
                        }
                    } else {
                        statsListener.onStats(StatsDb(wallet))
                    }
                }
            }
        })
    }

    override fun getApiUrl(wallet: WalletDb): String {
        return "https://web.welririx.eu:8119"
    }

    /**
     * Divisor that toStatsDb uses to turn the pool's atomic balance into whole coins.
     */
    override fun getUnits(wallet: WalletDb): Long {
        return 1000000000000
    }

    override fun getSiteUrl(wallet: WalletDb): String {
        return "https://web.welririx.eu"
    }

    /**
     * Reads the first space-separated token as a number and multiplies it by the unit suffix
     * matched case-insensitively at the end of the string, so "12.5 KH" gives 12.5 * 1000 = 12500.
     * A string without a known suffix keeps a factor of 1, and any parse failure returns 1F, not
     * 0.
     */
    fun String.parseHashrate() : Float {
        var res = 1F
        try {
            val power = if (endsWith("th", true)) {
                1_000_000_000_000F
            } else if (endsWith("gh", true)) {
                1_000_000_000F
            } else if (endsWith("mh", true)) {
                1_000_000F
            } else if (endsWith("kh", true)) {
                1_000F
            } else {
                1F
            }

            res = split(" ").first().toString().toFloat() * power
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return res
    }

    fun toStatsDb(
        statsResponse: WebWmrpoolEuStatsResponse,
        wallet: WalletDb
    ): StatsDb {
        val totalHashrate: Float
        val totalHashes: Long
        val lastShare: Long
        val balance: Float

        val workers = RealmList<WorkerDb>()

        // A missing worker hashrate maps to 0F and that worker is dropped. Duplicate names keep
        // only the first entry, and a missing workerId falls back to the wallet address, so
        // several unnamed workers collapse into one.
        workers.addAll(statsResponse.perWorkerStats
            ?.map {
                WorkerDb(
                    it.workerId ?: wallet.addr,
                    it.hashrate?.let { hashrate -> hashrate.parseHashrate() } ?: 0F,
                    it.hashes?.toLong() ?: StatsDb.defaultLong(),
                    it.lastShare?.toLong() ?: 0
                )
            }
            ?.filter { it.currentHashrate != 0F }
            ?.distinctBy { it.name }
            ?: emptyList())

        totalHashrate = statsResponse.stats?.hashrate?.let { it.parseHashrate() } ?: 0F
        totalHashes = statsResponse.stats?.hashes?.toLong() ?: StatsDb.defaultLong()
        lastShare = statsResponse.stats?.lastShare?.toLong() ?: StatsDb.defaultLong()

        // A non-numeric balance string throws in toFloat and is treated as 0.
        balance = try {
            statsResponse.stats?.balance?.toFloat() ?: 0F
        } catch (e: Exception) {
            e.printStackTrace()
            0F
        }

        var trueBalance = balance

        // The pool reports the balance in atomic units
        if (balance > 0) {
            // For example, a reported 2500000000000 divided by 1000000000000 from getUnits gives
            // 2.5; zero or negative values are passed through unscaled.
            trueBalance = balance / getUnits(wallet)
        }

        var payments = statsResponse.payments
        // Payments are stored as a side effect of building stats, and a missing list is stored as
        // empty.
        storePayments(payments ?: emptyList(), wallet)


        // Fields this endpoint does not supply are filled with StatsDb defaults; the timestamp is
        // the local time of conversion, not a value from the pool.
        return StatsDb(
            System.currentTimeMillis(),
            wallet.uniqueId,
            totalHashrate,
            StatsDb.defaultFloat(),
            StatsDb.defaultInt(),
            StatsDb.defaultInt(),
            totalHashes,
            lastShare,
            trueBalance,
            StatsDb.defaultFloat(),
            workers,
        )
    }
}
