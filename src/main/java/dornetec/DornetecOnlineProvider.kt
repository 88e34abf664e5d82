/*
 * Serves mining-pool data for several coins hosted on per-coin subdomains of one pool site: the
 * coin is picked by matching the wallet's type name, and its server string becomes the subdomain
 * in every URL. requestBalance and fetchTransactions each build a one-request RequestBatch tagged
 * with the wallet's unique id and hand the result to a nested callback. The callbacks look up the
 * parsed response under the same URL string they were given, convert it to Realm entities, and
 * deliver it to the listener on the main thread. Entries that fail to parse are reported through
 * the provider's service and then filtered out.
 */
package dornetec

import android.util.Log
import app.coin.StatsListener
import app.coin.TransactionsListener
import app.format.WalletCoin
import app.network.RequestBatch
import app.network.RequestBatch.Request
import app.network.RequestBatch.RequestCallback
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.easymineonline.DornetecOnlineDataResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.easymineonline.DornetecOnlineTransactionsResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.easymineonline.DornetecOnlineTx
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.easymineonline.DornetecOnlineWorker
import io.realm.RealmList

class DornetecOnlineProvider : WalletCoin() {

    /**
     * Fixed table of supported coins; the first argument must equal WalletDb.typeName for findCoin
     * to match, and the third is used as the subdomain.
     */
    private val coins: List<CoinInfo> = listOf(
        CoinInfo("Argentum", "ARG", "argentum"),
        CoinInfo("Hexxcoin", "HXX", "hexxcoin"),
        CoinInfo("Monacoin", "MONA", "monacoin"),
        CoinInfo("Myriad", "XMY", "myriad"),
        CoinInfo("Noir", "NOIR", "noir"),
        CoinInfo("Unitus", "UIS", "unitus"),
        CoinInfo("Vertcoin", "VTC", "vertcoin")
    )

    /**
     * Linear search by exact, case-sensitive name; returns null when the wallet's type is not in
     * the table.
     */
    private fun findCoin(db: WalletDb): CoinInfo? {

        return coins.firstOrNull { db.typeName == it.name }
    }

    override fun getPool(): Pool {
        return Pool("Dornetec.online", "https://dornetec.online")
    }

    override fun getCoinId(): String {
        return "DornetecOnlinePoolProvider"
    }

    /**
     * One wallet type per table entry, in table order, with the boolean flag always false.
     */
    override fun getWalletTypes(): List<WalletTypeDb> {
        return coins.map { coinInfo ->
            WalletTypeDb(
                coinInfo.name, false, coinInfo.price
            )
        }
    }

    override fun getWalletAddress(wallet: WalletDb): String {
        return "https://${findCoin(wallet)?.server}.dornetec.online/miner/${wallet.addr}"
    }

    /**
     * Stats come from the coin's JSON miner endpoint with the address as a query parameter; the
     * result arrives asynchronously through DataResponseCallback.
     */
    override fun requestBalance(
        wallet: WalletDb,
        statsListener: StatsListener
    ) {
        val url = "https://${findCoin(wallet)?.server}.dornetec.online/json/miner2.php?address=${wallet.addr}"
        val TAG = wallet.uniqueId

        // Tagging the batch with the wallet's unique id ties the request to that wallet.
        val mb = RequestBatch(TAG)
        val r2 = Request<DornetecOnlineDataResponse>(url)
        Log.d("Jumpy", "add object " + DornetecOnlineDataResponse::class.java)
        r2.responseClass = DornetecOnlineDataResponse::class.java
        mb.requests.add(r2)
        r2.prepare()

        // The URL is passed on because the callback uses it as the key into the result map.
        mb.execute(DataResponseCallback(statsListener, wallet, url, this))
    }

    override fun fetchTransactions(wallet: WalletDb, transactionsListener: TransactionsListener) {
        val address = wallet.addr
        val TAG = wallet.uniqueId
        val mb: RequestBatch = RequestBatch(TAG)

        val url = "https://${findCoin(wallet)?.server}" +
                ".dornetec.online/api/minertxhistory/${wallet.addr}"

        val r1: Request<DornetecOnlineTransactionsResponse> = Request(url)
        Log.d("Jumpy", "add object " + DornetecOnlineTransactionsResponse::class.java)
        r1.responseClass = DornetecOnlineTransactionsResponse::class.java
        mb.requests.add(r1)
        r1.prepare()
        mb.execute(TransactionsCallback(transactionsListener, url, address, this, wallet))

    }

    /**
     * Turns the miner response into a StatsDb; both failure paths send StatsDb(wallet) instead of
     * an error.
     */
    class DataResponseCallback(private val statsListener: StatsListener, private val wallet: WalletDb,
        private val url: String, private val provider: DornetecOnlineProvider
    ) :
        RequestCallback {
        override fun onError(exception: Exception) {
            // Listener calls are always made through ThreadUtil.runOnMainThread, on success and on error.
            ThreadUtil.runOnMainThread {
                statsListener.onStats(StatsDb(wallet))
            }
        }

        override fun onSuccess(resultObjects: Map<String, Any>) {

            // No entry for this URL is handled like a network error.
            if (resultObjects[url] == null) {
                ThreadUtil.runOnMainThread {
                    statsListener.onStats(StatsDb(wallet))
                }
                return

            }

            val response = resultObjects[url] as DornetecOnlineDataResponse

            // Each worker is converted separately so one bad record does not lose the rest; the
            // converted list is then filtered to keep only hashrates other than 0 and -1.
            val workers = RealmList<WorkerDb>()
            workers.addAll(
                response.workers.asSequence()
                    .map { item: DornetecOnlineWorker ->
                        try {
                            // Numeric fields arrive as strings; sharetotal is parsed as a double
                            // and truncated, so "12.7" gives 12.
                            WorkerDb(
                                item.name,
                                item.hashRate.toFloat(),
                                item.sharetotal.toDouble().toLong(),
                                item.lastSeen.toLong()
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            provider.service.reportException(null, Exception(provider.coinId + ". Failed to parse worker.", e)
                            )

                            // Placeholder after a parse failure so the map can still return a
                            // value.
                            WorkerDb()
                        }
                    }.filter { it.currentHashrate != 0f && it.currentHashrate != -1f }.toList()
            )

            ThreadUtil.runOnMainThread {
                // Only hashrate, balance, pending balance and workers come from the response; the
                // other slots get the StatsDb no-data constants.
                statsListener.onStats(
                    StatsDb(
                        System.currentTimeMillis(), wallet.uniqueId,
                        response.hashRate.toFloat(),
                        StatsDb.Companion.noDataFloat,
                        StatsDb.Companion.noDataInt,
                        StatsDb.Companion.noDataInt,
                        StatsDb.Companion.noDataLong,
                        StatsDb.Companion.noDataLong,
                        response.par_balance.toFloat(),
                        response.par_pending.toFloat(), workers
                    )
                )
            }
        }

    }

    /**
     * Turns the transaction history into at most 30 TransactionDb entries for the wallet.
     */
    class TransactionsCallback(private val transactionsListener: TransactionsListener, private val url: String,
        private val address: String, private val provider: DornetecOnlineProvider,
        private val wallet: WalletDb
    ) :
        RequestCallback {
        /**
         * Unlike the stats callback, errors are passed on to the listener.
         */
        override fun onError(exception: Exception) {
            ThreadUtil.runOnMainThread {
                transactionsListener.onError(exception)
            }
        }

        override fun onSuccess(resultObjects: Map<String, Any>) {
            // A safe cast, so a missing entry and one of another type both become an error.
            val response = resultObjects[url] as? DornetecOnlineTransactionsResponse
            if (response == null) {
                ThreadUtil.runOnMainThread {
                    transactionsListener.onError(Exception(provider.coinId + ". No transactions response for " + url))
                }
                return
            }


            // Only amounts starting with "-" are kept, and the sign is stripped, so "-2.5" is
            // recorded as 2.5.
            val transactions = response.tx.asSequence().filter {
                it.amount.startsWith("-")
            }.map { item: DornetecOnlineTx ->
                try {
                    // ts is read as seconds and scaled to milliseconds, e.g. 1000 becomes 1000000.
                    TransactionDb(address,
                        item.amount.substring(1, item.amount.length).toDouble(),
                        item.ts.toLong() * 1000,
                        item.hash
                    )
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    provider.service.reportException(null, Exception(provider.coinId + ". Failed to parse transaction", e)
                    )

                    TransactionDb()
                }
            }.filter {
                // Keeps only entries with a non-empty address.
                it.address.isNotEmpty()
            }.toList()



            ThreadUtil.runOnMainThread {
                val realmList = RealmList<TransactionDb>()
                // Takes the first 30 in response order; with 45 entries 30 are kept, and with 12
                // all 12 are kept.
                realmList.addAll(transactions.subList(0, Math.min(30, transactions.size)))

                transactionsListener.onTransactions(
                    TransactionsDb(wallet, realmList))

            }
        }
    }

    /**
     * Value type for a table entry; equality and hash cover all three fields.
     */
    private class CoinInfo(
        val name: String, val price: String,
        val server: String
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CoinInfo) return false

            if (name != other.name) return false
            if (price != other.price) return false
            if (server != other.server) return false

            return true
        }

        /**
         * Combines the three field hashes with multiplier 31, consistent with equals.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + price.hashCode()
            result = 31 * result + server.hashCode()
            return result
        }

        override fun toString(): String {
            return "Coin(name=$name, price=$price, server=$server)"
        }
    }
}
