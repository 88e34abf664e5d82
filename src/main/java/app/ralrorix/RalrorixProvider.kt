/*
 * Fetches Bitcoin or Zcash mining stats from the Ralrorix pool for a wallet whose address field
 * holds an access token. requestBalance picks the coin, then batches two POST requests, one for
 * the account profile and one for the workers, sharing one token header. It hands the batch a
 * RalrorixCallback. The callback finds each parsed response under the endpoint URL it was
 * requested with, takes the btc or zec section, scales hash rates by the unit suffix, and sends
 * one StatsDb to the listener on the main thread. An unknown coin or a failed batch sends an empty
 * StatsDb(wallet) instead.
 */
package app.ralrorix

import android.content.Context
import com.selrotor.miningpoolmonitor.data.entity.PaymentOption
import android.util.Log
import app.coin.CoinInfo
import app.coin.CoinLookup
import app.coin.StatsListener
import app.format.WalletCoin
import app.format.WalletCoin.IdLine
import app.network.RequestBatch
import app.network.RequestBatch.HttpMethod
import app.network.RequestBatch.Request
import app.network.RequestBatch.RequestCallback
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.ralrorix.Coin
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.ralrorix.RalrorixAccountResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.ralrorix.RalrorixWorkerResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.ralrorix.Workers
import io.realm.RealmList

class RalrorixProvider : WalletCoin() {
    /**
     * Only these two coins are supported. getWalletTypes exposes one wallet type per entry, and
     * findCoin searches this list.
     */
    private val coins = listOf<CoinInfo>(
        CoinInfo("Bitcoin", "BTC", "btc", "btc", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0),
        CoinInfo("Zcash", "ZEC", "zec", "zec", false, PaymentOption.UNKNOWN, 1.0, "sol/s", 1.0)
    )

    private fun findCoin(wallet: WalletDb): CoinInfo? {
        // The map pairs the spelling "ZCash" with this list's "Zcash" name. A null result is
        // treated by requestBalance as an unsupported coin.
        return CoinLookup.findForWallet(coins, wallet, mapOf("ZCash" to "Zcash"))
    }

    // text hint and description for what goes into the first input field
    override fun getAddressLine(context: Context): IdLine? {
        return IdLine(
            context.getString(R.string.access_token),
            context.getString(R.string.ralrorix_idline_description)
        )
    }

    override fun getWalletAddress(wallet: WalletDb): String {
        // Returns the fixed site URL rather than wallet.addr, because addr holds the access token
        // that requestBalance sends as a header.
        return "https://ralrorix.com";
    }

    override fun getPool(): Pool {
        return Pool("Ralrorix", "https://ralrorix.com")
    }

    // id of this provider
    override fun getCoinId(): String {
        return "RalrorixProvider"
    }

    // coins supported by this provider
    override fun getWalletTypes(): List<WalletTypeDb> {
        // Each wallet type copies name, price and ext from the matching CoinInfo entry.
        return coins.map { WalletTypeDb(it.name, false, it.price, it.ext) }
    }

    // requests account and worker stats and reports them to statsListener
    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        val findCoin = findCoin(wallet)
        if(findCoin == null) {
            // no matching coin for this wallet
            ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
            return
        }
        // The callback treats any coin name other than "Bitcoin" as Zcash and reads the zec
        // sections.
        val isBitcoin = findCoin(wallet)?.name.equals("Bitcoin")

        // The batch is keyed by the wallet's uniqueId. Both requests below join it before execute
        // runs.
        val requestBatch = RequestBatch(wallet.uniqueId)

        // 1. account query
        val endpoint = "https://ralrorix.com/accounts/profile/json/" + findCoin.apiServer + "/"
        // The token comes from the wallet's address field. This same header map is reused for the
        // worker request.
        val headers = mapOf("RalroRix-Auth-Token" to wallet.addr)
        val accountRequest = Request<RalrorixAccountResponse>(
            endpoint, HttpMethod.POST,
            null, headers
        )
        Log.d("Jumpy", "add object ${RalrorixAccountResponse::class.java}")
        // onSuccess casts this endpoint's result to RalrorixAccountResponse, so the two must
        // match.
        accountRequest.responseClass = RalrorixAccountResponse::class.java

        requestBatch.requests.add(accountRequest)
        // The request is added to the batch and prepared before the next one is built. execute is
        // called only after both are in place.
        accountRequest.prepare()
        // 2. worker query
        val endpoint2 = "https://ralrorix.com/accounts/workers/json/" + findCoin.apiServer + "/"
        val workerRequest = Request<RalrorixWorkerResponse>(
            endpoint2, HttpMethod.POST,
            null, headers
        )
        Log.d("Jumpy", "add object ${RalrorixWorkerResponse::class.java}")
        // onSuccess casts this endpoint's result to RalrorixWorkerResponse, so the two must
        // match.
        workerRequest.responseClass = RalrorixWorkerResponse::class.java

        requestBatch.requests.add(workerRequest)
        // Both endpoint strings are passed to the callback because the batch results are looked up
        // by these exact URLs.
        workerRequest.prepare()
        // 3. finalize batch job
        requestBatch.execute(
            RalrorixCallback(
                statsListener,
                wallet,
                endpoint,
                endpoint2,
                isBitcoin,
                this
            )
        )
    }

    /**
     * Matching ignores case, so "TH/s" gives 1000000000000. Any other suffix, including "h/s" or
     * an empty one, gives 1, and the value is then taken as plain hashes per second.
     */
    fun hashRateMultiplier(suffix: String): Long {
        val hashRateMultiplier: Long
        when (suffix.lowercase()) {
            "gh/s" -> hashRateMultiplier = 1000000000
            "th/s" -> hashRateMultiplier = 1000000000000
            "mh/s" -> hashRateMultiplier = 1000000
            "kh/s" -> hashRateMultiplier = 1000
            else -> hashRateMultiplier = 1
        }
        return hashRateMultiplier
    }

    /**
     * client and client2 are the account and worker endpoint URLs. They serve as keys into the
     * batch result map.
     */
    class RalrorixCallback(
        private val statsListener: StatsListener,
        private val wallet: WalletDb,
        private val client: String?,
        private val client2: String?,
        private val isBitcoin: Boolean,
        private val provider: RalrorixProvider
    ) :
        RequestCallback {

        /**
         * A failed batch reports the same empty StatsDb as an unsupported coin, so the listener
         * still gets a result.
         */
        override fun onError(exception: Exception) {
            ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
        }

        override fun onSuccess(resultObjects: Map<String, Any?>) {
            // Empty stats are sent only when both keys are absent from the results.
            if (resultObjects.get(client) == null && resultObjects.get(client2) == null) {
                // no results for balance query
                ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
                return
            }
            val accounts = resultObjects.get(client) as RalrorixAccountResponse
            val workerAccounts = resultObjects.get(client2) as RalrorixWorkerResponse
            var account: Coin?
            var worker: Workers?
            if (isBitcoin) {
                account = accounts.btc
                worker = workerAccounts.btc
            } else {
                account = accounts.zec
                worker = workerAccounts.zec
            }

            // The account's unit is applied to the workers as well. For example, a scoring rate of
            // 2.5 with "TH/s" becomes 2.5e12.
            val hashRateMultiplier = provider.hashRateMultiplier(account?.hash_rate_unit ?: "")

            val hashrate = (account?.hash_rate_scoring ?: 0.0) * hashRateMultiplier
            val averageHashRate = (account?.hash_rate_60m ?: 0.0) * hashRateMultiplier
            // Confirmed reward is reported as minedToday and unconfirmed reward as unpaid. Both
            // are narrowed to Float.
            val minedToday = account?.confirmed_reward?.toDouble()?.toFloat() ?: 0f
            val unpaid = account?.unconfirmed_reward?.toDouble()?.toFloat() ?: 0f

            // Each worker map entry becomes a WorkerDb named by its key. Workers whose scaled rate
            // is exactly 0 or -1 are dropped, and a missing section yields an empty list.
            val workerDbs = RealmList<WorkerDb>().apply {
                addAll(
                    worker?.workers?.map { worker ->
                        WorkerDb(
                            worker.key,
                            (worker.value.hash_rate_scoring * hashRateMultiplier).toFloat(),
                            StatsDb.Companion.noDataLong,
                            worker.value.last_share
                        )
                    }
                        ?.filter { it.currentHashrate != -1.0f && it.currentHashrate != .0f }
                        .orEmpty()
                )
            }
            // call on the main thread
            ThreadUtil.runOnMainThread {
                // Fields the pool does not supply are filled with the noData markers. The
                // timestamp is the moment the callback ran.
                statsListener.onStats(
                    StatsDb(
                        System.currentTimeMillis(),
                        wallet.uniqueId,
                        hashrate.toFloat(),
                        averageHashRate.toFloat(),
                        StatsDb.Companion.noDataInt,
                        StatsDb.Companion.noDataInt,
                        StatsDb.Companion.noDataLong,
                        StatsDb.Companion.noDataLong,
                        minedToday,
                        unpaid,
                        workerDbs
                    )
                )
            }
        }
    }
}
