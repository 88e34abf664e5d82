/*
 * Connects wallets to the NormeNex pool: a fixed coin table resolves each wallet to a server code,
 * which goes into the wallet's page link and into the form-encoded POST bodies for miner stats and
 * payment history. requestBalance and fetchTransactions each queue one request in a RequestBatch
 * named by the wallet's uniqueId. Each hands the result to a private callback class: MinerCallback
 * builds a StatsDb from the miner and its grouped miners, and TransactionsCallback builds
 * TransactionDb rows from the payment list. Errors and missing results still reach the listener on
 * the main thread, as an empty StatsDb or TransactionsDb.
 */
package normenex

import android.util.Log
import app.coin.CoinInfo
import app.coin.StatsListener
import app.coin.TransactionsListener
import app.coin.CoinLookup
import app.format.WalletCoin
import app.network.RequestBatch
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.normenex.NormeNexMinerDataResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.normenex.NormeNexPaymentResponse
import io.realm.RealmList
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Wallet provider for NormeNex, which builds per-coin pages and form-encoded POST requests from the
 * coins table below.
 */
class NormeNexProvider : WalletCoin() {
    /**
     * Coin table searched by every CoinLookup.findForWallet call here; the server code of the
     * matched entry is what ends up in links and request bodies.
     */
    private val coins = listOf(
        CoinInfo("BEAM", "BEAM", "beam"),
        CoinInfo("Aeternity", "AE", "ae"),
        CoinInfo("Ethereum", "ETH", "eth"),
        CoinInfo("Ethereum Classic", "ETC", "etc"),
        CoinInfo("Dash", "DASH", "dash"),
        CoinInfo("Decred", "DCR", "dcr"),
        CoinInfo("HyperCash", "", "hc"),
        CoinInfo("Ravencoin", "RVN", "rvn"),
        CoinInfo("Bytom", "BTM", "btm"),
        CoinInfo("Bitcoin Diamond", "BCD", "bcd"),
        CoinInfo("MOAC", "MOAC", "moac"),
        CoinInfo("BattleCoin", "BCX", "bcx"),
        CoinInfo("SUQA", "SUQA", "suqa"),
        CoinInfo("Sero", "SERO", "sero"),
        CoinInfo("Grin", "GRIN", "grin"),
        CoinInfo("Nervos", "CKB", "ckb"),
        CoinInfo("Pigeoncoin", "PGN", "pgn")
    )

    /**
     * Passed with the coin table to each lookup, so a wallet named by the left-hand name can
     * resolve through the right-hand entry.
     */
    private val coinAliases = mapOf(
        "Bitmark" to "Bytom"
    )

    override fun getPool(): Pool {
        return Pool("NormeNex", "https://www.normenex.org");
    }

    override fun getLastSyncTime(): Long {
        return 1574711753000L
    }

    override fun getCoinId(): String {
        return "NormeNexProvider"
    }

    /**
     * Wallet types are built from the same coin table used for lookups, so adding a coin here
     * makes it both selectable and resolvable.
     */
    override fun getWalletTypes(): MutableList<WalletTypeDb> {
        return toWalletTypes(coins)
    }

    override fun getWalletAddress(wallet: WalletDb): String {
        // With no matching coin, the server part of the link is left empty rather than failing.
        val coin = CoinLookup.findForWallet(coins, wallet, coinAliases)
        return "https://www.normenex.org/${coin?.server ?: ""}/${wallet.addr}";
    }

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        val data = mutableMapOf<String, String>()
        // The matched server code is lowercased with the default locale, so an Ethereum wallet
        // sends coin=eth; an unmatched wallet sends an empty coin value.
        data["coin"] = CoinLookup.findForWallet(coins, wallet, coinAliases)?.server?.toLowerCase(Locale.getDefault()) ?: ""
        data["wallet"] = wallet.addr

        val headers = mutableMapOf<String, String>()
        headers["Content-Type"] = "application/x-www-form-urlencoded; charset=UTF-8"

        // The batch holds just this one request; its tag is captured as key so MinerCallback can
        // pick this response out of the result map.
        val requestBatch = RequestBatch(wallet.uniqueId)
        val request = RequestBatch.Request<NormeNexMinerDataResponse>("https://www.normenex.org/get_miner", RequestBatch.HttpMethod.POST, data, headers)

        Log.d("Jumpy", "add object ${NormeNexMinerDataResponse::class.java}")
        request.setResponseClass(NormeNexMinerDataResponse::class.java)
        requestBatch.addRequest(request)
        val key = request.tag

        requestBatch.execute(MinerCallback(statsListener, wallet, key))
    }

    override fun fetchTransactions(wallet: WalletDb, transactionsListener: TransactionsListener) {
        val addr = wallet.addr

        val data = mutableMapOf<String, String>()
        data["coin"] = CoinLookup.findForWallet(coins, wallet, coinAliases)?.server?.toLowerCase(Locale.getDefault()) ?: ""
        data["wallet"] = addr

        val headers = mutableMapOf<String, String>()
        headers["Content-Type"] = "application/x-www-form-urlencoded; charset=UTF-8"

        val requestBatch = RequestBatch(wallet.uniqueId)
        val request = RequestBatch.Request<NormeNexPaymentResponse>("https://www.normenex.org/get_person_transfer", RequestBatch.HttpMethod.POST, data, headers)

        Log.d("Jumpy", "add object ${NormeNexPaymentResponse::class.java}")
        request.setResponseClass(NormeNexPaymentResponse::class.java)
        requestBatch.addRequest(request)
        val key = request.tag

        requestBatch.execute(TransactionsCallback(transactionsListener, wallet, this, addr))
    }

    private class MinerCallback(
        private val statsListener: StatsListener,
        private val wallet: WalletDb,
        private val key: String
    ) : RequestBatch.RequestCallback {
        /**
         * A failed request still reports once, as an empty StatsDb for the wallet, so the listener
         * is never left waiting.
         */
        override fun onError(exception: Exception) {
            ThreadUtil.runOnMainThread {
                statsListener.onStats(StatsDb(wallet))
            }
        }

        override fun onSuccess(resultObjects: Map<String, Any>) {
            val data = resultObjects[key] as? NormeNexMinerDataResponse
            // A missing entry for the tag posts empty stats and returns early. An entry of another
            // type leaves data null, so it falls through with no workers and zeroed figures.
            val workers = if (resultObjects[key] == null) {
                ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
                return
            } else {
                // Each worker field is parsed leniently: a cur_hashrate of "12.5" gives 12.5f and
                // "abc" gives 0f, an unparsable sum_hashrate becomes noDataLong, and a missing
                // last_seen_timestamp becomes the current time.
                data?.data?.miner?.worker?.map {
                    WorkerDb(
                        it.worker ?: "",
                        it.cur_hashrate?.toFloatOrNull() ?: 0f,
                        it.sum_hashrate?.toLongOrNull() ?: StatsDb.Companion.noDataLong,
                        it.last_seen_timestamp?.toLong() ?: System.currentTimeMillis()
                    )
                }?.toMutableList() ?: mutableListOf()
            }

            // Workers of grouped miners are added to the main miner's workers
            if (data?.data?.group?.isNotEmpty() == true) {
                // Grouped workers follow the miner's own workers, in group order; a group whose
                // worker list is null adds nothing.
                workers.addAll(
                    data.data.group.flatMap {
                        it.worker?.map { worker ->
                            WorkerDb(
                                worker.worker ?: "",
                                worker.cur_hashrate?.toFloatOrNull() ?: 0f,
                                worker.sum_hashrate?.toLongOrNull() ?: StatsDb.Companion.noDataLong,
                                worker.last_seen_timestamp?.toLong() ?: System.currentTimeMillis()
                            )
                        } ?: emptyList()
                    }
                )
            }

            ThreadUtil.runOnMainThread {
                // Going through toString lets the value parse whether it arrives as a number or as
                // text. A missing 10-minute rate reads as 0f, while a missing 24-hour rate stays
                // noDataFloat.
                val dat = data?.data?.miner?.cur_10_min_hashrate?.toString()?.toFloatOrNull() ?: 0f
                val dat24Hours = data?.data?.miner?.cur_24_hour_hashrate?.toString()?.toFloatOrNull()
                    ?: StatsDb.Companion.noDataFloat


                // Stamped with the current time and the wallet's uniqueId; fields the pool does
                // not supply are filled with the noData placeholders, and a missing balance
                // becomes 0f.
                val stats = StatsDb(
                    System.currentTimeMillis(), wallet.uniqueId,
                    dat,
                    dat24Hours,
                    StatsDb.Companion.noDataInt, StatsDb.Companion.noDataInt, StatsDb.Companion.noDataLong, StatsDb.Companion.noDataLong,
                    data?.data?.account?.balance?.toFloat() ?: 0f,
                    StatsDb.Companion.noDataFloat,
                    RealmList<WorkerDb>().apply { addAll(workers) }
                )
                // Stats are posted on the main thread, and the worker list is copied into a fresh
                // RealmList inside that block.
                statsListener.onStats(stats)
            }
        }
    }

    private class TransactionsCallback(
        private val transactionsListener: TransactionsListener,
        private val wallet: WalletDb,
        private val provider: NormeNexProvider,
        private val addr: String
    ) : RequestBatch.RequestCallback {
        /**
         * Errors report an empty transaction list for the wallet, so the caller always gets a
         * result.
         */
        override fun onError(exception: Exception) {
            ThreadUtil.runOnMainThread { transactionsListener.onTransactions(TransactionsDb(wallet, RealmList())) }
        }

        override fun onSuccess(resultObjects: Map<String, Any>) {
            val data:NormeNexPaymentResponse?
            if(resultObjects.isEmpty() || resultObjects.values.firstOrNull() == null) {
                ThreadUtil.runOnMainThread { transactionsListener.onTransactions(TransactionsDb(wallet, RealmList())) }
                return
            } else {
                data = resultObjects.values.firstOrNull() as NormeNexPaymentResponse
            }

            // Parses pay_time as year-month-day hours:minutes:seconds in the device's default
            // locale and time zone.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val realmList = RealmList<TransactionDb>()

            realmList.addAll(
                data.data.list?.map {
                    // A pay_time that fails to parse is reported through provider.service and
                    // replaced by the current time, so one bad row does not drop the whole list.
                    val time = try {
                        dateFormat.parse(it.pay_time)?.time ?: System.currentTimeMillis()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        provider.service.reportException(null, Exception("NormeNexProvider. Failed to parse date ${it.pay_time}", e))
                        System.currentTimeMillis()
                    }
                    // Each row is built from the queried address, the payment's balance, its time
                    // in epoch milliseconds and its txid.
                    TransactionDb(addr, it.balance, time, it.txid)
                } ?: emptyList()
            )

            // A null payment list produces an empty but still delivered TransactionsDb.
            ThreadUtil.runOnMainThread {
                transactionsListener.onTransactions(TransactionsDb(wallet, realmList))
            }
        }
    }

    companion object

}
