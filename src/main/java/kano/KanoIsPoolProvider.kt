/*
 * Fetches Kano.is mining statistics for a wallet, using the username in wallet.addr and an API key
 * kept in AuthRepository. prepareWallet opens an auth dialog tied to the wallet's uniqueId, which
 * is the same id requestBalance later uses to look up the stored key. requestBalance puts two
 * requests into one RequestBatch. On success it parses the per-worker fields and the hashrates,
 * saves network info to Realm and passes a StatsDb to the listener on the main thread. Each
 * failure path checked here sends an empty StatsDb(wallet) instead.
 */
package kano

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.coin.CoinInfo
import app.coin.CoinLookup
import app.coin.StatsListener
import app.format.WalletCoin
import app.realm.saveNetworkInfo
import app.realm.writeToDefaultRealm
import app.network.RequestBatch
import app.state.AuthCallback
import app.state.AuthRepository
import app.util.ThreadUtil
import auth.ui.AuthDialogFragment
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.kano.KanoHashrateResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.realm.RealmList

class KanoIsPoolProvider : WalletCoin() {

    /**
     * The repository is fetched from Koin on first use, not when the object is built. SYNCHRONIZED
     * makes sure that concurrent first calls create only one instance.
     */
    private val lazyRepository: Lazy<AuthRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AuthRepository>()
    }

    private val repository by lazyRepository

    override fun getPool(): Pool
        = Pool("Kano.is", "https://kano.is")

    override fun getCoinId() = "KanoIsPoolProvider"


    /**
     * This is the only coin entry. Both the CoinLookup match in requestBalance and getWalletTypes
     * are derived from it.
     */
    private val coinInfos = listOf(CoinInfo("Bitcoin", "BTC", ""))

    override fun getAddressLine(context: Context) =
        WalletCoin.IdLine(context.getString(R.string.kanois_user_name), "")

    /**
     * This is a fixed value for every wallet. The account is identified by the username in
     * wallet.addr, not by this URL.
     */
    override fun getWalletAddress(wallet: WalletDb): String = "https://kano.is"

    override fun prepareWallet(wallet: WalletDb, context: AppCompatActivity) {
        // The activity must implement AuthCallback. If it does not, this throws before any dialog
        // is shown.
        if (context !is AuthCallback) {
            throw Exception("Activity $context is not implementing AuthProvider.AuthListener")
        }

        AuthDialogFragment.factory.newInstance(
                wallet.typeName,
                pool.name,
                coinId,
                context.getString(R.string.api_key_label),
                context.getString(R.string.kanois_auth_description),
                wallet.uniqueId
        ).show(context.supportFragmentManager, "dialog")

    }

    override fun getWalletTypes(): List<WalletTypeDb> = toWalletTypes(coinInfos)

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        // A wallet that matches no entry in coinInfos returns at once with empty stats, and no
        // request is built.
        CoinLookup.findForWallet(coinInfos, wallet, null)
                ?: return ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }

        val batch = RequestBatch(wallet.uniqueId)
        val username = wallet.addr
        // This is null when no auth is stored under this wallet's uniqueId. In that case no
        // network request is made at all.
        val apiKey = repository.getAuth(wallet.uniqueId)?.token

        if (apiKey == null) {
            return ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
        }

        // onSuccess looks up each parsed result by its URL string. The workers URL differs from
        // the hashrate URL only by "&work=y", and the two must stay distinct.
        val workersUrl =
            "https://kano.is/index.php?k=api&username=$username&api=$apiKey&json=y&work=y"
        val workersRequest =
                object : RequestBatch.Request<HashMap<String, String>>(workersUrl) {

                    override fun parseResponse(response: String): HashMap<String, String> {
                        // The TypeToken keeps the generic type for Gson. Every value comes back as
                        // a String, so numbers are converted later in parseWorkers.
                        val type = object : TypeToken<HashMap<String, String>>() {}.type
                        return Gson().fromJson<HashMap<String, String>>(
                                response,
                                type
                        )
                    }
                }

        // register the class the response is parsed into
        Log.d("Jumpy", "add object ${HashMap::class.java}")
        workersRequest.setResponseClass(HashMap::class.java as Class<HashMap<String, String>>)
        batch.requests.add(workersRequest)
        workersRequest.prepare()
        val hashrateUrl = "https://kano.is/index.php?k=api&username=$username&api=$apiKey&json=y"
        val hashrateRequest =
                object : RequestBatch.Request<KanoHashrateResponse>(hashrateUrl) {

                    override fun parseResponse(response: String): KanoHashrateResponse {
                        return Gson().fromJson(
                                response,
                                KanoHashrateResponse::class.java
                        )
                    }
                }

        Log.d("Jumpy", "add object ${KanoHashrateResponse::class.java}")
        hashrateRequest.setResponseClass(KanoHashrateResponse::class.java)
        batch.requests.add(hashrateRequest)
        hashrateRequest.prepare()
        // Every listener call below, on both success and error, is wrapped in runOnMainThread.
        batch.execute(object : RequestBatch.RequestCallback {

            override fun onError(exception: Exception) {
                ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
            }

            override fun onSuccess(resultObjects: MutableMap<String, Any>) {
                val hashrateResponse = resultObjects[hashrateUrl]
                val workersResponse = resultObjects[workersUrl]

                // Both results are required. If either one is missing, the error path runs and no
                // Realm write happens.
                val isSuccess = (hashrateResponse != null && workersResponse != null)

                if (!isSuccess) {
                    onError(Exception("Can not parse object"))
                    return
                }

                // a "nil" entry equal to "0" marks an unusable answer
                val emptyApiKeyResponse = (workersResponse as HashMap<String, String>).containsKey("nil") && workersResponse["nil"] == "0"

                if (emptyApiKeyResponse) {
                    onError(Exception("Object is not valid"))
                    return
                }

                val stats = hashrateResponse as KanoHashrateResponse
                val workers = RealmList<WorkerDb>()
                workers.addAll(parseWorkers(workersResponse as HashMap<String, String>))

                // parseFloatSafe turns null or unparsable text into 0. For example, "3.5E12" gives
                // 3.5E12 and "abc" gives 0.
                val currentHashrate = stats.u_hashrate5m.parseFloatSafe()
                val lastHashrate = stats.u_hashrate1hr.parseFloatSafe()

                // A null field gives 0.0, but text that cannot be parsed gives the no-data marker.
                // These are two different outcomes for the stored network info.
                val poolHashrate = try {
                    stats.p_hashrate5m?.toDouble() ?: 0.0
                } catch (exception: java.lang.Exception) {
                    StatsDb.Companion.getNoDataDouble()
                }

                val currentDifficulty = try {
                    stats.currndiff?.toDouble() ?: 0.0
                } catch (exception: java.lang.Exception) {
                    StatsDb.Companion.getNoDataDouble()
                }

                // The Realm write runs before the listener call in the same main-thread block.
                // This means the network info is saved before onStats is delivered.
                ThreadUtil.runOnMainThread {
                    writeToDefaultRealm {
                        it.saveNetworkInfo(NetworkInfoDb(System.currentTimeMillis(),
                                                          wallet.providerId,
                                                          wallet.typeName,
                                                          poolHashrate,
                                                          0.0,
                                                          currentDifficulty))
                    }

                    // Only the hashrates and the worker list carry data here. The other fields are
                    // no-data markers, plus one literal 0.0F.
                    statsListener.onStats(
                            StatsDb(System.currentTimeMillis(),
                                    wallet.uniqueId,
                                    currentHashrate,
                                    lastHashrate,
                                    StatsDb.Companion.getNoDataInt(),
                                    StatsDb.Companion.getNoDataInt(),
                                    StatsDb.Companion.getNoDataLong(),
                                    StatsDb.Companion.getNoDataLong(),
                                    0.0F,
                                    StatsDb.Companion.getNoDataFloat(),
                                    workers)
                    )
                }
            }
        })
    }

    /**
     * Worker fields come in flat keys with a ":i" index suffix. The loop runs from 0 to the number
     * of workername keys, inclusive. Indices with no workername entry are skipped, so keys
     * workername:0 and workername:2 (count 2) visit i = 0, 1, 2 and keep workers 0 and 2.
     */
    fun parseWorkers(response: HashMap<String, String>): List<WorkerDb> {
        val result = mutableListOf<WorkerDb>()
        val keys = response.keys
        val workerCount = keys.filter { it.contains("workername") }

        // worker entries are keyed by index, e.g. "workername:0"
        for (i in 0..workerCount.size) {
            val worker = response["workername:$i"] ?: continue
            // If any numeric field of a worker fails to parse, that worker is dropped, but the
            // others are still returned.
            try {
                val workerName = worker
                // Going through BigDecimal accepts plain and exponent forms, so "1.5E12" becomes
                // 1.5E12f.
                val workerHashrate = response["w_hashrate5m:$i"]?.toBigDecimal()?.toFloat() ?: 0F
                // Shares are parsed as Double and then truncated, so "12.7" becomes 12.
                val workerTotalShares = response["w_shareacc:$i"]?.toDouble()?.toLong() ?: 0L
                // This value is parsed straight to Long, so a decimal string such as "3.0" throws
                // here and drops the worker.
                val workerUnpaidShares = response["w_lastshareacc:$i"]?.toLong() ?: 0L

                result.add(WorkerDb(workerName,
                                    workerHashrate,
                                    workerTotalShares,
                                    workerUnpaidShares))
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

        }
        return result
    }


    /**
     * This extension is declared inside the class, so it can only be called from here. It returns
     * 0f for null and logs on text that cannot be parsed.
     */
    fun String?.parseFloatSafe(): Float {
        var result = 0f
        try {
            result = this?.toFloat() ?: result
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        return result
    }

    override fun supportsTransactions() = true
}
