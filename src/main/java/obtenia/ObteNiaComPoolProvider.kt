/*
 * Connects the monitor to one pool's HTTP API for a single Monero coin entry. It turns the JSON it
 * gets back into Realm entities and hands them to listeners on the main thread. fetchBalance reads
 * the pool-wide /stats endpoint into a NetworkInfoDb. requestBalance reads /stats_address for one
 * address; on success buildStatsDb parses hashrates, builds workers, scales the balance and saves
 * payments as transactions. The failure paths it checks answer the listener with a bare entity
 * holding only the wallet's ids. The coinTypes list built in init is the shared state that every
 * URL and scale lookup searches.
 */
package obtenia

import android.content.Context
import android.util.Log
import app.analytics.Analytics
import app.coin.CoinInfo
import app.coin.CoinLookup
import app.coin.NetworkInfoListener
import app.coin.StatsListener
import app.format.WalletCoin
import app.network.RequestBatch
import app.realm.saveTransactions
import app.realm.writeToDefaultRealm
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.obtenia.ObteNiaNetworkResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.obtenia.ObteNiaStatsResponse
import com.google.gson.Gson
import io.realm.RealmList
import java.net.URLEncoder
import java.text.DateFormat
import java.util.Date
import java.util.Random

class ObteNiaComPoolProvider : WalletCoin() {

    /**
     * Only one CoinInfo is ever placed here, so CoinLookup.findForWallet either finds it or
     * returns null; on null, getApiUrl and getWalletUrl fall back to pool.url and getCoinScale
     * falls back to 1.
     */
    private val coinTypes: List<CoinInfo>
    /**
     * Uses the device's default locale and time zone, so the transaction display strings differ
     * between devices.
     */
    private val dateFormat = DateFormat.getDateTimeInstance()

    override fun getPool(): Pool
        = Pool("ObteNia.com", "https://obtenia.com")

    override fun getCoinId(): String
        = "ObteNiaComPoolProvider"

    init {
        this.coinTypes = listOf(
            CoinInfo(
                "Monero",
                "XMR",
                "https://obtenia.com/",
                "https://obtenia.com/api",
                1e12
            )
        )
    }

    override fun getAddressLine(context: Context): WalletCoin.IdLine {
        return WalletCoin.IdLine(
            context.getString(R.string.address),
            context.getString(R.string.cryptonote_address_hint)
        )
    }

    /**
     * Picks the multiplier from the unit suffix and reads the number before the first space, so
     * "1.5 KH" gives 1.5 × 1000 = 1500. A suffix such as "KH/s" matches no branch and keeps
     * multiplier 1. On any parse error it reports the exception and returns 0.
     */
    private fun parseHashrate(hashrate: String): Float {
        try {
            val multiplier = if (hashrate.endsWith("TH")) {
                1000000000000L
            } else if (hashrate.endsWith("GH")) {
                1000000000L
            } else if (hashrate.endsWith("MH")) {
                1000000L
            } else if (hashrate.endsWith("KH")) {
                1000L
            } else {
                1L
            }

            // A value with no space, such as "500", is parsed whole; "500H" throws and ends up as
            // 0.
            val split = hashrate.split(" ")

            return split[0].toFloat() * multiplier
        } catch (e: Exception) {
            e.printStackTrace()
            service.reportException(
                null,
                Exception("$coinId. Failed to parse hashrate: $hashrate", e)
            )
        }

        return 0f
    }

    override fun getWalletTypes(): List<WalletTypeDb> {
        return toWalletTypes(coinTypes)
    }

    /**
     * The result is the pool's web page with a fragment, not an API URL.
     */
    override fun getWalletAddress(wallet: WalletDb): String {
        return getWalletUrl(wallet) + "/#worker_stats"
    }

    /**
     * Every early return, and onError, still calls the listener with a NetworkInfoDb that has only
     * providerId and typeName, so the caller gets a reply even without data.
     */
    override fun fetchBalance(wallet: WalletDb, networkInfolistener: NetworkInfoListener) {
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

        // Returns null when the wallet's type is not the one coin in coinTypes.
        val coinInfo = CoinLookup.findForWallet(coinTypes, wallet, null)
        if (coinInfo == null) {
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

        val url = coinInfo.apiServer + "/stats"

        val requestBatch = RequestBatch(wallet)
        val request: RequestBatch.Request<ObteNiaNetworkResponse> =
            RequestBatch.Request(url)
        Log.d("Jumpy", "add object " + ObteNiaNetworkResponse::class.java)
        request.setResponseClass(ObteNiaNetworkResponse::class.java)
        requestBatch.requests.add(request)
        request.prepare()
        requestBatch.execute(object : RequestBatch.RequestCallback {
            override fun onSuccess(resultObjects: Map<String, Any>) {
                // Results are keyed by request URL. The wallet is re-checked because the request
                // finishes later and the Realm object may no longer be valid by then. Both cases
                // go through onError so the listener still gets the bare entity.
                if (resultObjects[url] == null || !wallet.isValid) {
                    onError(Exception("Object is not loaded"))
                    return
                }

                val networkResponse = resultObjects[url] as (ObteNiaNetworkResponse)
                ThreadUtil.runOnMainThread {
                    networkInfolistener.onNetworkInfo(
                        NetworkInfoDb(
                            providerId = wallet.providerId,
                            typeName = wallet.typeName,
                            poolHashrate = networkResponse.pool.hashrate.toDouble(),
                            difficulty = networkResponse.network.difficulty.toDouble()
                        )
                    )
                }
            }

            override fun onError(exception: Exception) {
                ThreadUtil.runOnMainThread {
                    networkInfolistener.onNetworkInfo(
                        NetworkInfoDb(
                            wallet.providerId,
                            wallet.typeName
                        )
                    )
                }
            }
        })
    }

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        // Only addresses containing "+" or "." are URL-encoded, e.g. "abc+1" becomes "abc%2B1";
        // other addresses go into the query string unchanged.
        var addr = wallet.addr
        if (addr.contains("+") || addr.contains(".")) {
            try {
                addr = URLEncoder.encode(addr, "UTF-8")
            } catch (ignore: Exception) {
            }

        }

        val url = getApiUrl(wallet) + "/stats_address?address=" + addr

        // Set by parseResponse when the request completes and read later in onSuccess to tell a
        // missing address apart from a parse failure.
        var notFound: Boolean = false
        val requestBatch = RequestBatch(wallet.uniqueId)
        val request: RequestBatch.Request<ObteNiaStatsResponse> =
            object : RequestBatch.Request<ObteNiaStatsResponse>(url) {
                override fun parseResponse(json: String): ObteNiaStatsResponse? {
                    // Compares the whole body as an exact string, so the same error with different
                    // spacing or extra fields goes to Gson instead.
                    if (json == """{"error":"Not found"}""") {
                        notFound = true
                        return null
                    }
                    return Gson().fromJson(json, ObteNiaStatsResponse::class.java)
                }
            }

        Log.d("Jumpy", "add object " + ObteNiaStatsResponse::class.java)
        request.setResponseClass(ObteNiaStatsResponse::class.java)
        requestBatch.requests.add(request)
        request.prepare()
        requestBatch.execute(object : RequestBatch.RequestCallback {
            override fun onSuccess(resultObjects: Map<String, Any>) {
                ThreadUtil.runOnMainThread {
                    // These checks run inside the main-thread block, so wallet validity is tested
                    // at the moment the listener is called.
                    if (!wallet.isValid) {
                        statsListener.onStats(StatsDb(wallet))
                        return@runOnMainThread
                    }
                    if (notFound) {
                        ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
                        return@runOnMainThread
                    }
                    try {
                        // A missing or mistyped result makes this cast throw; the catch reports it
                        // and still sends an empty StatsDb.
                        val stats = resultObjects[url] as (ObteNiaStatsResponse)
                        statsListener.onStats(buildStatsDb(stats, wallet))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        service.reportException(
                            null,
                            Exception("$coinId. Failed to parse object. ", e)
                        )
                        statsListener.onStats(StatsDb(wallet))
                    }
                }
            }

            override fun onError(exception: Exception) {
                ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
            }
        })
    }

    /**
     * Builds every payment first and writes them in a single Realm call. Any exception, such as an
     * odd-length list making payments[i + 1] go out of range, means nothing from this response is
     * saved.
     */
    private fun saveTransactions(payments: List<Any>, wallet: WalletDb) {
        val transactionDbList = RealmList<TransactionDb>()

        try {
            // Payments come in pairs: a "hash:amount" entry followed by its timestamp in seconds
            for (i in payments.indices step 2) {
                var expandedId = ""
                var amount = 0.0

                val paymentInfo = payments[i]
                // A non-String entry leaves the hash empty and the amount at 0 rather than
                // skipping the pair.
                if (paymentInfo is String) {
                    val split = paymentInfo.split(":")
                    expandedId = split[0]
                    amount = split[1].toDouble()
                }

                val dateValue = payments[i + 1]
                // Numeric or string timestamps in seconds become milliseconds, e.g. 1000.0 becomes
                // 1000000. Any other type is stamped with the current time.
                val date: Long = if (dateValue is String) {
                    dateValue.toLong() * 1000
                } else if (dateValue is Long) {
                    dateValue * 1000
                } else if (dateValue is Double) {
                    dateValue.toLong() * 1000
                } else if (dateValue is Float) {
                    dateValue.toLong() * 1000
                } else {
                    System.currentTimeMillis()
                }

                // The id is a new random long on each call and is not derived from the payment
                // hash, which is stored separately as expandedId.
                val transactionId = Random().nextLong()
                transactionDbList.add(
                    TransactionDb(
                        transactionId, wallet.addr, "",
                        amount / getCoinScale(wallet), date, dateFormat.format(Date(date)).toString(),
                        expandedId, 0
                    )
                )
            }

            val transactionsDb = TransactionsDb(
                wallet,
                transactionDbList
            )
            writeToDefaultRealm({ realm ->
                realm.saveTransactions(transactionsDb)
            })
        } catch (e: Exception) {
            e.printStackTrace()
            service.reportException(null, e)
        }

    }

    /**
     * Falls back to the pool's site URL when the wallet's type matches no coin entry.
     */
    fun getApiUrl(wallet: WalletDb): String {
        val coinInfo = CoinLookup.findForWallet(coinTypes, wallet, null)

        return coinInfo?.apiServer ?: pool.url
    }

    fun getWalletUrl(wallet: WalletDb): String {
        val coinInfo = CoinLookup.findForWallet(coinTypes, wallet, null)

        return coinInfo?.server ?: pool.url
    }

    /**
     * Runs on the main thread because requestBalance calls it from inside runOnMainThread, so the
     * Realm write in saveTransactions happens there as well.
     */
    private fun buildStatsDb(response: ObteNiaStatsResponse, wallet: WalletDb): StatsDb {

        var hashrate = 0f
        try {
            hashrate = parseHashrate(response.stats.hashrate)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Null hashes become the noDataLong sentinel rather than 0.
        val totalHashes = response.stats.hashes?.toLong() ?: StatsDb.Companion.noDataLong
        // The paidTime slot of StatsDb is filled from the stats' lastShare value.
        val paidTime = response.stats.lastShare.toLong()

        val workers = RealmList<WorkerDb>()
        // A worker reporting 0.0 hashes gets noDataLong, so zero is shown as "no data" rather than
        // as a count.
        var workerList = response.workers
                ?.map { worker ->
                    WorkerDb(
                        worker.name, worker.hashrate.toFloat(),
                        if (worker.hashes == 0.0) StatsDb.Companion.noDataLong else worker.hashes.toLong(),
                        worker.lastShare.toLong()
                    )
                }


        // Drops idle workers and keeps only the first entry per name, so two "rig1" entries with
        // nonzero hashrate become one.
        workerList = workerList?.filter { worker -> worker.currentHashrate != 0f }?.distinctBy { it.name }

        workers.addAll(workerList ?: emptyList())


        // When the address reports hashrate but no active workers remain, a single worker named
        // after the address stands in for it.
        if (hashrate > 0 && workers.isEmpty()) {
            workers.add(
                WorkerDb(
                    wallet.addr, hashrate, totalHashes,
                    paidTime
                )
            )
        }

        var unpaidBalance: Float
        try {
            // A null or unparseable balance becomes 0, which the scaling below then leaves
            // untouched.
            unpaidBalance = response.stats.balance?.toFloat() ?: 0f
        } catch (e: Exception) {
            e.printStackTrace()
            unpaidBalance = 0f
        }

        // Only positive balances are scaled; with a scale of 1e12, a raw 250000000000 becomes
        // 0.25.
        if (unpaidBalance > 0) {
            unpaidBalance = unpaidBalance / getCoinScale(wallet)
        }

        // Each successful stats refresh also writes the payment history to Realm as a side effect.
        saveTransactions(response.payments, wallet)


        // The arguments are positional; the slots this pool does not supply get the noData
        // sentinels.
        return StatsDb(
            System.currentTimeMillis(), wallet.uniqueId,
            hashrate,
            StatsDb.Companion.noDataFloat, StatsDb.Companion.noDataInt, StatsDb.Companion.noDataInt,
            totalHashes,
            paidTime,
            unpaidBalance,
            StatsDb.Companion.noDataFloat,
            workers
        )
    }

    /**
     * The corrector is truncated to Long. The fallback of 1 makes the divisions in buildStatsDb
     * and saveTransactions leave values unchanged for unknown wallet types.
     */
    fun getCoinScale(wallet: WalletDb): Long {
        return CoinLookup.findForWallet(coinTypes, wallet, null)
            ?.balanceCorrector?.toLong() ?: 1L
    }
}
