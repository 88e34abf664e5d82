/*
 * Fetches mining-pool data for a wallet over HTTP and turns it into the app's Realm entities. Each
 * fetch method builds a RequestBatch keyed by the wallet's uniqueId, adds one request per endpoint
 * under the coin's API base, and tags each request with the class its body is parsed into. It then
 * hands the same URL strings to a nested callback. The callback looks up each parsed response in
 * the result map by those URLs, fills missing fields with defaults, and passes the entity to the
 * listener on the main thread.
 */
package fendevel

import android.util.Log

import app.coin.NetworkInfoListener
import app.coin.StatsListener
import app.coin.TransactionsListener
import app.format.WalletCoin
import app.util.ThreadUtil

import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.fendevel.FendeVelNetworkInfoResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.fendevel.FendeVelPoolStatusResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.fendevel.FendeVelUserBalanceResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.fendevel.FendeVelUserSharesResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.fendevel.FendeVelUserTransactionsResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.fendevel.FendeVelWorkersResponse

import io.realm.RealmList

import app.network.RequestBatch

import java.util.Locale

class FendeVelPoolProvider : WalletCoin() {


    override fun getCoinId(): String {
        return "FendevelPoolProvider"
    }

    override fun getPool(): Pool {
        return Pool("FendeVel", "https://fendevel.com")
    }

    /**
     * Builds the wallet's page link from the lowercased typeName and the address, so typeName
     * "Zcoin" with addr "a1" ends in "#!/zcoin:a1".
     */
    override fun getWalletAddress(wallet: WalletDb): String {
        return "https://fendevel.com/#!/${wallet.typeName.toLowerCase(Locale.getDefault())}:${wallet.addr}"
    }

    /**
     * The name of each type is what buildApiUrl lowercases into the API path, so "Zcoin" selects
     * the zcoin base and "Ravencoin" the ravencoin base.
     */
    override fun getWalletTypes(): List<WalletTypeDb> {
        return listOf(
            WalletTypeDb("Zcoin", false, "XZC"),
            WalletTypeDb("Ravencoin", false, "RVN")
        )
    }


    /**
     * Requests network status and pool status for the wallet's coin. Neither URL contains the
     * wallet address. The `!!` throws if getWalletType() returns null.
     */
    override fun fetchBalance(wallet: WalletDb, networkInfolistener: NetworkInfoListener) {
        val reqBatch = RequestBatch(wallet.uniqueId)

        val req1Url = "${buildApiUrl(wallet.getWalletType()!!)}/network/status"
        val req1: RequestBatch.Request<FendeVelNetworkInfoResponse> = RequestBatch.Request(req1Url)
        Log.d("Jumpy", "add object ${FendeVelNetworkInfoResponse::class.java}")
        // Sets the class the batch parses this body into. The callback reads the result with
        // `as?`, so a missing or differently typed result becomes null there instead of throwing.
        req1.setResponseClass(FendeVelNetworkInfoResponse::class.java)
        reqBatch.requests.add(req1)
        req1.prepare()

        val req2Url = "${buildApiUrl(wallet.getWalletType()!!)}/pool/status"
        val req2: RequestBatch.Request<FendeVelPoolStatusResponse> = RequestBatch.Request(req2Url)
        Log.d("Jumpy", "add object ${FendeVelPoolStatusResponse::class.java}")
        req2.setResponseClass(FendeVelPoolStatusResponse::class.java)
        reqBatch.requests.add(req2)
        req2.prepare()

        // The callback receives the URLs because the batch's result map is keyed by them.
        reqBatch.execute(NetworkInfoCallback(networkInfolistener, req1Url, req2Url, wallet))
    }

    /**
     * Requests the balance, round-share and worker endpoints for this wallet address in a single
     * batch.
     */
    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {

        val reqBatch = RequestBatch(wallet.uniqueId)

        val req1Url = "${buildApiUrl(wallet.getWalletType()!!)}/miner/balances/${wallet.addr}"
        val req1: RequestBatch.Request<FendeVelUserBalanceResponse> = RequestBatch.Request(req1Url)
        Log.d("Jumpy", "add object ${FendeVelUserBalanceResponse::class.java}")
        req1.setResponseClass(FendeVelUserBalanceResponse::class.java)
        reqBatch.requests.add(req1)
        req1.prepare()

        val req2Url = "${buildApiUrl(wallet.getWalletType()!!)}/miner/roundshares/${wallet.addr}"
        val req2: RequestBatch.Request<FendeVelUserSharesResponse> = RequestBatch.Request(req2Url)
        Log.d("Jumpy", "add object ${FendeVelUserSharesResponse::class.java}")
        req2.setResponseClass(FendeVelUserSharesResponse::class.java)
        reqBatch.requests.add(req2)
        req2.prepare()

        val req3Url = "${buildApiUrl(wallet.getWalletType()!!)}/miner/workers/${wallet.addr}"
        val req3: RequestBatch.Request<FendeVelWorkersResponse> = RequestBatch.Request(req3Url)
        Log.d("Jumpy", "add object ${FendeVelWorkersResponse::class.java}")
        req3.setResponseClass(FendeVelWorkersResponse::class.java)
        reqBatch.requests.add(req3)
        req3.prepare()

        // StatsCallback treats its first URL as balances, its second as shares and its third as
        // workers, so this argument order must match the request types above.
        reqBatch.execute(StatsCallback(statsListener, req1Url, req2Url, req3Url, this, wallet.uniqueId))
    }

    override fun fetchTransactions(wallet: WalletDb, transactionsListener: TransactionsListener) {
        val reqBatch = RequestBatch(wallet.uniqueId)

        val req1Url = "${buildApiUrl(wallet.getWalletType()!!)}/miner/recenttransactions/${wallet.addr}"
        val req1: RequestBatch.Request<FendeVelUserTransactionsResponse> = RequestBatch.Request(req1Url)
        Log.d("Jumpy", "add object ${FendeVelUserTransactionsResponse::class.java}")
        req1.setResponseClass(FendeVelUserTransactionsResponse::class.java)
        reqBatch.requests.add(req1)
        req1.prepare()

        reqBatch.execute(TransactionsCallback(transactionsListener, req1Url, wallet))
    }

    /**
     * Example: a type named "Ravencoin" gives a base ending in "/v1/ravencoin"; the endpoint paths
     * are appended to it.
     */
    private fun buildApiUrl(walletType: WalletTypeDb): String {
        return "https://api.fendevel.com/v1/${walletType.name.toLowerCase(Locale.getDefault())}"
    }


    /**
     * Builds a StatsDb snapshot stamped with the current time. Any response may be null. A missing
     * balance or share count becomes 0, while fields the pool never supplies use the StatsDb
     * no-data values.
     */
    fun createStats(
        walletId: String, balanceResp: FendeVelUserBalanceResponse?,
        minerResp: FendeVelWorkersResponse?, sharesResp: FendeVelUserSharesResponse?
    ): StatsDb {

        var totalHashrate = 0.0f

        // The map adds each worker's hashrate to totalHashrate before the blank-name filter runs,
        // so filtered workers still count. With workers "A" at 10 and "" at 5, the total is 15 but
        // the list keeps only "A". A null entry adds 0 and is dropped.
        var workers =
            minerResp?.miner?.workers?.map { miner ->
                totalHashrate += miner?.hashrate?.toFloat() ?: 0f
                miner?.let {
                    WorkerDb(
                        it.name ?: "",
                        it.hashrate?.toFloat() ?: 0f,
                        StatsDb.Companion.noDataLong, StatsDb.Companion.noDataLong
                    )
                }
            }
                ?.filterNotNull()
                ?.filterNot { it.name.isBlank() }
                ?: emptyList()

        // Arguments are positional in the order StatsDb declares them. Only the hashrate, valid
        // shares, confirmed and unconfirmed balances, and workers come from the pool.
        val stats = StatsDb(
            System.currentTimeMillis(), walletId,
            totalHashrate,
            StatsDb.Companion.noDataFloat, StatsDb.Companion.noDataInt, StatsDb.Companion.noDataInt,
            sharesResp?.miner?.roundShares?.valid?.toLong() ?: 0,
            StatsDb.Companion.noDataLong,
            balanceResp?.miner?.balances?.confirmed?.toFloat() ?: 0f,
            balanceResp?.miner?.balances?.unconfirmed?.toFloat() ?: 0f,
            RealmList<WorkerDb>().also { it.addAll(workers) }
        )

        return stats
    }

    /**
     * Carries the three request URLs and the wallet id from requestBalance so onSuccess can find
     * the responses and label the stats.
     */
    class StatsCallback(
        private val listener: StatsListener,
        private val req1Url: String,
        private val req2Url: String,
        private val req3Url: String,
        private val provider: FendeVelPoolProvider,
        private val walletId: String
    ) : RequestBatch.RequestCallback {

        override fun onSuccess(resultObjects: MutableMap<String, Any>) {

            // Each lookup is null if the batch holds no result under that URL or the result has
            // another type. createStats then falls back to zeros or an empty worker list.
            val resp1 = resultObjects[req1Url] as? FendeVelUserBalanceResponse
            val resp2 = resultObjects[req2Url] as? FendeVelUserSharesResponse
            val resp3 = resultObjects[req3Url] as? FendeVelWorkersResponse

            // Both success and error results reach the listener through ThreadUtil.runOnMainThread, not on
            // the thread that ran the callback.
            ThreadUtil.runOnMainThread {
                // createStats takes balance, workers, shares, so resp3 and resp2 are passed in the
                // reverse of their URL order.
                listener.onStats(provider.createStats(walletId, resp1, resp3, resp2))
            }
        }

        /**
         * Failures reach the listener as the raw exception, with no partial stats.
         */
        override fun onError(exception: Exception) {
            ThreadUtil.runOnMainThread {
                listener.onError(exception)
            }
        }
    }


    /**
     * Holds the two URLs from fetchBalance and the wallet whose providerId and typeName label the
     * result.
     */
    class NetworkInfoCallback(
        private val listener: NetworkInfoListener, private val networkInfoUrl: String,
        private val poolStatusUrl: String, private val wallet: WalletDb
    ) :
        RequestBatch.RequestCallback {


        override fun onSuccess(resultObjects: MutableMap<String, Any>) {

            // As in StatsCallback, a missing or mistyped response becomes null and its fields take
            // StatsDb.defaultValue().
            val networkInfoResp = resultObjects[networkInfoUrl] as? FendeVelNetworkInfoResponse
            val poolStatusResp = resultObjects[poolStatusUrl] as? FendeVelPoolStatusResponse

            ThreadUtil.runOnMainThread {

                // Values the pool did not return become the no-data value. The network info is
                // stored under the wallet's providerId and typeName.
                listener.onNetworkInfo(
                    NetworkInfoDb(
                        providerId = wallet.providerId,
                        typeName = wallet.typeName,
                        poolHashrate = poolStatusResp?.pool?.hashrate
                            ?: StatsDb.defaultValue(),
                        netHashrate = networkInfoResp?.network?.hashrate
                            ?: StatsDb.defaultValue(),
                        difficulty = networkInfoResp?.network?.difficulty ?: StatsDb.defaultValue()
                    )
                )

            }
        }

        /**
         * Forwards batch failures to the listener on the main thread.
         */
        override fun onError(exception: Exception) {
            ThreadUtil.runOnMainThread {
                listener.onError(exception)
            }
        }
    }

    /**
     * Holds the transactions URL and the wallet whose address and identity go into every entity
     * built here.
     */
    class TransactionsCallback(
        private val listener: TransactionsListener,
        private val transactionsUrl: String,
        private val wallet: WalletDb
    ) : RequestBatch.RequestCallback {

        override fun onSuccess(resultObjects: MutableMap<String, Any>) {

            val transactionsResp =
                resultObjects[transactionsUrl] as? FendeVelUserTransactionsResponse

            ThreadUtil.runOnMainThread {

                val transactionDbList = RealmList<TransactionDb>()
                // The `== true` test is false when the response, miner or list is null, or when
                // the list is empty. Inside the branch, miner and recentTransactions are therefore
                // non-null at the `!!`.
                if (transactionsResp?.miner?.recentTransactions?.isNotEmpty() == true) {
                    // Times are multiplied by 1000, so 1600 becomes 1600000 (seconds to
                    // milliseconds). A missing time becomes now, a missing amount 0.0, and a
                    // missing id an empty string. Null entries are kept as such defaulted
                    // transactions.
                    transactionDbList.addAll(transactionsResp.miner!!.recentTransactions!!
                        .map { transactionResp ->
                            TransactionDb(
                                wallet.addr,
                                transactionResp?.amount ?: 0.0,
                                transactionResp?.time?.let { it * 1000 }
                                    ?: System.currentTimeMillis(),
                                transactionResp?.id ?: ""
                            )
                        })
                }

                // When there are no transactions, the listener still gets a TransactionsDb with an
                // empty list rather than an error.
                listener.onTransactions(TransactionsDb(wallet, transactionDbList))
            }
        }

        /**
         * Errors skip conversion entirely and reach the listener on the main thread.
         */
        override fun onError(exception: Exception) {
            ThreadUtil.runOnMainThread {
                listener.onError(exception)
            }
        }
    }

}
