/*
 * Fetches a wallet's balance, worker hashrates and payout history from a pool HTTP API rooted at
 * apiHost, and hands the results to listeners on the main thread. Subclasses supply findServer,
 * whose CoinInfo.server string picks both the URL path segment and the balance field read from the
 * response. requestBalance batches two requests and builds one StatsDb from both replies, while
 * fetchTransactions batches a single payouts request. In requestBalance every failure path still
 * reports an empty StatsDb(wallet); fetchTransactions reports failures through onError instead.
 */
package app.pool.api

import android.content.Context
import android.util.Log
import app.coin.CoinInfo
import app.coin.StatsListener
import app.coin.TransactionsListener
import app.format.WalletCoin
import app.network.RequestBatch
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.emcd.EmcdBalance
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.emcd.EmcdBalanceResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.emcd.EmcdPayoutResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.emcd.EmcdWorkersResponse
import io.realm.RealmList

/**
 * Coin provider for pools using fixed API endpoint
 */

abstract class PoolApiProvider(
        private val apiHost: String
) : WalletCoin() {

    override fun getAddressLine(context: Context): IdLine? {
        // The wallet's address field is labelled as an API key, and the hint points the user to
        // the pool's url.
        return IdLine("API Key", "You can find Api Key on the " + pool.url + " -> Settings page")
    }

    override fun getWalletAddress(wallet: WalletDb): String {
        // Returns the pool url rather than wallet.addr, which is only used inside the request
        // URLs.
        return pool.url
    }

    /**
     * A null result makes requestBalance report empty stats and makes fetchTransactions report an
     * error.
     */
    abstract fun findServer(wallet: WalletDb): CoinInfo?

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        // An invalid wallet gets empty stats straight away, with no network request.
        if (!wallet.isValid) {
            ThreadUtil.runOnMainThread {
                statsListener.onStats(StatsDb(wallet))
            }
            return
        }
        val coinInfo = findServer(wallet)
        if (coinInfo == null) {
            ThreadUtil.runOnMainThread {
                statsListener.onStats(StatsDb(wallet))
            }
            return
        }
        val batch = RequestBatch(wallet)
        // The URL is kept in a variable because onSuccess looks up each result in the map under
        // the same URL string.
        val urlBalance = "$apiHost/v1/info/${wallet.addr}"

        RequestBatch.Request<EmcdBalanceResponse>(urlBalance).apply {
            Log.d("Jumpy", "add object " + EmcdBalanceResponse::class.java)
            responseClass = EmcdBalanceResponse::class.java
            batch.requests.add(this)
            prepare()
        }
        // The server code goes into the path; a server of "btc" gives apiHost/v1/btc/workers/
        // followed by the wallet address.
        val urlWorkers = "$apiHost/v1/${coinInfo.server}/workers/${wallet.addr}"
        RequestBatch.Request<EmcdWorkersResponse>(urlWorkers).apply {
            Log.d("Jumpy", "add object " + EmcdWorkersResponse::class.java)
            responseClass = EmcdWorkersResponse::class.java
            batch.requests.add(this)
            prepare()
        }

        batch.execute(object : RequestBatch.RequestCallback {
            override fun onError(exception: Exception) {
                ThreadUtil.runOnMainThread {
                    statsListener.onStats(StatsDb(wallet))
                }
            }

            override fun onSuccess(resultObjects: Map<String, Any?>) {
                // The safe cast turns a missing or mistyped balance entry into null, and that ends
                // up as a balance of 0.
                val dataBalance = resultObjects[urlBalance] as? EmcdBalanceResponse
                val coinBalance = selectBalance(coinInfo.server, dataBalance)
                val dataWorkers = resultObjects[urlWorkers] as? EmcdWorkersResponse
                // Each worker detail becomes a WorkerDb, with an empty name and a hashrate of 0
                // when those fields are absent.
                val workers = dataWorkers?.details?.map {
                    WorkerDb(
                            it.worker ?: "",
                            it.hashrate?.toFloat() ?: 0f, StatsDb.defaultLong(), StatsDb.defaultLong()
                    )
                }
                // The coin-specific entry is chosen by selectBalance; with server "ltc" the
                // litecoin balance is used, and 0 is used if it is absent.
                val balance = (coinBalance?.balance ?: 0.0).toFloat()
                // Both hashrates fall back to 0 when the workers reply or its total_hashrate is
                // missing.
                val hashrate = dataWorkers?.total_hashrate?.hashrate?.toFloat() ?: 0f
                val hashrate24 = dataWorkers?.total_hashrate?.hashrate24h?.toFloat() ?: 0f
                ThreadUtil.runOnMainThread {
                    statsListener.onStats(
                            StatsDb(
                                    System.currentTimeMillis(),
                                    wallet.uniqueId,
                                    hashrate,
                                    hashrate24,
                                    StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), StatsDb.defaultLong(),
                                    balance,
                                    StatsDb.defaultFloat(),
                                    RealmList<WorkerDb>().apply { addAll(workers ?: emptyList()) }
                            )
                    )
                }
            }

        })
    }

    override fun fetchTransactions(wallet: WalletDb, transactionsListener: TransactionsListener) {
        val coinInfo = findServer(wallet)
        if (coinInfo == null) {
            ThreadUtil.runOnMainThread {
                transactionsListener.onError(Exception())
            }
            return
        }
        // The address is captured once so that each TransactionDb built in the callback carries
        // it.
        val address = wallet.addr
        val batch = RequestBatch(wallet)
        // Despite its name, this URL targets the payouts endpoint, and it is also the key for the
        // result map.
        val urlBalance = "$apiHost/v1/${coinInfo.server}/payouts/${wallet.addr}"

        RequestBatch.Request<EmcdPayoutResponse>(urlBalance).apply {
            Log.d("Jumpy", "add object " + EmcdPayoutResponse::class.java)
            responseClass = EmcdPayoutResponse::class.java
            batch.requests.add(this)
            prepare()
        }

        batch.execute(object : RequestBatch.RequestCallback {
            override fun onError(exception: Exception) {
                ThreadUtil.runOnMainThread {
                    transactionsListener.onError(exception)
                }

            }

            override fun onSuccess(resultObjects: Map<String, Any?>) {
                val data = resultObjects[urlBalance] as EmcdPayoutResponse
                val transactions = data.payouts?.map {
                    // Timestamps are multiplied by 1000, so 1500 becomes 1500000 milliseconds. A
                    // missing timestamp falls back to the current time, and a missing amount or
                    // txid becomes 0.0 or an empty string.
                    TransactionDb(address, it.amount ?: 0.0, it.timestamp?.times(1000L) ?: System.currentTimeMillis(), it.txid ?: "")
                } ?: emptyList()
                ThreadUtil.runOnMainThread {
                    transactionsListener.onTransactions(TransactionsDb(
                            wallet,
                            RealmList<TransactionDb>().apply { addAll(transactions) }
                            ))
                }
            }

        })
    }
    
    
    /**
     * Maps the server code to the matching balance field. A null response or an unlisted code such
     * as "xmr" returns null, which requestBalance treats as a balance of 0.
     */
    fun selectBalance(server: String, dataBalance: EmcdBalanceResponse?): EmcdBalance? {
        if (dataBalance == null) return null
        return when (server) {
            "bch" -> dataBalance.bitcoin_cash
            "bsv" -> dataBalance.bitcoin_sv
            "btc" -> dataBalance.bitcoin
            "etc" -> dataBalance.etc
            "eth" -> dataBalance.eth
            "ltc" -> dataBalance.litecoin
            "dash" -> dataBalance.dash
            else -> null
        }
    }
}
