/*
 * Connects wallets to the Nanopool mining pool by matching each wallet to one entry of a fixed
 * coin list and building that coin's API URLs. requestBalance and fetchTransactions follow the
 * same path: answer invalid or unmatched wallets at once with an empty result, queue a single
 * request in a RequestBatch, and on success parse the response into Realm entities. Listeners are
 * invoked through ThreadUtil.runOnMainThread, and request failures are reported as empty StatsDb
 * or TransactionsDb objects rather than dropped.
 */
package provider.nanopool

import app.coin.CoinInfo
import app.coin.StatsListener
import app.coin.TransactionsListener
import app.coin.CoinLookup
import app.format.WalletCoin
import app.format.WalletTypeMapperKt
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import app.network.RequestBatch
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.nanopool.NanoPoolPaymentsResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.nanopool.NanopoolStatsResponse
import io.realm.RealmList
import kotlin.math.max

class NanopoolPoolProvider : WalletCoin() {

    /**
     * Only wallets that CoinLookup.findForWallet can match against these entries are served; each
     * entry's server and balanceCorrector are read to build URLs and to scale hashrates.
     */
    private val coins: List<CoinInfo> = listOf(
            CoinInfo("Ethereum", "ETH", "eth", false, 1e6, "h/s"),
            CoinInfo("Ethereum Classic", "ETC", "etc", false, 1e6, "h/s"),
            CoinInfo("Siacoin", "SIA", "sia", false, 1e6, "h/s"),
            CoinInfo("Zcash", "ZEC", "zec", false, 1.0, "h/s"),
            CoinInfo("Monero", "XMR", "xmr", false, 1.0, "h/s"),
            CoinInfo("PascalCoin", "PASC", "pasc", false, 1e6, "h/s"),

            CoinInfo("Electroneum", "ETN", "etn", false, 1000.0, "h/s"),
            CoinInfo("Ravencoin", "RVN", "rvn", false, 1e6, "h/s"),
            CoinInfo("Grin-29", "GRIN", "grin29", false, 1e9, "h/s"),

            CoinInfo("Conflux", "CFX", "cfx", false, 1e6, "h/s"),
            CoinInfo("Ergo", "erg", "ergo", false, 1e6, "h/s"),
    )

    override fun getPool(): Pool
        = Pool("Nanopool", "https://nanopool.org")

    override fun getCoinId(): String
        = "NanopoolPoolProvider"

    override fun getWalletTypes(): List<WalletTypeDb>
        = WalletTypeMapperKt.toWalletTypes(coins)

    override fun getLastSyncTime(): Long
        = 1614960000000L

    override fun getWalletAddress(wallet: WalletDb): String {

        return CoinLookup.findForWallet(coins, wallet, null)?.let {
            "https://${it.server}.nanopool.org/account/${wallet.addr}"
        } ?: run {
            // This return exits getWalletAddress directly instead of yielding a value from run.
            return pool.url
        }
    }

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {

        // The listener still gets a callback, carrying a StatsDb built from the wallet alone.
        if (!wallet.isValid()) {
            ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
            return
        }

        val coin = CoinLookup.findForWallet(coins, wallet, null) ?: run {
            ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
            return
        }

        // Stats come from the coin's own subdomain, while payments use api.nanopool.org with the
        // coin in the path.
        val url = "https://${coin.server}.nanopool.org/api/v1/user/${wallet.addr}"

        // Applied to worker, total and average hashrates but not to balances; a reported 45.5 with
        // a corrector of 1e6 becomes 45,500,000.
        val corrector = coin.balanceCorrector.toFloat()

        // The batch keys parsed results by URL, so onSuccess must look up the same url string.
        val batch = RequestBatch(wallet).apply {
            addRequest(url, NanopoolStatsResponse::class.java)
        }

        batch.execute(object : RequestBatch.RequestCallback {

            override fun onSuccess(resultObjects: Map<String, Any>) {

                // A safe cast, so a missing or differently typed result gives null and every value
                // below falls back to zero or a no-data marker.
                val result = resultObjects[url] as? NanopoolStatsResponse

                // Only workers currently reporting a positive hashrate
                val workersDb = result?.data?.workers?.filter { w -> (w.hashrate.toFloatOrNull() ?: 0f) > 0f }?.map {

                    // The filter above guarantees hashrate parses here; the third slot is filled
                    // with the no-data marker.
                    WorkerDb(
                            it.id,
                            (it.hashrate.toFloat() * corrector),
                            StatsDb.Companion.noDataLong,
                            it.lastshare.toLong()
                    )
                } ?: emptyList()

                val totalHashrate = (result?.data?.hashrate?.toFloat() ?: 0f) * corrector
                // A missing h6 average becomes noDataFloat rather than 0, keeping unknown distinct
                // from zero.
                val avgHashrate = result?.data?.avgHashrate?.h6?.toFloat()?.times(corrector)
                        ?: StatsDb.Companion.noDataFloat

                // Missing balances count as 0 and negative ones are clamped, so -0.01 becomes 0.
                val balance = max(result?.data?.balance?.toFloat() ?: 0f, 0f)
                val unconfirmedBalance = max(result?.data?.unconfirmed_balance?.toFloat() ?: 0f, 0f)

                // The RealmList and StatsDb are assembled inside the main-thread block, and the
                // timestamp is taken when that block runs.
                ThreadUtil.runOnMainThread {

                    val uniqueId = wallet.uniqueId

                    val workers = RealmList<WorkerDb>().apply {
                        addAll(workersDb)
                    }

                    // Stat slots this endpoint does not supply are filled with the no-data
                    // markers.
                    val stats = StatsDb(System.currentTimeMillis(), uniqueId,
                            totalHashrate,
                            avgHashrate,
                            StatsDb.Companion.noDataInt, StatsDb.Companion.noDataInt, StatsDb.Companion.noDataLong, StatsDb.Companion.noDataLong,
                            balance,
                            unconfirmedBalance,
                            workers
                    )

                    statsListener.onStats(stats)
                }
            }

            // Failures look to the listener the same as an invalid wallet: an empty StatsDb.
            override fun onError(exception: Exception) {
                ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
            }
        })
    }

    override fun fetchTransactions(wallet: WalletDb, transactionsListener: TransactionsListener) {
        if (!wallet.isValid()) {
            ThreadUtil.runOnMainThread { transactionsListener.onTransactions(TransactionsDb(wallet, RealmList<TransactionDb>())) }
            return
        }

        val coin = CoinLookup.findForWallet(coins, wallet, null) ?: run {
            ThreadUtil.runOnMainThread { transactionsListener.onTransactions(TransactionsDb(wallet, RealmList<TransactionDb>())) }
            return
        }

        // Unlike requestBalance, this batch is created from the wallet's uniqueId.
        val batch = RequestBatch(wallet.uniqueId)

        val address = wallet.addr

        val url = "https://api.nanopool.org/v1/${coin.server}/payments/$address"

        batch.addRequest(url, NanoPoolPaymentsResponse::class.java)

        batch.execute(object : RequestBatch.RequestCallback {
            override fun onSuccess(resultObjects: Map<String, Any>) {
                val result = resultObjects[url] as NanoPoolPaymentsResponse

                val txs = RealmList<TransactionDb>()

                val txsDb = result.data?.map {
                    // Payment dates arrive in seconds and are stored in milliseconds, so
                    // 1600000000 becomes 1600000000000; amounts are passed through without the
                    // corrector.
                    TransactionDb(address, it.amount, it.date.toLong() * 1000, it.txHash)
                } ?: emptyList()

                txs.addAll(txsDb)

                ThreadUtil.runOnMainThread { transactionsListener.onTransactions(TransactionsDb(wallet, txs)) }
            }

            override fun onError(exception: Exception) {
                ThreadUtil.runOnMainThread { transactionsListener.onTransactions(TransactionsDb(wallet, RealmList<TransactionDb>())) }
            }
        })
    }
}
