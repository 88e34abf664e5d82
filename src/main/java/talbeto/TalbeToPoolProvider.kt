/*
 * Connects the app to the TalbeTo pool: it declares which coin and payment-option pairs the pool
 * serves, builds web and API URLs for a wallet, and turns API responses into network info and
 * miner stats. The wallet-based methods first match the wallet to an entry of coins through
 * CoinLookup.findForWallet, then map that entry's payment option to a URL path segment.
 * fetchBalance reads the pool stats endpoint and reports a NetworkInfoDb, while requestBalance
 * reads the miner endpoint, stores payments in Realm and reports a StatsDb. Both send one request
 * through RequestBatch and hand their result to the listener on the main thread, sending an empty
 * record when the wallet or coin can't be resolved or the request fails.
 */
package talbeto

import android.util.Log
import app.coin.CoinInfo
import app.coin.CoinLookup
import app.coin.NetworkInfoListener
import app.coin.StatsListener
import app.format.WalletCoin
import app.format.WalletTypeMapperKt
import app.network.RequestBatch
import app.realm.saveTransactions
import app.realm.writeToDefaultRealm
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.entity.PaymentOption.PPLNS
import com.selrotor.miningpoolmonitor.data.entity.PaymentOption.PPS
import com.selrotor.miningpoolmonitor.data.entity.PaymentOption.PPS_PLUS
import com.selrotor.miningpoolmonitor.data.entity.PaymentOption.SOLO
import com.selrotor.miningpoolmonitor.data.entity.PaymentOption.UNKNOWN
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto.TalbeToMinerResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.talbeto.TalbeToNetworkResponse
import io.realm.RealmList

class TalbeToPoolProvider : WalletCoin() {

    /**
     * Every coin appears once per payment option it supports, so wallet lookup and getWalletTypes
     * work on coin and option pairs; eth and etc are the only coins with a PPS_PLUS entry.
     */
    private val coins = listOf<CoinInfo>(
        CoinInfo("Callisto", "clo", "clo", "", false, PPLNS, 1.0, "h/s", 1.0),
        CoinInfo("Callisto", "clo", "clo", "", false, SOLO, 1.0, "h/s", 1.0),
        CoinInfo("Ellaism", "ella", "ella", "", false, PPLNS, 1.0, "h/s", 1.0),
        CoinInfo("Ellaism", "ella", "ella", "", false, SOLO, 1.0, "h/s", 1.0),
        CoinInfo("Expanse", "exp", "exp", "", false, PPLNS, 1.0, "h/s", 1.0),
        CoinInfo("Expanse", "exp", "exp", "", false, SOLO, 1.0, "h/s", 1.0),
        CoinInfo("Ethereum", "eth", "eth", "", false, PPLNS, 1.0, "h/s", 1.0),
        CoinInfo("Ethereum", "eth", "eth", "", false, SOLO, 1.0, "h/s", 1.0),
        CoinInfo("Ethereum", "eth", "eth", "", false, PPS_PLUS, 1.0, "h/s", 1.0),
        CoinInfo("Ethereum Classic", "etc", "etc", "", false, PPLNS, 1.0, "h/s", 1.0),
        CoinInfo("Ethereum Classic", "etc", "etc", "", false, SOLO, 1.0, "h/s", 1.0),
        CoinInfo("Ethereum Classic", "etc", "etc", "", false, PPS_PLUS, 1.0, "h/s", 1.0),
        CoinInfo("Joys Digital", "joys", "joys", "", false, PPLNS, 1.0, "h/s", 1.0),
        CoinInfo("Joys Digital", "joys", "joys", "", false, SOLO, 1.0, "h/s", 1.0),
        CoinInfo("MOAC", "moac", "moac", "", false, PPLNS, 1.0, "h/s", 1.0),
        CoinInfo("MOAC", "moac", "moac", "", false, SOLO, 1.0, "h/s", 1.0),
    )

    /**
     * Returns a fixed value that does not depend on any sync that has actually happened.
     */
    override fun getLastSyncTime(): Long
        = 1625551863000

    override fun getPool(): Pool
        = Pool(
            name = "TalbeTo",
            url = "http://pool.talbeto.com"
        )
    override fun getCoinId(): String
        = "TalbeToPoolProvider"

    override fun getWalletTypes(): List<WalletTypeDb>
        = WalletTypeMapperKt.toWalletTypes(coins)

    override fun getWalletAddress(wallet: WalletDb): String {
        if (!wallet.isValid || wallet.walletType == null) {
            return pool.url
        }
        val coinInfo = CoinLookup.findForWallet(coins, wallet, null) ?: return pool.url
        val coin = coinInfo.server
        val addr = wallet.addr

        // UNKNOWN shares the pplns segment, so a wallet with no known option still gets a usable
        // URL; the when is exhaustive, so a new PaymentOption value won't compile until it is
        // mapped here and in both fetch methods.
        val paymentOption = when (coinInfo.paymentOption) {
            SOLO -> "solo"
            UNKNOWN, PPLNS -> "pplns"
            PPS -> "pps"
            PPS_PLUS -> "pps_plus"
        }

        return "https://talbeto.com/pools/$paymentOption/$coin/miners/$addr"
    }

    override fun supportsBalance(): Boolean {
        return true
    }

    /**
     * Every early exit and every failure still reports an empty NetworkInfoDb for the wallet on
     * the main thread, so the listener is never left without a result.
     */
    override fun fetchBalance(wallet: WalletDb, networkInfoListener: NetworkInfoListener) {
        if (!wallet.isValid) {
            ThreadUtil.runOnMainThread { networkInfoListener.onNetworkInfo(NetworkInfoDb(wallet.providerId, wallet.typeName)) }
            return
        }
        val coinInfo = CoinLookup.findForWallet(coins, wallet, null)
        if (coinInfo == null) {
            ThreadUtil.runOnMainThread { networkInfoListener.onNetworkInfo(NetworkInfoDb(wallet.providerId, wallet.typeName)) }
            return
        }

        val batch = RequestBatch(wallet)
        val paymentOption = when (coinInfo.paymentOption) {
            SOLO -> "solo"
            UNKNOWN, PPLNS -> "pplns"
            PPS -> "pps"
            PPS_PLUS -> "pps_plus"
        }

        val url = "https://talbeto.com/api/pools/${paymentOption}/${coinInfo.server}/stats"
        // Results come back in a map that is read with the request URL as its key, so the key has
        // to be exactly the URL given to the Request.
        val key = url
        val apiMainRequest = RequestBatch.Request<TalbeToNetworkResponse>(url)
        Log.d("Jumpy", "add object " + TalbeToNetworkResponse::class.java)
        apiMainRequest.setResponseClass(TalbeToNetworkResponse::class.java)
        batch.requests.add(apiMainRequest)
        apiMainRequest.prepare()
        batch.execute(object : RequestBatch.RequestCallback {
            override fun onSuccess(resultObjects: Map<String, Any>) {
                ThreadUtil.runOnMainThread {
                    // The wallet is checked again here because it can stop being valid while the
                    // request is running, and its fields are read below.
                    if (resultObjects[key] == null || !wallet.isValid) {
                        // Calls this callback's own onError, so a missing response ends up as the
                        // same empty NetworkInfoDb as a network failure.
                        onError(Exception("network: ${resultObjects[key]}"))
                        return@runOnMainThread
                    }
                    val response = resultObjects[key] as TalbeToNetworkResponse
                    try {
                        // Missing hashrate or difficulty fields fall back to
                        // StatsDb.defaultValue() instead of failing the whole record.
                        val networkInfo = NetworkInfoDb(
                            providerId = wallet.providerId,
                            typeName = wallet.typeName,
                            poolHashrate = response.hashrate ?: StatsDb.defaultValue(),
                            difficulty = response.difficulty ?: StatsDb.defaultValue()
                        )
                        networkInfoListener.onNetworkInfo(networkInfo)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // After the failure is reported, the listener still receives an empty
                        // record, so callers see the same outcome as any other failure.
                        service.reportException(null, e)
                        networkInfoListener.onNetworkInfo(NetworkInfoDb(wallet.providerId, wallet.typeName))
                    }
                }
            }

            override fun onError(exception: Exception) {
                ThreadUtil.runOnMainThread { networkInfoListener.onNetworkInfo(NetworkInfoDb(wallet.providerId, wallet.typeName)) }
            }
        })
    }

    /**
     * Fetches one miner's stats, turns its workers and payments into Realm entities, saves the
     * payments, and then reports a StatsDb; invalid wallets, unknown coins and failures report
     * StatsDb(wallet) instead.
     */
    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        if (!wallet.isValid) {
            ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet))}
            return
        }
        val coinInfo = CoinLookup.findForWallet(coins, wallet, null)
        if (coinInfo == null) {
            ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
            return
        }

        // The address and id are read before the request starts, so the callback can use plain
        // values instead of reading the wallet object.
        val addr = wallet.addr
        val uniqueId = wallet.uniqueId

        val batch = RequestBatch(wallet)
        val paymentOption = when (coinInfo.paymentOption) {
            SOLO -> "solo"
            UNKNOWN, PPLNS -> "pplns"
            PPS -> "pps"
            PPS_PLUS -> "pps_plus"
        }

        val url = "https://talbeto.com/api/pools/${paymentOption}/${coinInfo.server}/$addr"
        val key = url
        val apiMainRequest = RequestBatch.Request<TalbeToMinerResponse>(url)
        Log.d("Jumpy", "add object " + TalbeToMinerResponse::class.java)
        apiMainRequest.setResponseClass(TalbeToMinerResponse::class.java)
        batch.requests.add(apiMainRequest)
        apiMainRequest.prepare()
        batch.execute(object : RequestBatch.RequestCallback {
            override fun onSuccess(resultObjects: Map<String, Any>) {
                // Only a missing result is treated as an error here; unlike fetchBalance, the
                // wallet is not checked again.
                if (resultObjects[key] == null) {
                    onError(Exception("Object is not loaded"))
                    return
                }
                // The safe cast means a result of an unexpected type leaves response null, and
                // every field below then falls back to its default.
                val response = resultObjects[key] as? TalbeToMinerResponse?
                val workers = response?.workers?.list?.filter { it.isOffline == false }?.map {
                    // Only workers whose isOffline is exactly false are kept, so a null flag drops
                    // the worker; lastShare is in seconds and becomes milliseconds, so 12.5 gives
                    // 12500, with the current time used when it is missing.
                    WorkerDb(
                        it.name ?: "",
                        it.hashrate?.current?.toFloat() ?: 0f,
                        it.shares?.accepted?.toLong() ?: StatsDb.defaultLong(),
                        it.shares?.lastShare?.times(1000)?.toLong() ?: System.currentTimeMillis()
                    )
                }
                // A missing response or worker list gives an empty list, so the StatsDb below
                // always gets a worker list.
                val minerWorkers = workers ?: emptyList()
                // Each payment is stored under the wallet address, with its timestamp converted
                // from seconds to milliseconds and an empty string when it has no transaction id.
                val payments = response?.payments?.list?.map { payment ->
                    TransactionDb(
                        addr,
                        payment.amount ?: 0.0,
                        payment.timestamp?.times(1000)?.toLong() ?: System.currentTimeMillis(),
                        payment.tx ?: ""
                    )
                }
                val allPayments = payments ?: emptyList()
                // The response's block count is used only when resolvedPaymentOption() is SOLO;
                // every other option reports StatsDb.defaultInt().
                val blocksFound = if (coinInfo.resolvedPaymentOption() == SOLO) {
                    response?.stats?.blocksFound?.toInt() ?: StatsDb.defaultInt()
                } else {
                    StatsDb.defaultInt()
                }
                // The Realm write and the listener call both run on the main thread, one after the
                // other.
                ThreadUtil.runOnMainThread {
                    val allTransactions = RealmList<TransactionDb>()
                    allTransactions.addAll(allPayments)
                    val transactions = TransactionsDb(wallet, allTransactions)
                    // The payments are written before onStats is called, so anything that reads
                    // stored transactions when the stats arrive will find them.
                    writeToDefaultRealm { it.saveTransactions(transactions) }
                    val minerWorkerList = RealmList<WorkerDb>()
                    minerWorkerList.addAll(minerWorkers)
                    // The arguments are, in order: current and average hashrate, blocks found, a
                    // default int, accepted shares, last share in milliseconds, balance, immature
                    // balance and workers; current hashrate and balance default to 0f, while
                    // average and immature use StatsDb.defaultFloat().
                    val stats = StatsDb(
                        System.currentTimeMillis(), uniqueId,
                        response?.hashrate?.current?.toFloat() ?: 0f,
                        response?.hashrate?.average?.toFloat() ?: StatsDb.defaultFloat(),
                        blocksFound, StatsDb.defaultInt(),
                        response?.shareStats?.accepted?.toLong() ?: StatsDb.defaultLong(),
                        response?.shareStats?.lastShare?.times(1000)?.toLong() ?: StatsDb.defaultLong(),
                        response?.stats?.balance?.toFloat() ?: 0f,
                        response?.stats?.immature?.toFloat() ?: StatsDb.defaultFloat(),
                        minerWorkerList
                    )
                    statsListener.onStats(stats)
                }
            }

            // Any failure from the batch, or a missing result from onSuccess, reports
            // StatsDb(wallet) on the main thread without writing anything to Realm.
            override fun onError(exception: Exception) {
                ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
            }
        })
    }

}
