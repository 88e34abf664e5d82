/*
 * Connects one mining pool site to the app's WalletCoin provider contract, where every coin has a
 * shared server and a solo server. Each fetch method looks up the wallet's coin entry to get a
 * server base URL, builds a RequestBatch holding one typed request, and runs it with a nested
 * callback. That callback reads the parsed response back out of the batch results using the same
 * URL string it was built from. It then turns the response into Realm entity objects and delivers
 * them to the listener on the main thread. On failure, network and stats listeners receive an
 * empty placeholder entity, while the transactions listener receives onError.
 */
package provider.minerpool

import android.util.Log
import app.coin.CoinInfo
import app.coin.NetworkInfoListener
import app.coin.StatsListener
import app.coin.TransactionsListener
import app.coin.CoinLookup
import app.format.WalletCoin
import app.format.WalletTypeMapperKt
import app.network.RequestBatch
import app.network.RequestBatch.Request
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.equihub.EquihubDataResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.equihub.MinerPoolOrgNetworkResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.equihub.MinerPoolOrgPaymentResponse
import io.realm.RealmList

class MinerPoolOrgProvider : WalletCoin() {

    override fun getPool(): Pool
        = Pool("MinerPool.org", "https://minerpool.org")

    override fun getCoinId(): String
        = "MinerPoolOrgPoolProvider"

    /**
     * Returns a fixed epoch-millisecond constant, so the value is the same on every call.
     */
    override fun getLastSyncTime(): Long
        = 1622750000000L

    // Each coin has a shared pool server and a solo server
    private val walletTypes = listOf(
        CoinInfo("Ravencoin", "RVN", "https://rvn.minerpool.org", false),
        CoinInfo("Ravencoin", "RVN", "https://solo-rvn.minerpool.org", true),

        CoinInfo("Tent", "TENT", "https://tent.minerpool.org", false),
        CoinInfo("Tent", "TENT", "https://solo-tent.minerpool.org", true),

        CoinInfo("Flux", "FLUX", "https://flux.minerpool.org", false),
        CoinInfo("Flux", "FLUX", "https://solo-flux.minerpool.org", true),

        CoinInfo("Zero", "ZER", "https://zer.minerpool.org", false),
        CoinInfo("Zero", "ZER", "https://solo-zer.minerpool.org", true),

        CoinInfo("Vidulum", "VDL", "https://vdl.minerpool.org", false),
        CoinInfo("Vidulum", "VDL", "https://solo-vdl.minerpool.org", true),
    )

    override fun getWalletTypes(): List<WalletTypeDb> {
        return toWalletTypes(walletTypes)
    }

    override fun getWalletAddress(wallet: WalletDb): String {
        // Resolves the wallet to one CoinInfo entry from walletTypes; with a null result the
        // server part becomes empty.
        val coin = CoinLookup.findForWallet(walletTypes, wallet, null)
        return "${coin?.server ?: ""}/workers/${wallet.addr}"
    }

    override fun fetchBalance(wallet: WalletDb, networkInfoListener: NetworkInfoListener) {
        val walletType = CoinLookup.findForWallet(walletTypes, wallet, null)
        // An unmatched wallet is reported right away, without any network request.
        if (walletType == null) {
            networkInfoListener.onError(Exception())
        } else {
            val batch = RequestBatch(wallet.uniqueId)

            val url = "${walletType.server}/api/stats"
            val r = Request<MinerPoolOrgNetworkResponse>(url)
            Log.d("Jumpy", "add object " + MinerPoolOrgNetworkResponse::class.java)
            r.setResponseClass(MinerPoolOrgNetworkResponse::class.java)
            batch.requests.add(r)
            r.prepare()
            // The callback finds its result by this exact url string, because the batch keys
            // results by request URL. The string passed here must match the one given to Request.
            batch.execute(NetworkStatsCallback(networkInfoListener, wallet, url, this))
        }
    }

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        // No null guard here. With no matching coin the server part is empty and the request goes
        // out with a path-only URL, whereas the other two fetch methods report an error first.
        val serverUrl = CoinLookup.findForWallet(walletTypes, wallet, null)?.server ?: ""

        val address = wallet.addr
        val url = "${serverUrl}/api/worker_stats?address=${address}&window_days=0"
        val batch = RequestBatch(wallet.uniqueId)

        val r = Request<EquihubDataResponse>(url)
        Log.d("Jumpy", "add object " + EquihubDataResponse::class.java)
        r.setResponseClass(EquihubDataResponse::class.java)
        batch.requests.add(r)
        r.prepare()
        batch.execute(WorkerStatsCallback(statsListener, wallet, url, address))
    }

    override fun fetchTransactions(wallet: WalletDb, transactionsListener: TransactionsListener) {
        val walletType = CoinLookup.findForWallet(walletTypes, wallet, null)
        if (walletType == null) {
            transactionsListener.onError(Exception("Invalid walled"))
        } else {
            // Payments come from the pool-wide endpoint, which takes no address parameter; the
            // callback filters entries down to this wallet's address.
            val batch = RequestBatch(wallet)
            val address = wallet.addr
            val url = "${walletType.server}/api/payments"
            val r = Request<MinerPoolOrgPaymentResponse>(url)
            Log.d("Jumpy", "add object " + MinerPoolOrgPaymentResponse::class.java)
            r.setResponseClass(MinerPoolOrgPaymentResponse::class.java)
            batch.requests.add(r)
            r.prepare()
            batch.execute(PaymentsCallback(transactionsListener, url, address, wallet))
        }
    }

    /**
     * Turns the pool stats response into a NetworkInfoDb; any failure still produces a
     * NetworkInfoDb, just one built from the wallet's ids alone.
     */
    class NetworkStatsCallback(
            private val listener: NetworkInfoListener,
            private val wallet: WalletDb,
            private val url: String,
            private val provider: MinerPoolOrgProvider) : RequestBatch.RequestCallback {
        override fun onSuccess(resultObjects: MutableMap<String, Any?>) {
            // isValid is false once the Realm wallet object has been deleted or its Realm closed;
            // in that case an empty result is published rather than reading its fields.
            if (resultObjects[url] == null || !wallet.isValid) {
                onError(Exception("Response is null"))
            } else {
                val response = resultObjects[url] as? MinerPoolOrgNetworkResponse
                try {
                    // response.hashrate goes into poolHashrate, and the local named poolHashrate
                    // carries networkSols and goes into netHashrate. Strings that are missing or
                    // not numeric become 0.0, so a bad field gives zero rather than an exception.
                    val hashrate = response?.hashrate ?: 0.0
                    val poolHashrate = response?.poolStats?.networkSols?.toDoubleOrNull() ?: 0.0
                    val diff = response?.poolStats?.networkDiff?.toDoubleOrNull() ?: 0.0

                    ThreadUtil.runOnMainThread {
                        listener.onNetworkInfo(NetworkInfoDb(providerId = wallet.providerId, typeName = wallet.typeName, poolHashrate = hashrate, netHashrate = poolHashrate, difficulty = diff))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The exception is reported to the service, and onError then still publishes
                    // an empty NetworkInfoDb, so the listener always hears back.
                    provider.getService().reportException(null, e)
                    onError(e)
                }
            }
        }

        override fun onError(e: Exception) {
            ThreadUtil.runOnMainThread {
                listener.onNetworkInfo(NetworkInfoDb(wallet.providerId, wallet.typeName))
            }
        }
    }

    /**
     * Maps the per-address worker stats response to one StatsDb snapshot, including a worker list.
     */
    class WorkerStatsCallback(private val listener: StatsListener,
                              private val wallet: WalletDb,
                              private val url: String,
                              private val addr: String) : RequestBatch.RequestCallback {
        override fun onSuccess(resultObjects: MutableMap<String, Any?>) {
            // A missing result is not treated as an error: the listener gets an empty StatsDb for
            // the wallet, the same as onError.
            if (resultObjects[url] == null) {
                ThreadUtil.runOnMainThread {
                    listener.onStats(StatsDb(wallet))
                }
            } else {
                val response = resultObjects[url] as EquihubDataResponse

                val hashes = response.totalHash.toFloat()
                // If hashAvg24h can't be parsed, the average falls back to the no-data value and
                // does not fail the whole result.
                val averageHashes = try {
                    response.hashAvg24h.toDouble().toFloat()
                } catch (e: Exception) {
                    StatsDb.Companion.noDataFloat
                }

                val balance = response.balance.toFloat()
                // The immature amount is what is passed into the paid position of StatsDb.
                val paid = response.immature.toFloat()

                // Worker names come prefixed with "<address>."
                val workers = RealmList<WorkerDb>().apply {
                    // Workers with zero hashrate are dropped. A key "R1.rig1" with addr "R1"
                    // becomes "rig1". replace removes every occurrence of "R1.", and a key without
                    // the prefix is kept unchanged.
                    this.addAll(response.workers
                            .asSequence()
                            .filter { it.value.hashrate > 0.0 }
                            .map {
                                WorkerDb(it.key.replace("$addr.", ""), it.value.hashrate.toFloat(), it.value.shares.toLong(), StatsDb.Companion.noDataLong)
                            }.toList())
                }
                ThreadUtil.runOnMainThread {
                    // The snapshot is stamped with the current device time, not a server time;
                    // fields the endpoint does not provide are set to the no-data values.
                    listener.onStats(StatsDb(System.currentTimeMillis(), wallet.uniqueId, hashes, averageHashes, StatsDb.Companion.noDataInt, StatsDb.Companion.noDataInt, response.totalShares.toLong(), StatsDb.Companion.noDataLong, balance, paid, workers))
                }
            }
        }

        override fun onError(e: Exception) {
            ThreadUtil.runOnMainThread {
                listener.onStats(StatsDb(wallet))
            }
        }
    }

    /**
     * Extracts this wallet's share of each pool payment and delivers the list as TransactionsDb.
     */
    class PaymentsCallback(private val listener: TransactionsListener,
                           private val url: String,
                           private val addr: String,
                           private val wallet: WalletDb) : RequestBatch.RequestCallback {
        override fun onSuccess(resultObjects: MutableMap<String, Any?>) {
            if (resultObjects[url] == null) {
                onError(Exception())
            } else {
                val response = resultObjects[url] as? MinerPoolOrgPaymentResponse

                val payments = RealmList<TransactionDb>().apply {
                    // Each payment maps addresses to amounts, and only the entry whose key equals
                    // addr is kept. For amounts {A: 1.5, B: 2} and addr A, this gives a single 1.5
                    // transaction. A payment with null amounts adds nothing.
                    response?.payments?.forEach { payment ->
                        this.addAll(payment.amounts?.mapNotNull { amount ->
                            if (amount.key != addr)
                                null
                            else
                                TransactionDb(addr, amount.value.toDouble(), payment.time?.toLong() ?: System.currentTimeMillis(), payment.txid ?: "")
                        } ?: listOf())
                    }
                }

                ThreadUtil.runOnMainThread {
                    // Validity is checked on the main thread, at delivery time, because the wallet
                    // may have been deleted while the request was running.
                    if (wallet.isValid) {
                        listener.onTransactions(TransactionsDb(wallet, payments))
                    } else {
                        onError(Exception("Invalid walled"))
                    }
                }
            }
        }

        /**
         * Whatever the cause, the listener receives a new exception with a fixed message, and the
         * incoming exception is not passed on.
         */
        override fun onError(e: Exception) {
            ThreadUtil.runOnMainThread {
                listener.onError(Exception("Invalid walled"))
            }
        }
    }
}
