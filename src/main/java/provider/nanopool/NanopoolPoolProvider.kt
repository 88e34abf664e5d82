package provider.nanopool

import app.coin.CoinInfo
import app.coin.StatsListener
import app.coin.TransactionsListener
import coin.findForWallet
import app.format.WalletCoin
import provider.toWalletTypes
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import request.RequestBatch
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
     * The third argument is used as the subdomain for account pages and stats, and as the path
     * segment for payments.
     */
    private val coins: List<CoinInfo> = listOf(
            CoinInfo("Ethereum", "ETH", "eth", false, balanceCorrector = 1e6),
            CoinInfo("Ethereum Classic", "ETC", "etc", false, balanceCorrector = 1e6),
            CoinInfo("Siacoin", "SIA", "sia", false, balanceCorrector = 1e6),
            CoinInfo("Zcash", "ZEC", "zec", false, balanceCorrector = 1.0),
            CoinInfo("Monero", "XMR", "xmr", false, balanceCorrector = 1.0),
            CoinInfo("PascalCoin", "PASC", "pasc", false, balanceCorrector = 1e6),

            CoinInfo("Electroneum", "ETN", "etn", false, balanceCorrector = 1000.0),
            CoinInfo("Ravencoin", "RVN", "rvn", false, balanceCorrector = 1e6),
            CoinInfo("Grin-29", "GRIN", "grin29", false, balanceCorrector = 1e9),

            CoinInfo("Conflux", "CFX", "cfx", false, balanceCorrector = 1e6),
            CoinInfo("Ergo", "erg", "ergo", false, balanceCorrector = 1e6),
    )

    override val pool: Pool
        get() = Pool("Nanopool", "https://nanopool.org")

    override val coinId: String
        get() = "NanopoolPoolProvider"

    override val walletTypes: List<WalletTypeDb>
        get() = coins.toWalletTypes()

    override val lastSyncTime: Long
        get() = 1614960000000L

    override fun openWalletUrl(wallet: WalletDb): String {

        return coins.findForWallet(wallet)?.let {
            "https://${it.server}.nanopool.org/account/${wallet.addr}"
        } ?: run {
            // Returns from openWalletUrl, so a wallet with no matching coin gets the pool home
            // page.
            return pool.url
        }
    }

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {

        // Every exit path reports to the listener on the UI thread, using an empty StatsDb when
        // there is nothing to show.
        if (!wallet.isValid()) {
            ThreadUtil.runOnUiThread { statsListener.onStats(StatsDb(wallet)) }
            return
        }

        val coin = coins.findForWallet(wallet) ?: run {
            ThreadUtil.runOnUiThread { statsListener.onStats(StatsDb(wallet)) }
            return
        }

        val url = "https://${coin.server}.nanopool.org/api/v1/user/${wallet.addr}"

        // Only hashrates are scaled by the corrector; balances are passed through as reported.
        // With ETH's 1e6, a reported 50 becomes 50,000,000.
        val corrector = coin.balanceCorrector.toFloat()

        val batch = RequestBatch(wallet).apply {
            this += RequestBatch.Request<NanopoolStatsResponse>(url)
        }

        batch.execute(object : RequestBatch.RequestCallback {

            override fun onSuccess(resultObjects: Map<String, Any>) {

                // A safe cast, so a missing or mismatched result gives zero stats instead of
                // reaching onError.
                val result = resultObjects[url] as? NanopoolStatsResponse

                // Only workers currently reporting a positive hashrate
                val workersDb = result?.data?.workers?.filter { w -> (w.hashrate.toFloatOrNull() ?: 0f) > 0f }?.map {

                    // The filter above guarantees hashrate parses, so toFloat() here cannot throw.
                    WorkerDb(
                            it.id,
                            (it.hashrate.toFloat() * corrector),
                            StatsDb.STATS_DEFAULT_TIMESTAMP,
                            it.lastshare.toLong()
                    )
                } ?: emptyList()

                val totalHashrate = (result?.data?.hashrate?.toFloat() ?: 0f) * corrector
                // Only the h6 figure is used; if it is absent, the default average is used
                // instead.
                val avgHashrate = result?.data?.avgHashrate?.h6?.toFloat()?.times(corrector)
                        ?: StatsDb.STATS_DEFAULT_AVG_HASHRATE

                // Missing balances become 0, and negative balances are clamped to 0.
                val balance = max(result?.data?.balance?.toFloat() ?: 0f, 0f)
                val unconfirmedBalance = max(result?.data?.unconfirmed_balance?.toFloat() ?: 0f, 0f)

                ThreadUtil.runOnUiThread {

                    val uniqueId = wallet.uniqueId

                    val workers = RealmList<WorkerDb>().apply {
                        addAll(workersDb)
                    }

                    val stats = StatsDb(uniqueId = uniqueId,
                            hashrate = totalHashrate,
                            avgHashrate = avgHashrate,
                            balance = balance,
                            unconfirmedBalance = unconfirmedBalance,
                            workers = workers
                    )

                    statsListener.onStats(stats)
                }
            }

            // Failures are reported as empty stats rather than passed on, so the listener never
            // sees the exception.
            override fun onError(exception: Exception) {
                ThreadUtil.runOnUiThread { statsListener.onStats(StatsDb(wallet)) }
            }
        })
    }

    override fun fetchTransactions(wallet: WalletDb, transactionsListener: TransactionsListener) {
        if (!wallet.isValid()) {
            ThreadUtil.runOnUiThread { transactionsListener.onTransactions(TransactionsDb(wallet, RealmList<TransactionDb>())) }
            return
        }

        val coin = coins.findForWallet(wallet) ?: run {
            ThreadUtil.runOnUiThread { transactionsListener.onTransactions(TransactionsDb(wallet, RealmList<TransactionDb>())) }
            return
        }

        val batch = RequestBatch(wallet.uniqueId)

        val address = wallet.addr

        val url = "https://api.nanopool.org/v1/${coin.server}/payments/$address"

        batch += RequestBatch.Request<NanoPoolPaymentsResponse>(url)

        batch.execute(object : RequestBatch.RequestCallback {
            override fun onSuccess(resultObjects: Map<String, Any>) {
                val result = resultObjects[url] as NanoPoolPaymentsResponse

                val txs = RealmList<TransactionDb>()

                val txsDb = result.data?.map {
                    // The date is treated as seconds and converted to milliseconds, so 1600000000
                    // becomes 1600000000000.
                    TransactionDb(address, it.amount, it.date.toLong() * 1000, it.txHash)
                } ?: emptyList()

                txs.addAll(txsDb)

                ThreadUtil.runOnUiThread { transactionsListener.onTransactions(TransactionsDb(wallet, txs)) }
            }

            override fun onError(exception: Exception) {
                // A failed request delivers an empty transaction list, just like an invalid or
                // unsupported wallet.
                ThreadUtil.runOnUiThread { transactionsListener.onTransactions(TransactionsDb(wallet, RealmList<TransactionDb>())) }
            }
        })
    }
}
