/*
 * Reads Beam and Grimm miner data from Sunpool's HTTP endpoints and returns it through the app's
 * WalletCoin interface. Each wallet is matched against a fixed list of coin servers, and the
 * matched server URL is the base of every request. fetchBalance sends one pool-info request and
 * reports the pool hashrate. requestBalance batches a workers query with a balances query and
 * folds both into one StatsDb. Both methods add each request to a RequestBatch, prepare it and
 * execute the batch, then call their listener on the main thread.
 */
package normelor

import android.util.Log
import app.coin.CoinInfo
import app.coin.CoinLookup
import app.coin.NetworkInfoListener
import app.coin.StatsListener
import app.format.WalletCoin
import app.format.WalletTypeMapperKt
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.sunpooltop.SunpoolBalanceResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.sunpooltop.SunpoolNetsorkResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.sunpooltop.SunpoolWorkersResponse
import io.realm.RealmList
import app.network.RequestBatch

class SunpoolTopProvider(): WalletCoin() {

    override fun getCoinId() = "SunpoolTopProvider"
    override fun getLastSyncTime() = 1569490361000
    override fun getPool(): Pool = Pool("Sunpool", "https://sunpool.top")
    /**
     * Each server URL here is the base for the stats page and API URLs built below; a wallet that
     * matches no entry gets no request.
     */
    private val pools = listOf(
        CoinInfo("Beam", "BEAM", "https://beam.sunpool.top", false, 1.0, "sol/s"),
        CoinInfo("Grimm", "", "https://grimm.sunpool.top", false, 1.0, "sol/s")
    )
    /**
     * Wallet types come from the same list used for lookup, so every offered type has a server to
     * query.
     */
    override fun getWalletTypes(): List<WalletTypeDb> = WalletTypeMapperKt.toWalletTypes(pools)
    override fun getWalletAddress(wallet: WalletDb): String {
        // A wallet with no matching coin gets the pool's home URL instead of a miner stats page.
        val coinInfo = CoinLookup.findForWallet(pools, wallet, null)?:return pool.url
        return "${coinInfo.server}/miner-stats.php?miner=${wallet.addr}"
    }

    override fun fetchBalance(wallet: WalletDb, networkInfoListener: NetworkInfoListener) {
        // Rejected wallets produce an error on the main thread and return before any request is
        // queued.
        if (wallet.isValid().not()){
            ThreadUtil.runOnMainThread {networkInfoListener.onError(  Exception("Invalid wallet"))  }
            return
        }
        val coin = CoinLookup.findForWallet(pools, wallet, null) ?:  run{
            ThreadUtil.runOnMainThread {networkInfoListener.onError(  Exception("Invalid wallet"))  }
            return
        }
        // These values are copied out before the asynchronous call, so the callback builds its
        // result without reading the wallet again.
        val providerId = wallet.providerId
        val typeName = wallet.typeName
        val batch = RequestBatch(wallet)
        // The request URL doubles as the key that onSuccess uses to find this response in the
        // result map.
        val s = "${coin.server}/pool-info.php?miningpoolstats"
        val request = RequestBatch.Request<SunpoolNetsorkResponse>(s)
        Log.d("Jumpy", "add object " + SunpoolNetsorkResponse::class.java)
        request.setResponseClass(SunpoolNetsorkResponse::class.java)
        batch.requests.add(request)
        request.prepare()
        batch.execute(object : RequestBatch.RequestCallback {
            override fun onError(exception: Exception) {
                ThreadUtil.runOnMainThread { networkInfoListener.onError(exception) }
            }

            override fun onSuccess(resultObjects: Map<String, Any>) {
            // Only the hashrate from this response is forwarded, wrapped in a NetworkInfoDb tagged
            // with the copied wallet identifiers.
            val sunpoolNetworkResponse = resultObjects[s] as SunpoolNetsorkResponse

            ThreadUtil.runOnMainThread {
                networkInfoListener.onNetworkInfo(NetworkInfoDb(providerId = providerId,typeName = typeName, poolHashrate =sunpoolNetworkResponse.hashrate))
            } }

        })

    }

    /**
     * Every failure path here, including a rejected wallet, answers with an empty StatsDb(wallet)
     * rather than an error, so the listener always receives a stats callback.
     */
    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        if (wallet.isValid().not()){
            ThreadUtil.runOnMainThread {statsListener.onStats( StatsDb(wallet))  }
            return
        }
        val coin = CoinLookup.findForWallet(pools, wallet, null) ?: run{
            ThreadUtil.runOnMainThread {statsListener.onStats( StatsDb(wallet))  }
            return
        }
        val uniqueId = wallet.uniqueId
              val batch = RequestBatch(wallet)
        // The workers and balances URLs are both queued in one batch, and each URL string is later
        // used as its own result key.
        val s = "${coin.server}/api.php?query=miner-workers&miner=${wallet.addr}"
        val workersRequest = RequestBatch.Request<SunpoolWorkersResponse>(s)
        Log.d("Jumpy", "add object " + SunpoolWorkersResponse::class.java)
        workersRequest.setResponseClass(SunpoolWorkersResponse::class.java)
        batch.requests.add(workersRequest)
        workersRequest.prepare()
        val s1 = "${coin.server}/api.php?query=miner-balances&miner=${wallet.addr}"
        val balanceRequest = RequestBatch.Request<SunpoolBalanceResponse>(s1)
        Log.d("Jumpy", "add object " + SunpoolBalanceResponse::class.java)
        balanceRequest.setResponseClass(SunpoolBalanceResponse::class.java)
        batch.requests.add(balanceRequest)
        balanceRequest.prepare()

        batch.execute(object : RequestBatch.RequestCallback {
            override fun onError(exception: Exception) {
                ThreadUtil.runOnMainThread {  statsListener.onStats( StatsDb(wallet))  }
            }

            override fun onSuccess(resultObjects: Map<String, Any>) {
                // Both responses are required; if either is missing, the result goes through
                // onError and becomes empty stats.
                if (resultObjects[s] == null || resultObjects[s1] == null ){
                    onError(Exception("Object is not loaded"))
                    return
                }
                    val sunpoolWorkersResponse = resultObjects[s] as SunpoolWorkersResponse
                val sunpoolBalanceResponse = resultObjects[s1]as SunpoolBalanceResponse
                // Totals accumulate as a side effect of the map below; for example, workers
                // reporting 10 and 5.5 give a current total of 15.5.
                var currentHashRate = 0f
                var avrHashRate = 0f
                val list = sunpoolWorkersResponse.data.map {
                    currentHashRate += it.currentHashrate.toFloat()
                    avrHashRate += it.`24hAvgHashrate`.toFloat()
                    // lastSeen is multiplied by 1000 before conversion, so a value of 1.5 becomes
                    // 1500.
                    WorkerDb(
                        it.worker,
                        it.currentHashrate.toFloat(),
                        StatsDb.Companion.noDataLong,
                        (it.lastSeen * 1000).toLong()
                    )
                }

                // Realm objects are created inside this main-thread block, where the listener is
                // also called.
                ThreadUtil.runOnMainThread {
                    val currentTimeMillis = System.currentTimeMillis()
                    // The available balance is stored as paid and the unconfirmed balance as
                    // unpaid.
                    val paid = sunpoolBalanceResponse.data.availableBalance.toFloat()
                    val unpaid = sunpoolBalanceResponse.data.unconfirmedBalance.toFloat()
                    val realmlist =  RealmList<WorkerDb>().apply { addAll(list) }
                    // Fields the Sunpool API does not supply are filled with StatsDb's noData
                    // constants.
                    val stats = StatsDb(
                        currentTimeMillis,
                        uniqueId,
                        currentHashRate,
                        avrHashRate,
                        StatsDb.Companion.noDataInt, StatsDb.Companion.noDataInt, StatsDb.Companion.noDataLong, StatsDb.Companion.noDataLong,
                        paid,
                        unpaid,
                        realmlist

                    )
                    statsListener.onStats(stats)
                }

            }

        })
    }

}
