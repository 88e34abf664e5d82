/*
 * Fetches a wallet's pool stats by sending two POST_JSON requests, one for coin rewards and one
 * for the worker list, to the same API URL keyed by the wallet address, as one RequestBatch.
 * requestBatch.execute hands the results to BalanceCallback, which finds each response in the
 * result map by its type rather than by key. The callback keeps only entries whose coin matches
 * the wallet's price tag, turns them into balances, a summed hashrate and WorkerDb rows, and posts
 * a StatsDb to the StatsListener on the main thread. An error, or a reward response whose result
 * flag is false, posts StatsDb(wallet) instead.
 */
package app.provider.comining

import android.content.Context
import android.util.Log
import app.coin.StatsListener
import app.format.WalletCoin
import app.network.RequestBatch
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.comining.CominingBalanceResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.comining.CominingWorkersResponse
import io.realm.RealmList
import java.text.SimpleDateFormat

// Comining.io
class CominingIoPoolProvider: WalletCoin() {

    override fun getAddressLine(context: Context): IdLine    = IdLine(context.getString(R.string.comining_id_line_title),
        context.getString(R.string.comining_id_line_description))

    override fun getPool(): Pool
                =  Pool("Comining.io", "https://comining.io")

    override fun getCoinId(): String
        = "CominingIoPoolProvider"

    /**
     * Each entry passes false as its second argument; the third value is the ticker that
     * BalanceCallback compares against the coin field of reward and worker entries.
     */
    override fun getWalletTypes(): List<WalletTypeDb>
        =  listOf(
            WalletTypeDb("Akroma", false, "AKA"),
            WalletTypeDb("Atheios", false, "ATH"),
            WalletTypeDb("Auracoin", false, "AURA"),
            WalletTypeDb("Bitcoiin2Gen", false, "B2G"),
            WalletTypeDb("Ballzcoin", false, "BALLZ"),
            WalletTypeDb("Callisto", false, "CLO"),
            WalletTypeDb("DubaiCoin", false, "DBIX"),
            WalletTypeDb("Dogethereum", false, "DOGX"),
            WalletTypeDb("EtherGem", false, "EGEM"),
            WalletTypeDb("Ellaism", false, "ELLA"),
            WalletTypeDb("Ethersocial", false, "ESN"),
            WalletTypeDb("Ethereum Classic", false, "ETC"),
            WalletTypeDb("Ethereum", false, "ETH"),
            WalletTypeDb("Ether-1", false, "ETHO"),
            WalletTypeDb("EtherInc", false, "ETI"),
            WalletTypeDb("EthereumTiger", false, "ETIG"),
            WalletTypeDb("Metaverse", false, "ETP"),
            WalletTypeDb("Expanse", false, "EXP"),
            WalletTypeDb("Goldiam", false, "GOL"),
            WalletTypeDb("Mix Blockchain", false, ""),
            WalletTypeDb("MOAC", false, "MOAC"),
            WalletTypeDb("Musicoin", false, "MUSIC"),
            WalletTypeDb("Nilu", false, "NILU"),
            WalletTypeDb("Nekonium", false, "NUKO"),
            WalletTypeDb("Pegascoin", false, "PGC"),
            WalletTypeDb("Pirl", false, "PIRL"),
            WalletTypeDb("Perkle", false, "PRKL"),
            WalletTypeDb("REOSC Ecosystem", false, "REOSC"),
            WalletTypeDb("Teslafunds", false, "TSF"),
            WalletTypeDb("Victorium", false, "VIC"),
            WalletTypeDb("WhaleCoin", false, "WHL"),
            WalletTypeDb("Yocoin", false, "YOC"),
            WalletTypeDb("SAGE", false, "SAGE")
        )

    override fun getWalletAddress(wallet: WalletDb) =
        "https://comining.io"

    /**
     * Each request gets its response class set, is added to the batch and is prepared, all before
     * the single execute call at the end.
     */
    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        val symbol  = wallet.priceTag
        // The wallet address goes in as the API key query parameter; both requests share this URL
        // and differ only in the "method" body field.
        val url = "https://api.comining.io/?key=${wallet.addr}"
        val requestBatch = RequestBatch(wallet)
        val rr = RequestBatch.Request<CominingBalanceResponse>(
            url,
            RequestBatch.HttpMethod.POST_JSON,
            mapOf("method" to "coins_reward")
        )
        Log.d("Jumpy", "add object ${CominingBalanceResponse::class.java}")
        rr.setResponseClass(CominingBalanceResponse::class.java)
        requestBatch.requests.add(rr)
        rr.prepare()

        val rr2 = RequestBatch.Request<CominingWorkersResponse>(
            url,
            RequestBatch.HttpMethod.POST_JSON,
            mapOf("method" to "workers_list")
        )
        Log.d("Jumpy", "add object ${CominingWorkersResponse::class.java}")
        rr2.setResponseClass(CominingWorkersResponse::class.java)
        requestBatch.requests.add(rr2)
        rr2.prepare()

        // The wallet's price tag is captured here so the callback can filter the multi-coin
        // responses down to this wallet's coin.
        requestBatch.execute(BalanceCallback(statsListener, wallet, symbol, this))
    }

    class BalanceCallback(private val statsListener: StatsListener,
                          private val wallet: WalletDb,
                          private val priceTag: String,
                          private val provider: CominingIoPoolProvider) : RequestBatch.RequestCallback {
        /**
         * A failed batch still reports, with StatsDb(wallet), so the listener always gets a
         * callback.
         */
        override fun onError(exception: Exception) {

            ThreadUtil.runOnMainThread {
                statsListener.onStats(
                    StatsDb(wallet))
            }
        }

        override fun onSuccess(resultObjects: MutableMap<String, Any>) {
            // Responses are found by runtime type, so the order of values in the map does not
            // matter.
            val balance = (resultObjects.values.firstOrNull { it is CominingBalanceResponse } as CominingBalanceResponse)
            // Only the reward response's result flag decides between real stats and
            // StatsDb(wallet); the worker response has no flag checked.
            if(balance.result)
            {
                val workersResponse = (resultObjects.values.firstOrNull { it is CominingWorkersResponse } as CominingWorkersResponse)
                if(!balance.result) {
                    ThreadUtil.runOnMainThread {
                        statsListener.onStats(
                            StatsDb(wallet))
                    }
                }
                else {

                    // With several coins in data, only the first entry whose coin equals the price
                    // tag is used; with none, both balances below fall back to 0.
                    val coinData = balance.data.firstOrNull { it.coin == priceTag }

                    // raw amounts are scaled down by 10^8
                    val approvedBalance = (coinData?.balance?.toFloat() ?: 0f) / 100000000
                    // Both amounts are divided the same way: a raw balanceImmature of 250000000
                    // becomes 2.5.
                    val pendingBalance = (coinData?.balanceImmature?.toFloat() ?: 0f) / 100000000
                    // Total hashrate of the matching workers, summed inside the map below.
                    var realmFloat = 0f
                    val workers = RealmList<WorkerDb>()
                    // The sum into realmFloat happens as a side effect of map, so it is complete
                    // only once toList has forced the whole sequence; that happens before the
                    // main-thread post reads it. For example, matching workers with hashrates 10
                    // and 15 give a total of 25.
                    workers.addAll(workersResponse.data.asSequence()
                        .filter { it.coin == priceTag }
                        .map {
                                val updateTime = try {
                                    // The pattern carries no zone, so the text is read in the
                                    // device's default time zone.
                                    val formattedDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(it.updated)
                                    formattedDate.time
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    // A bad timestamp is reported through the provider's service
                                    // but does not drop the worker; it keeps the noDataLong value
                                    // as its update time.
                                    provider.getService().reportException(null, Exception("${provider.coinId}. Can not parse time: ${it.updated}"))
                                    StatsDb.Companion.noDataLong
                                }
                                realmFloat += it.hashrate.toFloat()
                            WorkerDb(it.name, it.coinAlgo, it.hashrate.toFloat(), it.sharesValid1h.toLong(), updateTime)
                        }.toList())

                    // The listener is only called on the main thread, in every outcome of this
                    // callback.
                    ThreadUtil.runOnMainThread {
                        statsListener.onStats(
                            StatsDb(System.currentTimeMillis(),
                                wallet.uniqueId,
                                realmFloat,
                                StatsDb.Companion.noDataFloat,
                                StatsDb.Companion.noDataInt,
                                StatsDb.Companion.noDataInt,
                                StatsDb.Companion.noDataLong,
                                StatsDb.Companion.noDataLong,
                                approvedBalance,
                                pendingBalance,
                                workers)
                        )
                    }
                }
            }
            else
            {
                ThreadUtil.runOnMainThread {
                    statsListener.onStats(
                        StatsDb(wallet))
                }
            }
        }

    }

}
