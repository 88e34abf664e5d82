/*
 * Fetches a wallet's mining stats from the Britevex pool for Monero, Ethereum, Zcash and Expanse
 * and hands them to a StatsListener. requestBalance builds a one-request RequestBatch keyed by the
 * wallet's uniqueId and runs it with a BriteVexCallback. The callback finds the parsed response
 * under the same URL and scales the hashrates by getHashrateMultiplier. It then delivers a filled
 * StatsDb on the main thread, or a StatsDb built from the wallet alone when the request fails or
 * the server flags an error.
 */
package app.britevex

import android.util.Log

import app.coin.StatsListener
import app.format.WalletCoin
import app.network.RequestBatch
import app.util.ThreadUtil

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.britevex.BriteVexUserResponse

import io.realm.RealmList

class BriteVexProvider : WalletCoin() {
    /**
     * Maps the wallet's type name to the coin path segment used in both the address page and API
     * URLs; any unlisted name gives an empty segment.
     */
    private fun coinCode(db: WalletDb) = when (db.typeName) {
        "Monero" -> "xmr"
        "Ethereum" -> "eth"
        "Zcash" -> "zec"
        "Expanse" -> "exp"
        else -> {
            ""
        }
    }


    override fun getPool(): Pool {
        return Pool("Britevex", "https://britevex.com")
    }


    override fun getCoinId(): String {
        return "BritevexProvider"
    }




    /**
     * These type names must match the strings that coinCode and getHashrateMultiplier switch on;
     * only Zcash passes a fourth argument, "sol/s".
     */
    override   fun getWalletTypes(): MutableList<WalletTypeDb> {
        return mutableListOf(
                WalletTypeDb("Monero",false,"XMR"),
                WalletTypeDb("Ethereum",false,"ETH"),
                WalletTypeDb("Zcash",false,"ZEC","sol/s"),
                WalletTypeDb("Expanse",false,"EXP")
        )
    }


    override fun getWalletAddress(wallet: WalletDb) = "https://britevex.com/${coinCode(wallet)}/address?wallet=${wallet.addr}"

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {

        val typeName=wallet.typeName
        val batch =
                RequestBatch(wallet.uniqueId)

        // This URL also serves as the key under which onSuccess looks up the parsed response in
        // the batch result, so the same string is handed to the callback.
        val url="http://britevex.com/${coinCode(wallet)}/api?wallet=${wallet.addr}"
        val request = RequestBatch.Request<BriteVexUserResponse>(url)
        Log.d("Jumpy", "add object ${BriteVexUserResponse::class.java}")
        request.setResponseClass(BriteVexUserResponse::class.java)
        batch.requests.add(request)
        request.prepare()
        batch.execute(BriteVexCallback(statsListener, wallet, url,this,typeName))
    }

    // Factor applied to the hashrates the pool reports for the given coin
    fun getHashrateMultiplier(typeName:String): Long {
        // For example, an Ethereum or Expanse rate of 2.5 becomes 2,500,000, while Monero, Zcash
        // and any unknown name keep the rate unchanged.
        return when(typeName){
            "Monero"->1
            "Zcash"->1
            "Ethereum"->1000000
            "Expanse"->1000000
            else->{
                1
            }
        }
    }

    class BriteVexCallback(
            private val statsListener: StatsListener,
            private val wallet: WalletDb,
            private val url: String,
            private val provider: BriteVexProvider,
            private val typeName: String
    ) : RequestBatch.RequestCallback {
        override fun onError(exception: Exception) {
            ThreadUtil.runOnMainThread {
                statsListener.onStats(StatsDb(wallet))
            }
        }

        override fun onSuccess(result: MutableMap<String, *>) {
            val r = result[url] as BriteVexUserResponse

            // When the error flag is set, the error_code, or a fallback text, becomes the
            // exception message; onError does not read it and sends only a wallet-only StatsDb.
            if(r.error){
                onError(Exception(r.error_code?:"Unknown server error on Britevex"))
            }else {

                // A missing total hashrate counts as 0, so the result is 0 whatever the
                // multiplier; 1.5 for Expanse becomes 1,500,000.
                val hashrate = ((r.total_hashrate_calculated?.toFloat() ?: 0f) * provider.getHashrateMultiplier(typeName)).toFloat()
                val balance =
                        r.wallet_balance?.toDouble()?.toFloat() ?: 0f
                val immature =
                        r.immature_earning?.toFloat() ?: 0f
                val workers = RealmList<WorkerDb>()
                workers.addAll((r.workers?.map {
                    // Each map key becomes the worker name; last-seen time is now minus the
                    // seconds since the last submit, in milliseconds, so 30 seconds gives now
                    // minus 30000.
                    WorkerDb(it.key, (it.value.hashrate.toFloat() * provider.getHashrateMultiplier(typeName)), StatsDb.Companion.noDataLong, System.currentTimeMillis() - (it.value.second_since_submit.toLong() * 1000))
                } ?: listOf()))
                // The listener is always reached through ThreadUtil.runOnMainThread, on both the success and
                // error paths.
                ThreadUtil.runOnMainThread {

                    // Only hashrate, balance, immature earnings and workers carry data; every
                    // other slot takes a StatsDb no-data marker.
                    statsListener.onStats(StatsDb(System.currentTimeMillis(),
                            wallet.uniqueId,
                            hashrate,
                            StatsDb.Companion.noDataFloat,
                            StatsDb.Companion.noDataInt,
                            StatsDb.Companion.noDataInt,
                            StatsDb.Companion.noDataLong,
                            StatsDb.Companion.noDataLong,
                            balance,
                            immature,
                            workers))
                }
            }
        }


    }}
