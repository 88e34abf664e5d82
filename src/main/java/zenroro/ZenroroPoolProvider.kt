/*
 * Fetches one wallet's account statistics from a pool HTTP API, converts them to Realm entities
 * and hands them to a StatsListener. requestBalance checks the wallet and matches it against the
 * single-entry pools list. It then queues one account request in a RequestBatch and executes it
 * with an AccountResponseListener. On success, the listener maps workers and payments and then, on
 * the main thread, builds a StatsDb, saves the transactions and calls onStats. Each failure path,
 * including a missing result, instead posts an empty StatsDb(wallet) on the main thread.
 */
package zenroro

import android.util.Log
import com.selrotor.miningpoolmonitor.data.entity.PaymentOption
import app.coin.CoinInfo
import app.coin.CoinLookup
import app.coin.StatsListener
import app.format.WalletCoin
import app.format.WalletTypeMapperKt
import app.realm.saveTransactions
import app.realm.writeToDefaultRealm
import app.network.RequestBatch
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenroro.ZenroroAccountResponse
import io.realm.RealmList

class ZenroroPoolProvider : WalletCoin() {
    /**
     * The only coin entry: wallet types, getWalletAddress and requestBalance all search this list,
     * so a wallet matching nothing gets the fallback URL or an empty StatsDb.
     */
    private val pools = listOf(
            CoinInfo("Zilliqa", "Zil", "https://zenroro.io", "https://us1-zil.zenroro.io", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0)
    )

    /**
     * A fixed epoch-millisecond constant, not a time measured at the call.
     */
    override fun getLastSyncTime(): Long
        = 1593181400000


    override fun getPool(): Pool
        = Pool("ZenroRo.io", "https://zenroro.io")
    override fun getCoinId(): String
        = "ZenroRoPoolProvider"

    override fun getWalletTypes(): List<WalletTypeDb> {
        return WalletTypeMapperKt.toWalletTypes(pools)
    }

    /**
     * When a coin matches, this builds the coin server's search page with the wallet address as
     * id; otherwise it falls back to pool.url.
     */
    override fun getWalletAddress(wallet: WalletDb): String =
        CoinLookup.findForWallet(pools, wallet , null)?.let {
            "${it.server}/search?id=${wallet.addr}"
        } ?: pool.url


    /**
     * The result arrives only through statsListener; the two early exits post an empty StatsDb on
     * the main thread so the caller still gets a callback.
     */
    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        if(!wallet.isValid()) {
            ThreadUtil.runOnMainThread {
                statsListener.onStats(
                    StatsDb(wallet)
                )
            }
            return
        }
        val coin = CoinLookup.findForWallet(pools, wallet, null)
        if(coin == null) {
            ThreadUtil.runOnMainThread {
                statsListener.onStats(
                    StatsDb(wallet)
                )
            }
            return
        }
        val addr = wallet.addr;
        val uniqueId = wallet.uniqueId
        val requests = RequestBatch(wallet)

        // The address is appended as-is, with no URL encoding.
        val accountUrl: String = coin.apiServer  + "/api/accounts/" + addr

        // onSuccess looks the parsed object up by this same accountUrl string, so the identical
        // URL is passed to the listener below.
        val request = RequestBatch.Request<ZenroroAccountResponse>(accountUrl).also { req ->
            Log.d("Jumpy", "add object ${ZenroroAccountResponse::class.java}")
            req.setResponseClass(ZenroroAccountResponse::class.java)
        }
        requests.requests.add(request)
        request.prepare()
        requests.execute(
            AccountResponseListener(
                statsListener = statsListener, wallet = wallet, url = accountUrl,
                provider = this, addr = addr, coin = coin, uniqueId = uniqueId)
        )

    }

    /**
     * Each payment becomes a TransactionDb; for example, an amount of 2500.0 with divisor 1000
     * gives 2.5, and a timestamp of 1.5 seconds gives 1500 ms. A missing amount gives 0.0, a
     * missing timestamp uses the current time, a missing hash gives an empty string, and null
     * payments give an empty list.
     */
    fun ZenroroAccountResponse.toTransactions(address: String, divisor: Long): RealmList<TransactionDb> {
        val list = payments?.map { payment ->
            TransactionDb(
                address,
                payment.amount?.let { it / divisor } ?: 0.0,
                (payment.timestamp?.let { (it * 1000).toLong() } ?: System.currentTimeMillis()),
                payment.tx ?:""
            )
        } ?: listOf()
        // The list is copied into a RealmList because TransactionsDb takes that type.
        val c = RealmList<TransactionDb>()
        c.addAll(list)
        return c
    }

    /**
     * Holds everything from requestBalance that the callback needs, because the batch reports back
     * only the result map.
     */
    class AccountResponseListener(private val statsListener: StatsListener,
                                  private val wallet: WalletDb,
                                  private val url: String,
                                  private val provider: ZenroroPoolProvider,
                                  private val addr: String,
                                  private val coin: CoinInfo,
                                  private val uniqueId: String): RequestBatch.RequestCallback {
        override fun onError(exception: Exception) {
            ThreadUtil.runOnMainThread{
                statsListener.onStats(
                    StatsDb(wallet)
                )
            }
        }

        override fun onSuccess(resultObjects: MutableMap<String, Any>) {
            val accountResponseObj = resultObjects[url]
            if(accountResponseObj == null) {
                onError(Exception("Object is not loaded"))
                return
            }
            val resp = accountResponseObj as ZenroroAccountResponse
            // Each map key is the worker name. Seconds in lastBeat become milliseconds, and
            // missing numbers become the noData sentinels, or 0f for the rate.
            val workers = resp.workers?.map {
                val w = it.value
                WorkerDb(
                        it.key ?: "",
                        w.repHr?.toFloat() ?: 0f,
                        w.share24?.toLong() ?: StatsDb.Companion.noDataLong,
                        w.lastBeat?.toLong()?.let { it * 1000 } ?: StatsDb.Companion.noDataLong
                )
            } ?: listOf()

            // toTransactions is declared inside ZenroroPoolProvider, so it is only callable with
            // a provider instance in scope; with(provider) supplies it.
            val transactions = with (provider) {
                // toLong drops any fractional part of balanceCorrector, so 1.0 becomes divisor 1.
                resp.toTransactions(addr, coin.balanceCorrector.toLong())
            }

            // The Realm entities are built, the transactions are saved and the listener is
            // notified together on the main thread.
            ThreadUtil.runOnMainThread{
                val db = StatsDb(
                        System.currentTimeMillis(), uniqueId,
                        resp.currentHashrate?.toFloat() ?: 0f,
                        resp.hashrate?.toFloat() ?: 0f,
                        StatsDb.Companion.noDataInt, StatsDb.Companion.noDataInt,
                        resp.totalShare24?.toLong() ?: StatsDb.Companion.noDataLong,
                        resp.stats?.lastShare?.toLong() ?: StatsDb.Companion.noDataLong,
                        resp.stats?.balance?.toFloat() ?: 0f,
                    resp.stats?.immature?.toFloat() ?: 0f,
                        RealmList<WorkerDb>().apply {
                            addAll(workers)
                        }
                )
                val transactionsDb = TransactionsDb(
                        wallet,
                        transactions
                )
                // The save is started before onStats is called.
                writeToDefaultRealm {
                    it.saveTransactions(transactionsDb)
                }
                statsListener.onStats(db)
            }
        }

    }

}
