/*
 * Fetches per-wallet mining stats from a pool's JSON user endpoint and turns them into the app's
 * stored records. requestBalance builds the API URL from the wallet's matched coin and runs a
 * one-request batch. On success it maps miners to workers, converts the raw balance with
 * convertAmount, saves payouts through saveTransactions and hands a StatsDb to the listener, all
 * on the main thread. Balance and payout amounts pass through the same per-coin divisor, so both
 * end up in the same unit.
 */
package ellatra

import android.util.Log
import app.coin.CoinInfo
import app.coin.CoinLookup
import app.coin.StatsListener
import app.format.WalletCoin
import app.format.WalletTypeMapperKt
import app.network.RequestBatch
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
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.ellatra.EllaTraPayout
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.ellatra.EllaTraUserStatsResponse
import io.realm.RealmList
import java.text.SimpleDateFormat
import java.util.Locale

class EllaTraPoolProvider : WalletCoin() {

    override fun getLastSyncTime(): Long
        = 1626100000000

    /**
     * Supported coins; the server code of the matched entry feeds both the API path and the
     * user-page path, and some entries carry a "sol/s" hashrate unit.
     */
    private val coins = listOf(
        CoinInfo("Bitcoin", "BTC", "BTC", false),
        CoinInfo("Decred", "DCR", "DCR", false),
        CoinInfo("LBRY Credits", "LBC", "LBC", false),
        CoinInfo("Zcash", "ZEC", "ZEC", false, 1.0, "sol/s"),
        CoinInfo("SiaPrime", "SCP", "SCP", false),
        CoinInfo("Siacoin", "SC", "SC", false),
        CoinInfo("Komodo", "KMD", "KMD", false, 1.0, "sol/s"),
        CoinInfo("Pirate", "ARRR", "ARRR", false, 1.0, "sol/s"),
        CoinInfo("Horizen", "ZEN", "ZEN", false, 1.0, "sol/s"),
        CoinInfo("Dash", "DASH", "DASH", false)
    )

    override fun getPool(): Pool
        = Pool("Luxor Mining Pool", "https://mining.luxor.tech")

    override fun getCoinId(): String
        = "EllaTraPoolProvider"

    override fun getWalletTypes(): MutableList<WalletTypeDb> {
        return WalletTypeMapperKt.toWalletTypes(coins)
    }

    override fun getWalletAddress(wallet: WalletDb): String = getUserPageUrl(wallet)

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {

        val url = buildApiUrl(wallet)
        val addr = wallet.addr

        val requestBatch = RequestBatch(wallet)
        // The batch result map is keyed by this URL, which is why onSuccess looks the response up
        // with url.
        val request = RequestBatch.Request<EllaTraUserStatsResponse>(url)
        Log.d("Jumpy", "add object ${EllaTraUserStatsResponse::class.java}")
        request.setResponseClass(EllaTraUserStatsResponse::class.java)
        requestBatch.requests.add(request)
        request.prepare()
        requestBatch.execute(object : RequestBatch.RequestCallback {
            // A failure still reports to the listener, as an empty StatsDb built from the wallet.
            override fun onError(exception: Exception) = ThreadUtil.runOnMainThread {
                statsListener.onStats(StatsDb(wallet))
            }

            override fun onSuccess(resultObjects: MutableMap<String, Any>) {

                // Extract result
                val response = resultObjects[url] as? EllaTraUserStatsResponse
                // Missing worker fields fall back: name to the wallet address, hashrate to 0 and
                // last share to now. Workers at 0 hashrate are then dropped, so a miner with no
                // five-minute hashrate never appears.
                val workers = response?.miners?.map {
                    WorkerDb(
                        it.name ?: addr,
                        it.hashrate_five_min?.toFloat() ?: 0f,
                        it.total_shares?.toLong() ?: StatsDb.defaultLong(),
                        it.last_share_time?.toLong() ?: System.currentTimeMillis()
                    )
                }?.filter { it.currentHashrate != 0f } ?: emptyList()
                val avgHashrate = response?.hashrate_1h?.toFloat() ?: 0f
                val avgHashrateH24 = response?.hashrate_24h?.toFloat() ?: 0f

                // Payouts are written before the stats callback fires, and both run on the main
                // thread.
                ThreadUtil.runOnMainThread {
                    saveTransactions(response?.payouts, wallet)

                    // A null response still yields a record, with hashrates 0, shares and last
                    // share at their defaults, and a balance of 0 after conversion.
                    statsListener.onStats(
                        StatsDb(
                            System.currentTimeMillis(), wallet.uniqueId,
                            avgHashrate,
                            avgHashrateH24,
                            StatsDb.defaultInt(), StatsDb.defaultInt(),
                            response?.valid_shares_one_day?.toLong() ?: StatsDb.defaultLong(),
                            response?.last_share_time?.toLong() ?: StatsDb.defaultLong(),
                            convertAmount(response?.balance?.let { it.parseAmount() } ?: 0.0, wallet).toFloat(),
                            StatsDb.defaultFloat(),
                            RealmList<WorkerDb>().also { it.addAll(workers) }
                        )
                    )
                }
            }
        })


    }

    private fun buildApiUrl(wallet: WalletDb): String {
        // With no coin matching the wallet, the pool's home URL is returned instead of an API
        // path; otherwise the server code is lowercased, so BTC becomes btc.
        val coinInfo = CoinLookup.findForWallet(coins, wallet, null) ?: return pool.url
        val url = "https://master-api.luxor.tech/${coinInfo.server.lowercase()}/api/user/${wallet.addr}"
        return url
    }

    // Divides a raw pool amount by the base unit of the wallet's coin.
    fun convertAmount(amount: Double, wallet: WalletDb): Double {
        var value = amount
        // The divisor is chosen by wallet type name. A Bitcoin amount of 150000000 gives 1.5, and
        // unlisted names use 1.0 and pass through unchanged.
        val factor = when (wallet.typeName) {
            "Komodo" -> 100000000.0
            "Monero" -> 1000000000000.0
            "Pirate" -> 100000000.0
            "Horizen" -> 100000000.0
            "Siacoin", "Hyperspace", "Sia Prime", "SiaPrime" -> {
                // Sia-based amounts are divided by 10^12 twice, 10^24 in total
                value /= 1000000000000.0
                // Example: 3e24 becomes 3e12 after the first division here, then 3 after the
                // division at the return.
                1000000000000.0
            }
            "Aion" -> 1000000000000000000.0
            "Grin" -> 1000000000.0
            "LBRY" -> 100000000.0
            "Loki" -> 1000000000.0
            "Veil" -> 100000000.0
            "Ycash" -> 100000000.0
            "Zcash" -> 100000000.0
            "LBRY Credits" -> 100000000.0
            "Bitcoin" -> 100000000.0
            "Decred" -> 100000000.0
            "Dash" -> 100000000.0
            else -> 1.0
        }
        return value / factor
    }

    fun getUserPageUrl(wallet: WalletDb): String {
        // Same coin lookup and fallback as buildApiUrl, but the server code keeps its case here.
        val coinInfo = CoinLookup.findForWallet(coins, wallet, null) ?: return pool.url
        val url = "https://mining.luxor.tech/user/${coinInfo.server}/${wallet.addr}"
        return url
    }

    fun String.parseAmount(): Double {
        // Text that is not a number yields 0.0 rather than throwing.
        return toDoubleOrNull() ?: 0.0
    }

    fun saveTransactions(payouts: List<EllaTraPayout>?, wallet: WalletDb) {

        // Save payouts
        val transactions = RealmList<TransactionDb>()
        // Null payouts leave the list empty, yet an empty TransactionsDb is still written below.
        payouts?.map {
            // Times are parsed as date-time text without a zone, using the device's default locale
            // and time zone. A missing tx_id is stored as an empty string.
            val transactionDb = TransactionDb(
                wallet.addr,
                try {
                    convertAmount(it.amount?.let { amount -> amount.parseAmount() } ?: 0.0, wallet)
                } catch (e: Exception) {
                    // A failed conversion is logged and reported, and the payout is kept with
                    // StatsDb.defaultValue() as its amount.
                    e.printStackTrace()
                    service.reportException(null, e)
                    StatsDb.defaultValue()
                },
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(it.time).time,
                it.tx_id ?: ""
            )
            transactionDb
        }?.let { transactions.addAll(it) }

        val transactionsDb = TransactionsDb(
            wallet,
            transactions
        )
        // The write goes through the default Realm helper and calls the imported Realm extension
        // saveTransactions, not this method.
        writeToDefaultRealm { realm ->
            realm.saveTransactions(transactionsDb)
        }
    }
}
