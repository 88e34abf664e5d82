/*
 * Fetches a wallet's stats from a pool's stats_address endpoint and turns the response into a
 * StatsDb for a StatsListener. requestBalance builds the URL, wraps a StatsRequest in a
 * RequestBatch and passes results to StatsCallback. The request and the callback share one
 * Ref.BooleanRef, which the request sets when the body is the not-found error so that the callback
 * reports empty stats. On success the callback calls convertStats, which scales the balance and
 * payment amounts by the subclass's getUnits and saves the payments through storePayments.
 * Subclasses supply the API and site URLs, the units, and optionally a second balance.
 */
package app.pool

import android.content.Context
import android.util.Log
import app.coin.StatsListener
import app.format.WalletCoin
import app.network.RequestBatch
import app.realm.RealmExtensionsKt.saveTransactions
import app.realm.RealmExtensionsKt.writeToDefaultRealm
import app.util.ThreadUtil
import com.google.gson.Gson
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.CryptonoteStatsResponse
import io.realm.RealmList
import java.net.URLEncoder
import java.text.DateFormat
import java.util.Date
import java.util.Random
import kotlin.jvm.internal.Ref

abstract class CryptonoteProvider : WalletCoin() {

    /**
     * Default-locale date-time format, used to build each saved transaction's display date from
     * its millisecond timestamp.
     */
    private val dateFormat = DateFormat.getDateTimeInstance()

    abstract fun getApiUrl(wallet: WalletDb): String
    abstract fun getSiteUrl(wallet: WalletDb): String
    /**
     * Divisor that turns raw amounts into coins: with units 1000, a raw balance of 2500 becomes
     * 2.5.
     */
    abstract fun getUnits(wallet: WalletDb): Long

    override fun getAddressLine(context: Context): IdLine {
        return IdLine(
            context.getString(R.string.address),
            context.getString(R.string.cryptonote_address_hint)
        )
    }

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        var addr = wallet.addr
        // Only addresses containing '+' or '.' are URL-encoded; all others go into the query
        // string as they are, and the raw address is also kept if encoding throws.
        if (addr.contains("+") || addr.contains(".")) {
            try {
                addr = URLEncoder.encode(addr, "UTF-8")
            } catch (e: Exception) {
            }
        }
        val url = getApiUrl(wallet) + "/stats_address?address=" + addr
        // Written by StatsRequest.parseResponse and read by StatsCallback.onSuccess, so both must
        // get this same instance.
        val notFound = Ref.BooleanRef()
        val requestBatch = RequestBatch(wallet.uniqueId)
        val request = StatsRequest(notFound, url)
        Log.d("Jumpy", "add object " + CryptonoteStatsResponse::class.java)
        request.setResponseClass(CryptonoteStatsResponse::class.java)
        requestBatch.requests.add(request)
        request.prepare()
        // The callback looks its result up under this same url string, so the key must match the
        // request's URL exactly.
        requestBatch.execute(StatsCallback(statsListener, wallet, notFound, url, this))
    }

    override fun getWalletAddress(wallet: WalletDb): String {
        return getSiteUrl(wallet) + "/#worker_stats"
    }


    open fun convertStats(
        statsResponse: CryptonoteStatsResponse,
        wallet: WalletDb
    ): StatsDb {
        val workers = RealmList<WorkerDb>()
        // Workers with zero hashrate are dropped, and when names repeat distinctBy keeps the first
        // one; a hashes value of 0.0 is stored as the default long.
        statsResponse.workers?.map { worker ->
            WorkerDb(
                worker.name,
                worker.hashrate.toFloat(),
                if (worker.hashes == 0.0) StatsDb.defaultLong() else worker.hashes.toLong(),
                worker.lastShare.toLong()
            )
        }?.filter { it.currentHashrate != 0f }?.distinctBy { it.name }?.let { workers.addAll(it) }

        val currentHashrate = try {
            // Going through toString lets any numeric or string hashrate parse; anything
            // unparseable is logged and becomes 0.
            statsResponse.stats.hashrate.toString().toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }

        val hashes = statsResponse.stats.hashes?.toLong() ?: StatsDb.defaultLong()
        val lastShare = statsResponse.stats.lastShare.toLong()

        //balance
        var balance = try {
            // A null or unparseable balance becomes 0, and only a positive balance is divided by
            // the units, so a negative raw value is kept unscaled.
            statsResponse.stats.balance?.toFloat() ?: 0f
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }
        if (balance > 0f) {
            balance /= getUnits(wallet)
        }

        // Subclasses override this to report a second balance, kept as the unconfirmed one; by
        // default it is no data.
        val defaultBalance = getDefaultBalance(statsResponse, getUnits(wallet).toFloat())
        // Writes the payments to Realm before the stats object is built; storePayments catches its
        // own exceptions, so a bad payment list does not stop the conversion.
        storePayments(statsResponse.payments, wallet)

        // Hashrate, hashes, last share, both balances and workers come from the response; the
        // fields this API does not report are filled with StatsDb defaults.
        return StatsDb(
            System.currentTimeMillis(),
            wallet.uniqueId,
            currentHashrate,
            StatsDb.defaultFloat(),
            StatsDb.defaultInt(),
            StatsDb.defaultInt(),
            hashes,
            lastShare,
            balance,
            defaultBalance,
            workers
        )
    }

    open fun getDefaultBalance(
        statsResponse: CryptonoteStatsResponse,
        units: Float
    ): Float {
        return StatsDb.defaultFloat()
    }

    // payments alternate "txid:amount" entries and their timestamps in seconds
    open fun storePayments(payments: List<Any>, wallet: WalletDb) {
        // Even indexes hold "txid:amount" strings and each following odd index holds the timestamp
        // in seconds, so ["abc:2500", 1700000000] with units 1000 gives txid abc, amount 2.5 and
        // 1700000000000 ms. A non-string entry leaves an empty txid and a zero amount. An
        // odd-length list, or a string without ':', throws here and nothing is saved.
        try {
            val transactions = RealmList<TransactionDb>()
            payments.forEachIndexed { index, it ->
                if (index % 2 == 0) {
                    var txid = ""
                    var atomic = 0.0
                    if (it is String) {
                        val split = it.split(":")
                        txid = split[0]
                        atomic = split[1].toDouble()
                    }
                    atomic /= getUnits(wallet)

                    val timestamp = when (val any = payments[index + 1]) {
                        is Long -> any * 1000
                        is Float -> any.toLong() * 1000
                        is Double -> any.toLong() * 1000
                        is String -> any.toLong() * 1000
                        else -> System.currentTimeMillis()
                    }
                    // The id is a fresh random Long rather than one derived from the txid.
                    val transaction = TransactionDb(
                        Random().nextLong(),
                        wallet.addr, "",
                        atomic,
                        timestamp,
                        dateFormat.format(Date(timestamp)).toString(),
                        txid,
                        0
                    )
                    transactions.add(transaction)
                }
            }
            // All parsed transactions are saved together in a single default-Realm write.
            val transactionsDb = TransactionsDb(wallet, transactions)
            writeToDefaultRealm { realm ->
                saveTransactions(realm, transactionsDb, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            service.reportException(null, e)
        }
    }

    class StatsCallback(
        private val statsListener: StatsListener,
        private val wallet: WalletDb,
        private val notFound: Ref.BooleanRef,
        private val url: String,
        private val provider: CryptonoteProvider
    ) : RequestBatch.RequestCallback {

        /**
         * A network or request error still yields an empty StatsDb for the wallet, delivered on a
         * background thread.
         */
        override fun onError(exception: Exception) {
            ThreadUtil.runInBackground {
                statsListener.onStats(StatsDb(wallet))
            }
        }

        override fun onSuccess(resultObjects: MutableMap<String, Any?>) {
            ThreadUtil.runInBackground({
                // A wallet object that is no longer valid gets empty stats, and no conversion is
                // attempted.
                if (!wallet.isValid()) {
                    statsListener.onStats(StatsDb(wallet))
                    return@runInBackground
                }
                // The body was the not-found error, so parseResponse returned null, and the wallet
                // gets empty stats instead of a conversion.
                if (notFound.element) {
                    ThreadUtil.runInBackground {
                        statsListener.onStats(StatsDb(wallet))
                    }
                    return@runInBackground
                }
                try {
                    // A missing or null entry makes this cast throw; the catch then reports the
                    // failure with the coin id and delivers empty stats.
                    val resultObject: CryptonoteStatsResponse =
                        resultObjects[url] as CryptonoteStatsResponse
                    val stats = provider.convertStats(resultObject, wallet)
                    statsListener.onStats(stats)

                } catch (e: Exception) {
                    e.printStackTrace()
                    provider.service.reportException(
                        null, Exception(
                            "${provider.getCoinId()}. Failed to parse object. ", e
                        )
                    )
                    statsListener.onStats(StatsDb(wallet))
                }
            })

        }
    }

    class StatsRequest(private val notFound: Ref.BooleanRef, url: String) :
        RequestBatch.Request<CryptonoteStatsResponse>(url) {

        override fun parseResponse(json: String): CryptonoteStatsResponse? {
            // Only this exact string counts as not found; any other body, including whitespace
            // variants, goes to Gson.
            return if (json == "{\"error\":\"Not found\"}") {
                notFound.element = true
                null
            } else {
                Gson().fromJson(json, CryptonoteStatsResponse::class.java)
            }
        }
    }
}
