/*
 * Connects wallets of two coins to the Cyvedor pool's HTTP API and turns its JSON responses into
 * the app's Realm entities. fetchBalance makes one pool-stats request and reports the pool
 * hashrate for the wallet's coin through a NetworkInfoListener. requestBalance batches miner,
 * billing and workers requests, saves the payouts as transactions and reports a StatsDb through a
 * StatsListener. Both first look up the wallet's CoinInfo in coins, and report an empty result
 * when the wallet is invalid or its coin is not listed. Results come back in RequestBatch
 * callbacks keyed by request URL, and one lock-guarded SimpleDateFormat parses all timestamps.
 */
package cyvedor.provider

import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cyvedor.CyvedorMinerResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cyvedor.CyvedorPaymentsResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cyvedor.CyvedorPoolInformationResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cyvedor.CyvedorWorkersResponse
import app.coin.CoinInfo
import app.coin.NetworkInfoListener
import app.coin.StatsListener
import app.coin.CoinLookup
import io.realm.RealmList
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import app.network.RequestBatch
import app.format.FormatUtils
import app.format.WalletCoin
import app.format.WalletTypeMapperKt
import app.realm.saveTransactions
import app.realm.writeToDefaultRealm
import app.util.ThreadUtil

class CyvedorPoolProvider : WalletCoin() {
    /**
     * Each entry's server field is the coin code used to build requests: lowercased for the web
     * page path, and uppercased for API paths and for the key into the pool stats map.
     */
    private val coins = listOf(
            CoinInfo("Ethereum", "ETH", "ETH"),
            CoinInfo("Ethereum Classic", "ETC", "ETC")
    )
    // Timestamps end in a literal 'Z', so they are read as UTC
    private val dateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            Locale.CANADA).apply { timeZone = TimeZone.getTimeZone("UTC") }
    override fun getCoinId(): String
        = "CyvedorPoolProvider"
    override fun getPool(): Pool
        = Pool("Cyvedor", "https://www.cyvedor.net")
    override fun getWalletTypes(): List<WalletTypeDb>
        = WalletTypeMapperKt.toWalletTypes(coins)
    override fun getLastSyncTime(): Long
        = 1607800000000L
    /**
     * When no listed coin matches the wallet, the pool's home page is returned. Otherwise an ETH
     * wallet gets the path eth with the wallet address as the miner query parameter.
     */
    override fun getWalletAddress(wallet: WalletDb): String {
        val coin = CoinLookup.findForWallet(coins, wallet, null)
                ?: return pool.url
        return "https://cyvedor.net/${coin.server.toLowerCase(Locale.getDefault())}?miner=${wallet.addr}"
    }

    /**
     * The two early returns call the listener directly on the calling thread, while results of the
     * request are posted to the main thread.
     */
    override fun fetchBalance(wallet: WalletDb, networkInfolistener: NetworkInfoListener) {
        if (!wallet.isValid()) {
            networkInfolistener.onNetworkInfo(
                    NetworkInfoDb(
                            wallet.providerId,
                            wallet.typeName
                    )
            )
            return
        }
        val coin = CoinLookup.findForWallet(coins, wallet, null)
        if (coin == null) {
            networkInfolistener.onNetworkInfo(
                    NetworkInfoDb(
                            wallet.providerId,
                            wallet.typeName
                    )
            )
            return
        }
        // Only the pool-wide stats endpoint is requested, so the wallet address plays no part in
        // this result.
        val requestBatch = RequestBatch(wallet.uniqueId)
        requestBatch.addRequest("https://cyvedor.net/api/v1/stats/pool", CyvedorPoolInformationResponse::class.java)
        requestBatch.execute(object : RequestBatch.RequestCallback {
            override fun onError(exception: Exception) {
                ThreadUtil.runOnMainThread {
                    networkInfolistener.onNetworkInfo(NetworkInfoDb(
                            wallet.providerId,
                            wallet.typeName
                    ))
                }
            }

            override fun onSuccess(resultObjects: Map<String, Any>) {
                // The wallet is checked again because it may have become invalid while the request
                // was in flight; either failure reports the same empty network info as onError().
                if (resultObjects["https://cyvedor.net/api/v1/stats/pool"] != null && wallet.isValid) {
                    val statsResponse = resultObjects["https://cyvedor.net/api/v1/stats/pool"] as? CyvedorPoolInformationResponse
                    // The stats map is keyed by the uppercased coin code, so an ETH wallet reads
                    // the ETH entry. A missing entry, or a hashrate string that does not parse as
                    // a double, falls back to StatsDb.defaultValue().
                    val stats = statsResponse?.stats?.get(coin.server.toUpperCase(Locale.getDefault()))
                    val hashrate = stats?.hashrate?.toDoubleOrNull() ?: StatsDb.defaultValue()
                    ThreadUtil.runOnMainThread {
                        networkInfolistener.onNetworkInfo(NetworkInfoDb(providerId = wallet.providerId, typeName = wallet.typeName, poolHashrate = hashrate))
                    }
                } else {
                    // onError posts the empty NetworkInfoDb to the main thread, so this path ends
                    // the same way as a failed request.
                    onError(Exception("statsResponse: ${resultObjects["https://cyvedor.net/api/v1/stats/pool"]} "))
                    return
                }
            }
        })
    }

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        // Every path, including early returns and onError(), delivers a StatsDb to the listener on
        // the main thread.
        if (!wallet.isValid) {
            ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
            return
        }
        val coin = CoinLookup.findForWallet(coins, wallet, null)
        if (coin == null) {
            ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
            return
        }

        val address = wallet.addr
        // For coin ETH the three requests go to miner/<addr>/ETH, and to the same path with
        // /billing and /workers appended. Here <addr> is the address after stripHexPrefix,
        // lowercased.
        val addrWithoutPrefix = FormatUtils.stripHexPrefix(address).toLowerCase(Locale.getDefault())
        val uniqueId = wallet.uniqueId
        val requestBatch = RequestBatch(wallet)
        val coinName = coin.server.toUpperCase(Locale.getDefault())
        val addrUrl = "https://cyvedor.net/api/v1/stats/miner/" + addrWithoutPrefix + "/" + coinName
        // The request's URL is the key used later to look up this result in resultObjects.
        val shareIt = addrUrl
        requestBatch.addRequest(addrUrl, CyvedorMinerResponse::class.java)

        val addrWithTransactionsUrl = "https://cyvedor.net/api/v1/stats/miner/" + addrWithoutPrefix + "/" + coinName + "/billing"
        val billingRequest = addrWithTransactionsUrl
        requestBatch.addRequest(addrWithTransactionsUrl, CyvedorPaymentsResponse::class.java)

        val addrWithWorkersUrl = "https://cyvedor.net/api/v1/stats/miner/" + addrWithoutPrefix + "/" + coinName + "/workers"
        val workerRequest = addrWithWorkersUrl
        requestBatch.addRequest(addrWithWorkersUrl, CyvedorWorkersResponse::class.java)
        requestBatch.execute(object : RequestBatch.RequestCallback {
            override fun onError(exception: Exception) {
                ThreadUtil.runOnMainThread {
                    statsListener.onStats(StatsDb(wallet))
                }
            }

            override fun onSuccess(resultObjects: Map<String, Any>) {
                // Only the billing result is required. A missing miner or workers result leaves
                // their fields at 0 or StatsDb defaults and gives an empty worker list.
                if (resultObjects[billingRequest] == null) {
                    onError(Exception("Object is not loaded"))
                    return
                }
                val statsResponse = resultObjects[shareIt] as? CyvedorMinerResponse
                val paymentsResponse = resultObjects[billingRequest] as? CyvedorPaymentsResponse
                val workersResponse = resultObjects[workerRequest] as? CyvedorWorkersResponse
                val cyvedorWorkers = workersResponse?.workers
                // Workers whose online flag is false or null are dropped. Each remaining map key
                // becomes the worker name, an unparsable hashrate becomes 0f, and a missing
                // last-share time becomes StatsDb.defaultLong().
                val workers = cyvedorWorkers
                        ?.filter { it.value.online == true }
                        ?.map { it ->
                            val lastShare = (it.value.sharesStatusStats?.lastShareDt)
                                    ?.let { date -> parseTimeMillis(date) } ?: StatsDb.defaultLong()
                            WorkerDb(it.key,
                                    it.value.hashrate?.toFloatOrNull() ?: 0f,
                                    (it.value.sharesStatusStats?.validCount)?.toLong() ?: 0L,
                                    lastShare)
                        } ?: listOf()

                val earningStats = paymentsResponse?.earningStats
                // Each payout's id is its position in earningStats as a string, so ids are unique
                // within one response but depend on the order the API returns them in.
                val transactions = earningStats
                        ?.mapIndexed { index, stat ->
                            TransactionDb(
                                    address,
                                    stat.reward ?: 0.0,
                                    stat.timestamp?.let { parseTimeMillis(it) } ?: StatsDb.defaultLong(),
                                    index.toString()
                            )
                        } ?: listOf()
                ThreadUtil.runOnMainThread {
                    val transactionsDb = TransactionsDb(wallet, RealmList<TransactionDb>().apply { addAll(transactions) })
                    // Transactions are written to Realm here, on the main thread, before the stats
                    // are built and delivered to the listener.
                    writeToDefaultRealm { it.saveTransactions(transactionsDb) }

                    // The current hashrate falls back to 0f, whereas the 24h hashrate, valid
                    // shares and last share fall back to StatsDb defaults.
                    val hashrate = statsResponse?.hashrate?.toFloatOrNull() ?: 0f
                    val hashrate24h = statsResponse?.hashrate24h?.toFloatOrNull() ?: StatsDb.defaultFloat()
                    val validShares = statsResponse?.sharesStatusStats?.validCount?.toLongOrNull() ?: StatsDb.defaultLong()
                    val lastShare = statsResponse?.sharesStatusStats?.lastShareDt?.let {
                        parseTimeMillis(it)
                    } ?: StatsDb.defaultLong()
                    val unpaidBalance = paymentsResponse?.totalUnpaid?.toFloat() ?: 0f
                    // Arguments are positional: sync time, wallet id, hashrate, 24h hashrate, two
                    // int defaults, valid shares, last share, unpaid balance, a float default and
                    // the online workers.
                    val localResult = StatsDb(
                            System.currentTimeMillis(), uniqueId,
                            hashrate,
                            hashrate24h,
                            StatsDb.defaultInt(), StatsDb.defaultInt(),
                            validShares,
                            lastShare,
                            unpaidBalance,
                            StatsDb.defaultFloat(),
                            RealmList<WorkerDb>().apply { addAll(workers) }
                    )

                    statsListener.onStats(localResult)
                }
            }
        })
    }

    /**
     * A parse failure is printed and returns StatsDb.defaultLong(), and so does a null parse
     * result. The lock is needed because SimpleDateFormat is not thread-safe, and this one
     * instance is used both directly in onSuccess and inside the main-thread block.
     */
    private fun parseTimeMillis(str: String): Long {
        return try {
            synchronized(dateFormat) { dateFormat.parse(str) }?.time ?: StatsDb.defaultLong()
        } catch (e: Exception) {
            e.printStackTrace()
            StatsDb.defaultLong()
        }
    }
}
