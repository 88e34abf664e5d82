/*
 * Connects a wallet to the SolbeVia mining pool's per-coin HTTP API and turns its JSON replies
 * into the app's Realm entities. Each of the three fetch methods builds a one-request RequestBatch
 * against a coin-specific subdomain, executes it, and on success converts the typed response into
 * NetworkInfoDb, StatsDb or TransactionsDb. An invalid wallet, a failed request or an empty reply
 * still ends in a listener call, posted through ThreadUtil.runOnMainThread and carrying empty
 * data. The coins list is the shared lookup table: getUnitScale and getApiBaseUrl both resolve the
 * wallet against it through CoinLookup.findForWallet.
 */
package solbevia

import android.util.Log
import app.coin.CoinInfo
import app.coin.CoinLookup
import app.coin.NetworkInfoListener
import app.coin.StatsListener
import app.coin.TransactionsListener
import app.format.WalletCoin
import app.network.RequestBatch
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.solbevia.SolbeViaNetworkResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.solbevia.SolbeViaPaymentResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.solbevia.SolbeViaStatsResponse
import io.realm.RealmList
import java.text.DateFormat
import java.util.Date
import java.util.Random

class SolbeViaProvider : WalletCoin() {
    /**
     * Default-locale date-time formatter, used only in fetchTransactions to build each
     * transaction's display date.
     */
    private val dateFormat = DateFormat.getDateTimeInstance()

    /**
     * Supported coins. CoinLookup.findForWallet matches a wallet to one entry, whose server
     * becomes the API subdomain and whose balanceCorrector divides raw amounts; toWalletTypes also
     * builds the selectable wallet types from this list.
     */
    private val coins = listOf(
        CoinInfo("SWAP", "", "xfh", false, 1000000000000.0, "h/s"),
        CoinInfo("Quantum Resistant Ledger", "", "qrl", false, 1000000000.0, "h/s"),
        CoinInfo("PascalLite", "", "pasl", false, 1.0, "h/s"),
        CoinInfo("SolaceCoin", "", "solace", false, 10000000.0, "h/s"),
        CoinInfo("Loki", "LOKI", "loki", false, 1000000000.0, "h/s"),
        CoinInfo("PrivatePay", "", "xpp", false, 1.0, "h/s"),
        CoinInfo("Ethereum Classic", "ETC", "etc", false, 1000000000000000000.0, "h/s"),
        CoinInfo("Dogethereum", "DOGX", "dogx", false, 1.0, "h/s"),
        CoinInfo("Akroma", "AKA", "aka", false, 1.0, "h/s"),
        CoinInfo("Nekonium", "", "nuko", false, 1.0, "h/s"),
        CoinInfo("Saronite", "XRN", "xrn", false, 1000000000.0, "h/s"),
        CoinInfo("Metaverse", "ETP", "etp", false, 100000000.0, "h/s"),
        CoinInfo("Bittube", "TUBE", "tube", false, 100000000.0, "h/s"),
        CoinInfo("Haven", "XHV", "xhv", false, 1000000000000.0, "h/s"),
        CoinInfo("Pegascoin", "PGC", "pgc", false, 1000000000.0, "h/s"),
        CoinInfo("PURK", "PURK", "purk", false, 1000000.0, "h/s"),
        CoinInfo("RYO", "RYO", "ryo", false, 1000000000.0, "h/s"),
        CoinInfo("Lethean", "LTHN", "lethean", false, 100000000.0, "h/s"),
        CoinInfo("Wownero", "", "wow", false, 100000000000.0, "h/s"),
        CoinInfo("Zano", "ZANO", "zano", false, 1000000000000.0, "h/s")
    )

    override fun getPool(): Pool
        = Pool(
            "SolbeVia",
            "https://solbevia.xyz"
        )
    override fun getCoinId(): String
        = "SolbeViaProvider"
    override fun getWalletTypes(): List<WalletTypeDb>
        = toWalletTypes(coins)
    /**
     * A fixed epoch-millisecond constant; nothing in this class updates it.
     */
    override fun getLastSyncTime(): Long
        = 1592040000000

    override fun getWalletAddress(wallet: WalletDb): String {
        return getApiBaseUrl(wallet) + "/#" + wallet.addr
    }

    /**
     * Despite the name, reports pool and network figures (pool hashrate, network hashrate,
     * difficulty), not the wallet balance.
     */
    override fun fetchBalance(wallet: WalletDb, networkInfolistener: NetworkInfoListener) {
        // An invalid wallet skips the network call, but the listener still gets a NetworkInfoDb
        // holding only provider id and type name, so callers are not left waiting.
        if (!wallet.isValid) {
            ThreadUtil.runOnMainThread {
                networkInfolistener.onNetworkInfo(
                    NetworkInfoDb(
                        wallet.providerId,
                        wallet.typeName
                    )
                )
            }
            return
        }

        val url = getApiBaseUrl(wallet)
        // This URL also serves as the key for reading the result out of resultObjects in
        // onSuccess.
        val statsApiUrl = "$url/api/poolStats"
        val batch = RequestBatch(wallet)
        val request = RequestBatch.Request<SolbeViaNetworkResponse>(statsApiUrl)
        Log.d("Jumpy", "add object ${SolbeViaNetworkResponse::class.java}")
        request.setResponseClass(SolbeViaNetworkResponse::class.java)
        batch.requests.add(request)
        // prepare is called after the request joins the batch and before execute, the same order
        // used in all three fetch methods.
        request.prepare()
        batch.execute(object : RequestBatch.RequestCallback {
            // Also reached from onSuccess when the result is missing, so request failures and
            // missing results give the same empty NetworkInfoDb.
            override fun onError(exception: Exception) {
                // send out empty info
                ThreadUtil.runOnMainThread {
                    networkInfolistener.onNetworkInfo(
                        NetworkInfoDb(
                            wallet.providerId,
                            wallet.typeName
                        )
                    )
                }
            }

            override fun onSuccess(resultObjects: Map<String, Any>) {
                // isValid is checked again because a Realm object can be deleted while the request
                // is in flight.
                if (resultObjects[statsApiUrl] == null || !wallet.isValid) {
                    // object not loaded
                    onError(Exception("Object is not loaded"))
                    return
                }
                // Safe cast: a result of another type gives a null info, and each field below then
                // falls back to noDataDouble.
                val info = resultObjects[statsApiUrl] as? SolbeViaNetworkResponse

                // Notify main thread
                ThreadUtil.runOnMainThread {
                    val networkInfoDb = NetworkInfoDb(
                        providerId = wallet.providerId,
                        typeName = wallet.typeName,
                        poolHashrate = info?.pool ?: StatsDb.Companion.noDataDouble,
                        netHashrate = info?.networkHashrate ?: StatsDb.Companion.noDataDouble,
                        difficulty = info?.currentDifficulty ?: StatsDb.Companion.noDataDouble,
                        )
                    networkInfolistener.onNetworkInfo(networkInfoDb)
                }
            }


        });
    }

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        if (!wallet.isValid) {
            ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
            return
        }

        // Scale and fallback worker name are read here, on the calling thread, and captured by the
        // callbacks.
        val unitScale = getUnitScale(wallet)
        val name = wallet.name()
        val url = getApiBaseUrl(wallet)
        val statsApiUrl = "$url/api/stats?login=" + wallet.addr
        val batch = RequestBatch(wallet)
        val request = RequestBatch.Request<SolbeViaStatsResponse>(statsApiUrl)
        Log.d("Jumpy", "add object ${SolbeViaStatsResponse::class.java}")
        request.setResponseClass(SolbeViaStatsResponse::class.java)
        batch.requests.add(request)
        request.prepare()
        batch.execute(object : RequestBatch.RequestCallback {
            override fun onError(exception: Exception) {

                // send out empty stats
                ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
            }

            override fun onSuccess(resultObjects: Map<String, Any>) {
                if (resultObjects[statsApiUrl] == null) {
                    onError(Exception("SolbeViaStatsResponse object is null"))
                    return
                }
                // Convert the response to our format
                val statsResponse = resultObjects[statsApiUrl] as SolbeViaStatsResponse

                // Raw integer units divided by the coin's scale, e.g. 2500000000 with scale
                // 1000000000 gives 2.5f; a missing field becomes noDataFloat.
                val balance = statsResponse.balance?.let {
                    (it / unitScale.toDouble()).toFloat()
                } ?: StatsDb.Companion.noDataFloat

                val unconfirmed = statsResponse.unconfirmed?.let {
                    (it / unitScale.toDouble()).toFloat()
                } ?: StatsDb.Companion.noDataFloat

                // True only when all three parts are absent; a reply with just a workers list,
                // even an empty one, counts as data.
                val isNoData =
                    balance == StatsDb.Companion.noDataFloat && unconfirmed == StatsDb.Companion.noDataFloat
                            && statsResponse.workers == null

                if (isNoData) {
                    val mess =
                        "SolbeViaStatsResponse object is empty"
                    onError(Exception(mess))
                    return
                }
                // Running total of worker hashrates, added as a side effect inside map; because
                // the sequence is lazy, the additions happen only when toList runs.
                var hashRate = 0f

                val workers = RealmList<WorkerDb>()
                // Each worker is a positional array: index 0 a nullable name, index 1 a Double
                // hashrate. For [["rig1",100.0],["rig2",null],[null,50.0]] the second is dropped,
                // the third is named after the wallet, and hashRate ends at 150.
                statsResponse.workers?.asSequence()?.filter { stat -> stat[1] != null }
                    ?.map { stat ->
                        val hr: Float = (stat[1] as Double).toFloat().apply {
                            hashRate += this
                        }
                        WorkerDb(
                            (stat[0] as String?) ?: name,
                            hr,
                            StatsDb.Companion.noDataLong,
                            StatsDb.Companion.noDataLong
                        )
                }?.toList()?.let {
                    workers.addAll(it)
                }

                // Notify main thread
                ThreadUtil.runOnMainThread {
                    // Timestamp is taken when the main-thread block runs; fields the API does not
                    // supply are filled with the noData markers.
                    val stats = StatsDb(
                        System.currentTimeMillis(),
                        wallet.uniqueId,
                        hashRate,
                        StatsDb.Companion.noDataFloat,
                        StatsDb.Companion.noDataInt,
                        StatsDb.Companion.noDataInt,
                        StatsDb.Companion.noDataLong,
                        StatsDb.Companion.noDataLong,
                        balance,
                        unconfirmed,
                        workers
                    )
                    statsListener.onStats(stats)
                }
            }
        })
    }

    override fun fetchTransactions(
        wallet: WalletDb,
        transactionsListener: TransactionsListener
    ) {
        // Same pattern as the other fetches: an invalid wallet gets an empty transaction list
        // without any request.
        if (!wallet.isValid) {
            ThreadUtil.runOnMainThread {
                transactionsListener.onTransactions(
                    TransactionsDb(
                        wallet,
                        RealmList()
                    )
                )
            }
            return
        }
        val unitScale = getUnitScale(wallet)
        val address = wallet.addr
        val url = getApiBaseUrl(wallet)
        // Points at the payments endpoint; the name is reused from the stats methods and is still
        // the result-map key.
        val statsApiUrl = "$url/api/tx?login=$address"
        val batch = RequestBatch(wallet)
        val request = RequestBatch.Request<SolbeViaPaymentResponse>(statsApiUrl)
        Log.d("Jumpy", "add object ${SolbeViaPaymentResponse::class.java}")
        request.setResponseClass(SolbeViaPaymentResponse::class.java)
        batch.requests.add(request)
        request.prepare()
        batch.execute(object : RequestBatch.RequestCallback {
            override fun onError(exception: Exception) {
                ThreadUtil.runOnMainThread {
                    transactionsListener.onTransactions(
                        TransactionsDb(
                            wallet,
                            RealmList()
                        )
                    )
                }
            }

            override fun onSuccess(resultObjects: Map<String, Any>) {
                if (resultObjects[statsApiUrl] == null) {
                    onError(Exception("SolbeViaPaymentResponse object is null"))
                    return
                }
                // Convert the response to our format
                val statsResponse = resultObjects[statsApiUrl] as SolbeViaPaymentResponse
                val transactions = RealmList<TransactionDb>()
                // Each row is positional: index 0 raw amount, index 1 optional note, index 2
                // timestamp in seconds. Row [5.0e9, null, 1000.5] with scale 1e9 gives amount 5.0,
                // an empty note and 1000500 ms.
                transactions.addAll(if (statsResponse.data == null) emptyList() else statsResponse.data
                    .map {
                        val note = (if (it[1] == null) "" else it[1] as String)
                        val timestamp = ((it[2] as Double) * 1000).toLong()
                        // The id is random for each conversion, so the same payment gets a
                        // different id on each fetch.
                        TransactionDb(
                            Random().nextLong(),
                            address,
                            "",
                            (it[0] as Double) / unitScale,
                            timestamp,
                            dateFormat.format(Date(timestamp)).toString(),
                            note,
                            0
                        )
                    }
                )

                // Notify main thread with converted transactions
                ThreadUtil.runOnMainThread {
                    val transactionsDb =
                        TransactionsDb(
                            wallet, transactions
                        )
                    transactionsListener.onTransactions(transactionsDb)
                }
            }
        })
    }

    /**
     * Divisor for raw amounts. A matched coin gives its balanceCorrector, e.g. 1e12 for Haven;
     * entries with 1.0 give 1, so amounts pass through unchanged; with no match the divisor falls
     * back to 10^18.
     */
    fun getUnitScale(wallet: WalletDb): Long {
        val coinData = CoinLookup.findForWallet(coins, wallet, null)
        val unitScale = coinData?.balanceCorrector
            ?: 1_000_000_000_000_000_000
        return unitScale.toLong()
    }

    fun getApiBaseUrl(wallet: WalletDb): String {
        val server = CoinLookup.findForWallet(coins, wallet, null)?.server ?: ""
        return "https://$server.solbevia.xyz"
    }
}
