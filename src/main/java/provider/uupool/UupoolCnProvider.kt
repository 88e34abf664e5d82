/*
 * Turns a uupool.cn wallet status response into a StatsDb snapshot and saved payment transactions,
 * for a fixed list of coins. requestBalance resolves the wallet's coin through CoinLookup with the
 * alias map. It builds a one-request RequestBatch for the pool API, and on success maps the online
 * workers, sums their accepts, scales the balance and converts payments with toTransactionsDb. On
 * the main thread it writes the transactions to the default Realm before passing the stats to the
 * listener. Unknown coins, request errors and missing responses all deliver an empty
 * StatsDb(wallet) on the main thread instead.
 */
package provider.uupool

import android.util.Log
import app.coin.CoinInfo
import app.coin.CoinLookup
import app.coin.StatsListener
import app.format.WalletCoin
import app.realm.saveTransactions
import app.realm.writeToDefaultRealm
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.uupoolcn.UupoolPayment
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.uupoolcn.UupoolWalletStatusResponse
import io.realm.RealmList
import java.text.SimpleDateFormat
import java.util.Locale
import app.network.RequestBatch

class UupoolCnProvider : WalletCoin() {

    /**
     * Each coin's server value becomes the path segment in the pool page URL and the coin query
     * parameter of the API. Its balanceCorrector divides the raw balance.
     */
    private val wallets = listOf(
            CoinInfo("Vollar", "", "vds", false, 100_000_000.0, "h/s"),
            CoinInfo("Grin-29", "GRIN", "grin29", false, 100_000_000.0, "h/s"),
            CoinInfo("Grin-31", "GRIN", "grin31", false, 100_000_000.0, "h/s"),
            CoinInfo("Aeternity", "AE", "ae", false, 100_000_000.0, "h/s"),
            CoinInfo("Ethereum", "ETH", "eth", false, 100_000_000.0, "h/s"),
            CoinInfo("Ethereum Classic", "ETC", "etc", false, 100_000_000.0, "h/s"),
            CoinInfo("Decred", "DCR", "dcr", false, 100_000_000.0, "h/s"),
            CoinInfo("Bytom", "BTM", "btm", false, 100_000_000.0, "h/s"),
            CoinInfo("Bitcoin Diamond", "BCD", "bcd", false, 100_000_000.0, "h/s"),
            CoinInfo("Ulord", "", "ulord", false, 100_000_000.0, "h/s"),
            CoinInfo("Bitcoin Fast", "bfc", "bfc", false, 100_000_000.0, "h/s"))

    /**
     * Passed with wallets to every CoinLookup.findForWallet call.
     */
    private val coinAliases = mapOf(
            "GRIN29" to "Grin-29",
            "GRIN31" to "Grin-31")

    /**
     * Parses the worker lastShare and payment time strings. Any value that fails to parse is
     * reported, and the current time is used instead.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    override fun getLastSyncTime() = 1593181400000L

    override fun getCoinId() = "UupoolCnPoolProvider"

    override fun getPool(): Pool = Pool("Uupool.cn", "https://uupool.cn")
    override fun getWalletTypes(): List<WalletTypeDb> = toWalletTypes(wallets)

    override fun getWalletAddress(wallet: WalletDb): String {
        // A wallet whose coin cannot be resolved links to the pool home page.
        val coinInfo = CoinLookup.findForWallet(wallets, wallet, coinAliases) ?: return "https://uupool.cn"
        return "https://uupool.cn/${coinInfo.server}/${wallet.addr}/"
    }

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        val coinInfo = CoinLookup.findForWallet(wallets, wallet, coinAliases)
        if (coinInfo == null) {
            // An unknown coin still gets an empty StatsDb, delivered on the main thread like every
            // other path, so the listener is always called.
            ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
            return
        }
        val request = RequestBatch(wallet.uniqueId)
        val address = wallet.addr
        val walletId = wallet.uniqueId
        val apiUrl = "https://uupool.cn/api/getWallet.php?coin=${coinInfo.server}&address=$address"
        val statusRequest = RequestBatch.Request<UupoolWalletStatusResponse>(apiUrl)
        Log.d("Jumpy", "add object ${UupoolWalletStatusResponse::class.java}")
        statusRequest.setResponseClass(UupoolWalletStatusResponse::class.java)
        request.requests.add(statusRequest)
        statusRequest.prepare()

        request.execute(object : RequestBatch.RequestCallback {
            override fun onError(exception: Exception) {
                ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
            }

            override fun onSuccess(resultObjects: MutableMap<String, Any>) {
                // Batch results are keyed by request URL, so the response is looked up by apiUrl.
                val responseObjects = resultObjects[apiUrl]
                if (responseObjects == null) {
                    // Routing through onError means a missing response still reaches the listener
                    // as empty stats.
                    onError(Exception("Can not parse object"))
                    return
                }
                val walletStatusResponse = responseObjects as UupoolWalletStatusResponse
                // Each entry of the online map becomes a WorkerDb. A missing hr1 gives 0, missing
                // accepts give noDataLong, and a missing or unparseable lastShare gives the
                // current time. A null map yields no workers.
                val workers = walletStatusResponse.online?.map {
                    WorkerDb(it.key ?: "",
                            it.value.hr1?.toFloat() ?: 0f,
                            it.value.accepts?.toLong() ?: StatsDb.Companion.noDataLong,
                            try {
                                it.value.lastShare?.let { lastShare -> dateFormat.parse(lastShare)?.time }
                                        ?: System.currentTimeMillis()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                service.reportException(null, Exception("Can not parse time: ${it.value.lastShare}", e))
                                System.currentTimeMillis()
                            }
                    )
                } ?: emptyList()

                val workersRealmList = RealmList<WorkerDb>().apply { addAll(workers) }
                var accepts = 0.0
                // Accepts are summed as doubles, with missing values counted as 0. For example, 10
                // and 5.5 give 15.5, which is stored as 15 after toLong.
                walletStatusResponse.online?.values?.forEach {
                    accepts += it.accepts ?: 0.0
                }

                // The raw balance is divided by the coin's corrector. A raw 250000000 with a
                // corrector of 100000000 gives 2.5, and a missing balance gives 0.
                val balance = walletStatusResponse.balance?.let { it / coinInfo.balanceCorrector } ?: 0.0
                val transactionsDb = toTransactionsDb(address, walletId, walletStatusResponse.payments ?: emptyList())

                // Transactions are saved before onStats is called, within the same main-thread
                // block.
                ThreadUtil.runOnMainThread {
                    writeToDefaultRealm { realm ->
                        realm.saveTransactions(transactionsDb)
                    }
                    // A missing hr1s gives 0 for the current hashrate, while a missing hr2s gives
                    // the no-data sentinel.
                    val statsDb = StatsDb(System.currentTimeMillis(),
                            wallet.uniqueId,
                            walletStatusResponse.hr1s?.hashrateOf() ?: 0f,
                            walletStatusResponse.hr2s?.hashrateOf() ?: StatsDb.Companion.noDataFloat,
                            StatsDb.Companion.noDataInt,
                            StatsDb.Companion.noDataInt,
                            accepts.toLong(),
                            StatsDb.Companion.noDataLong,
                            balance.toFloat(),
                            StatsDb.Companion.noDataFloat,
                            workersRealmList)
                    statsListener.onStats(statsDb)
                }
            }
        })
    }

    /**
     * For each payment, the amount is the first space-separated token of amountFloat, so "1.25
     * GRIN" becomes 1.25. A parse failure is reported and gives 0.0, a missing time falls back to
     * now, and a missing txid becomes an empty string.
     */
    fun toTransactionsDb(address: String, walletId: String, payments: List<UupoolPayment>): TransactionsDb {
        val transactions = payments.map {
            val amount = try {
                it.amountFloat?.split(" ")?.get(0)?.toDouble() ?: 0.0
            } catch (e: Exception) {
                e.printStackTrace()
                service.reportException(null, e)
                0.0
            }

            TransactionDb(address, amount, try {
                it.time?.let { time -> dateFormat.parse(time)?.time } ?: System.currentTimeMillis()
            } catch (e: Exception) {
                e.printStackTrace()
                service.reportException(null, Exception("Can not parse time: ${it.time}", e))
                System.currentTimeMillis()
            }, it.txid ?: "")
        }
        return TransactionsDb(walletId, RealmList<TransactionDb>().apply { addAll(transactions) })
    }

    /**
     * Parses a "value unit" string. "12.5 M" splits into 12.5 and "m", which gives 12.5 ×
     * 1,000,000 = 12,500,000. A missing unit token or a bad number is reported and returns 0.
     */
    private fun String.hashrateOf(): Float {
        var hashrate = 0f
        try {
            val values = split(" ")
            hashrate = values[0].toFloat() * values[1].toLowerCase().unitMultiplier().toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            service.reportException(null, e)
        }

        return hashrate
    }

    /**
     * Only the exact lowercase strings t, g, m and k scale the value; any other unit text gives a
     * multiplier of 1.
     */
    private fun String.unitMultiplier() =  when {
        equals("t") -> 1_000_000_000_000L
        equals("g") -> 1_000_000_000L
        equals("m") -> 1_000_000L
        equals("k") -> 1_000L
        else -> 1L
    }
}
