/*
 * Connects one mining pool to the app: it lists the supported coins, builds a wallet's web and API
 * URLs, and fetches the wallet's stats. requestBalance finds the wallet's coin through CoinLookup
 * using the alias table. It queues one request in a RequestBatch tied to the wallet's uniqueId and
 * passes the outcome to MidaLixRequestCallback. The callback turns the response's positional
 * worker rows and payout rows into WorkerDb and TransactionDb lists. Then, on the main thread, it
 * saves the transactions to the default Realm and reports a StatsDb to the listener. An error or
 * an empty result produces a StatsDb built from the wallet alone.
 */
package app.midalix

import android.content.Context
import android.util.Log
import app.coin.CoinInfo
import app.coin.CoinLookup
import app.coin.StatsListener
import app.format.WalletCoin
import app.realm.saveTransactions
import app.realm.writeToDefaultRealm
import app.network.RequestBatch
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.midalix.MidaLixDataRequest
import io.realm.RealmList
import java.text.SimpleDateFormat
import java.util.Locale

class MidaLixProvider : WalletCoin() {

    /**
     * These entries feed getWalletTypes and every CoinLookup call, so the coin's server segment
     * used in both URLs comes from here. Entries with extra arguments also carry a unit string
     * such as "gps" or "sol/s". The two Grin entries share the ticker GRIN and differ only in name
     * and path.
     */
    private val coins = listOf(
        CoinInfo("Bitcoin", "BTC", "bitcoin"),
        CoinInfo("Litecoin", "LTC", "litecoin"),
        CoinInfo("Grin-29", "GRIN", "grin-29", false, 1.0, "gps"),
        CoinInfo("Grin-31", "GRIN", "grin-31", false, 1.0, "gps"),
        CoinInfo("Ethereum", "ETH", "eth"),
        CoinInfo("Ethereum Classic", "ETC", "etc"),

        CoinInfo("Zcash", "ZEC", "zec", false, 1.0, "sol/s"),
        CoinInfo("Siacoin", "SC", "sc"),
        CoinInfo("Monero", "XMR", "monero"),
        CoinInfo("Monero Classic", "XMC", "monero-classic"),
        CoinInfo("Dash", "Dash", "dash"),
        CoinInfo("Decred", "DCR", "decred"),
        CoinInfo("Zcoin", "XZC", "zcoin"),
        CoinInfo("Ravencoin", "RVN", "raven"),
        CoinInfo("Monacoin", "MONA", "monacoin"),
        CoinInfo("Gravium", "GRV", "grv"),
        CoinInfo("Horizen", "ZEN", "zen"),
        CoinInfo("ZClassic", "ZCL", "zclassic", false, 1.0, "sol/s"),
        CoinInfo("Electroneum", "ETN", "electroneum"),
        CoinInfo("Bytom", "BTM", "btm"),
        CoinInfo("PascalCoin", "PASC", "pasc"),
        CoinInfo("Pigeoncoin", "PGN", "pigeon"),
        CoinInfo("Xdag", "XDAG", "xdag"),
        CoinInfo("Dero", "DERO", "dero"),
        CoinInfo("Vertcoin", "VTC", "vtc"),
        CoinInfo("Aeternity", "AE", "aeternity"),
        CoinInfo("Beam", "BEAM", "beam", false, 1.0, "sol/s"),
        CoinInfo("Nervos", "CKB", "nervos"),
        CoinInfo("Xaya", "CHI", "xaya"),
        CoinInfo("Handshake", "HNS", "handshake")
    )

    /**
     * This table is passed with coins to every CoinLookup.findForWallet call. Each key is an
     * alternate spelling and each value matches a name in coins, for example "ZenCash" maps to the
     * "Horizen" entry.
     */
    private val aliases = mapOf(
        "Grin 29" to "Grin-29",
        "Grin 31" to "Grin-31",
        "Zclassic" to "ZClassic",
        "ZenCash" to "Horizen"
    )

    /**
     * Both strings come from resources, so the address prompt follows the device locale.
     */
    override fun getAddressLine(context: Context): IdLine {
        return IdLine(context.getString(R.string.midalix_idline_address),
            context.getString(R.string.midalix_idline_description))
    }

    override fun getPool(): Pool {
        return Pool("MidaLix", "https://www.midalix.com")
    }

    override fun getCoinId(): String {
        return "F2PoolProvider"
    }

    /**
     * This is a constant and does not depend on the wallet or any stored sync.
     */
    override fun getLastSyncTime(): Long {
        return 1595400000000L
    }

    /**
     * The list is rebuilt from coins on each call, so a new entry there becomes a new wallet type.
     */
    override fun getWalletTypes(): List<WalletTypeDb> {
        return toWalletTypes(coins)
    }

    /**
     * This uses the same lookup as requestBalance, so the web page path and the API path share the
     * same coin segment and address.
     */
    override fun getWalletAddress(wallet: WalletDb): String {
        val coin = CoinLookup.findForWallet(coins, wallet, aliases)
        return "https://www.midalix.com/${coin?.server}/${wallet.addr}"
    }

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        // Only this one request is added, so the batch result holds at most the single entry that
        // onSuccess reads.
        val requestBatch = RequestBatch(wallet.uniqueId)
        val addr = wallet.addr

        val coin = CoinLookup.findForWallet(coins, wallet, aliases)
        // This exact string is also handed to the callback, because onSuccess looks up the parsed
        // result by it.
        val url = "http://api.midalix.com/" + coin?.server + "/" + wallet.addr
        val midaLixDataRequest = RequestBatch.Request<MidaLixDataRequest>(url);
        Log.d("Jumpy", "add object " + MidaLixDataRequest::class.java);
        // The batch parses the response into this type, and onSuccess casts the result back to it.
        midaLixDataRequest.setResponseClass(MidaLixDataRequest::class.java);
        requestBatch.requests.add(midaLixDataRequest)
        // This runs after the request is in the batch and before execute.
        midaLixDataRequest.prepare();
        // The address is passed on separately because every TransactionDb built from the payouts
        // is tagged with it.
        requestBatch.execute(MidaLixRequestCallback(statsListener, wallet, url, this, addr))
    }

    /**
     * The callback holds everything onSuccess needs; provider is used only to reach service for
     * exception reporting.
     */
    private class MidaLixRequestCallback(private val listener: StatsListener, private val wallet: WalletDb,
                                        private val url: String, private val provider: MidaLixProvider,
                                        private val addr: String) :
        RequestBatch.RequestCallback {
        /**
         * A failure still reports a StatsDb built from the wallet alone, so the listener hears
         * back either way. Like the success path, it posts to the main thread.
         */
        override fun onError(exception: Exception) {
            ThreadUtil.runOnMainThread {
                this@MidaLixRequestCallback.listener.onStats(StatsDb(this@MidaLixRequestCallback.wallet))
            }
        }


        /**
         * An empty result map is handled the same way as an error.
         */
        override fun onSuccess(resultObjects: Map<String, Any>) {
            if (resultObjects.isEmpty()) {
                ThreadUtil.runOnMainThread {
                    this@MidaLixRequestCallback.listener.onStats(StatsDb(this@MidaLixRequestCallback.wallet))
                }
            } else {
                // The batch result is keyed by the request URL, so this must be the exact string
                // passed to Request.
                val result = resultObjects[url] as MidaLixDataRequest
                // This list collects the workers that survive filtering and goes into the final
                // StatsDb.
                val jsonWorkers = RealmList<WorkerDb>()
                // "workers": [
                //    [
                //        "M01",
                //        "893",
                //        0,
                //        0,
                //        "0",
                //        "0",
                //        "2018-11-08T08:24:53"
                //    ],

                val dateParser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                // Worker rows are positional: index 0 is the name, 1 is the hashrate as a numeric
                // string, and 6 is the last-share time. The sample row gives name "M01", hashrate
                // 893.0f and the parsed time.
                val workers = result.workers?.map {
                    var lastShareTs: Long
                    try {
                        // The pattern has no zone, so "2018-11-08T08:24:53" is read as
                        // device-local time.
                        lastShareTs = dateParser.parse(it[6].toString()).time
                    } catch (e: Exception) {
                        e.printStackTrace()
                        provider.service.reportException(null, e)
                        // A bad date only clears the last-share time; the worker is still kept.
                        lastShareTs = StatsDb.Companion.noDataLong
                    }
                    var workerDb: WorkerDb
                    try {
                        workerDb = WorkerDb(
                            it[0].toString(),
                            it[1].toString().toDouble().toFloat(),
                            StatsDb.Companion.noDataLong,
                            lastShareTs
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        provider.service.reportException(null, e)
                        // This placeholder has hashrate -1f so the filter below drops it.
                        workerDb = WorkerDb("", -1f, 0, 0)
                    }
                    workerDb
                }?.filter {
                    // This removes rows that failed to build (-1f) and also workers reporting
                    // exactly zero hashrate.
                    it.currentHashrate != 0f && it.currentHashrate != -1f
                }
                // A missing workers array becomes an empty list.
                jsonWorkers.addAll(workers ?: emptyList())
                // "payout_history": [
                //         [
                //            "2019-02-02T09:06:00",
                //            <blockhash>,
                //            "18.38042047"
                //        ],

                val dateRelicter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                // Payout rows are positional: index 0 is the time, 1 is the blockhash, and 2 is
                // the amount as a string. The sample gives amount 18.38042047.
                val txs = result.payout_history?.asSequence()?.map {
                    var tsTime: Long
                    try {
                        // A null row or a missing date turns into "", which fails to parse and
                        // lands in the catch.
                        tsTime = dateRelicter.parse(it?.get(0) ?: "").time
                    } catch (e: Exception) {
                        e.printStackTrace()
                        provider.service.reportException(null, e)
                        // An unparsable date becomes the current time, so that payout still passes
                        // the timestamp filter.
                        tsTime = System.currentTimeMillis()
                    }
                    var transactionDb: TransactionDb
                    try {
                        transactionDb = TransactionDb(
                            addr,
                            it?.get(2)?.toDouble() ?: 0.toDouble(),
                            tsTime,
                            it?.get(1) ?: ""
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        provider.service.reportException(null, e)
                        // The timestamp is set to 0 here so the filter below removes a row whose
                        // amount failed to parse.
                        transactionDb = TransactionDb(
                            addr,
                            0.toDouble(),
                            0,
                            it?.get(1) ?: ""
                        )
                    }
                    transactionDb
                }?.filter {
                    // This drops only rows from the amount-failure fallback, since date failures
                    // are stamped with the current time.
                    it.timestamp != 0L
                }?.filter {
                    // Rows without a blockhash, including null rows, are removed here.
                    it.blockhash != ""
                }?.toList()

                // Transactions are written before the listener is notified, so stored payouts are
                // already saved when stats arrive.
                ThreadUtil.runOnMainThread {
                    val transactions = RealmList<TransactionDb>()
                    transactions.addAll(txs ?: emptyList())

                    writeToDefaultRealm {
                        it.saveTransactions(TransactionsDb(this@MidaLixRequestCallback.wallet, transactions))
                    }

                    // Hashrate, hashes_last_day and balance come from the response, and the
                    // remaining stats fields are marked with the noData constants.
                    this@MidaLixRequestCallback.listener.onStats(
                        StatsDb(
                            System.currentTimeMillis(),
                            this@MidaLixRequestCallback.wallet.uniqueId,
                            result.hashrate.toFloat(),
                            result.hashes_last_day.toFloat(),
                            StatsDb.Companion.noDataInt,
                            StatsDb.Companion.noDataInt,
                            StatsDb.Companion.noDataLong,
                            StatsDb.Companion.noDataLong,
                            result.balance.toFloat(),
                            StatsDb.Companion.noDataFloat,
                            jsonWorkers
                        )
                    )
                }
            }
        }


    }
}
