/*
 * Fetches one wallet's Nimiq profile from the Mivitix pool API and turns it into stats and
 * withdrawal records. requestBalance sends a one-request RequestBatch and reads the parsed
 * response from the result map, keyed by the request URL. A valid response becomes online workers,
 * a scaled balance and transactions. The transactions go to the default Realm and the stats go to
 * the listener on the main thread. Errors, a missing result or a wallet that is no longer valid
 * each deliver a StatsDb(wallet) built from the wallet alone.
 */
package mivitix

import android.util.Log
import app.coin.StatsListener
import app.format.WalletCoin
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
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.mivitix.MivitixDataResponse
import io.realm.RealmList
import java.net.URLEncoder

class MivitixPoolProvider : WalletCoin() {
  override fun getCoinId(): String {
    return "MivitixPoolProvider"
  }

  override fun getPool(): Pool {
    return Pool("Mivitix", "https://nimiq.mivitix.org")
  }

  override fun getWalletTypes(): List<WalletTypeDb> {
    return listOf(WalletTypeDb("Nimiq", false, "NIM"))
  }

  override fun getWalletAddress(wallet: WalletDb): String = "https://nimiq.mivitix.org"

  override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
    val addr: String = wallet.addr
    var address = addr
    try {
      // If encoding throws, the raw address is used unchanged.
      address = URLEncoder.encode(addr, "UTF-8")
    } catch (e: Exception) {
    }
    val url = "https://api.nimiq.mivitix.xyz/api/v1/pool/profile?address=$address"
    // The batch is identified by the wallet's uniqueId.
    val requestBatch = RequestBatch(wallet.uniqueId)

    val request = RequestBatch.Request<MivitixDataResponse>(url)
    Log.d("Jumpy", "add object ${MivitixDataResponse::class.java}")
    // The batch parses the response into MivitixDataResponse, so onSuccess receives the typed
    // object.
    request.setResponseClass(MivitixDataResponse::class.java)
    requestBatch.requests.add(request)
    request.prepare()
    requestBatch.execute(object : RequestBatch.RequestCallback {
      override fun onError(exception: java.lang.Exception) {
        ThreadUtil.runOnMainThread {
          statsListener.onStats(StatsDb(wallet))
        }
      }

      override fun onSuccess(resultObjects: MutableMap<String, Any>) {
        // Results are keyed by the request URL, so the same url string must be used to look up the
        // result.
        when (resultObjects[url]) { //already parsed object, according to the data type set on the request
          null -> {
            ThreadUtil.runOnMainThread {
              statsListener.onStats(StatsDb(wallet))
            }
          }
          else -> {
            val response = resultObjects[url] as MivitixDataResponse
            var hashrateCurrent = 0f
            val dbDefaults = StatsDb.Companion
            val hashrate = dbDefaults.noDataFloat
            // The API balance is scaled down by 100000; for example, 2500000 gives 25.
            val balance: Float = (response.data.balance / 100000).toFloat()
            val minTreshold = dbDefaults.noDataFloat

            val workersDb = RealmList<WorkerDb>()
            // Only workers with status "online" are kept. hashrateCurrent adds up their
            // currentAccepts while toList runs, before the stats are built. For example, online
            // workers with 3 and 5 give 8.
            workersDb.addAll(response.data.workers
              .asSequence()
              .filter { it.status == "online" }
              .map {
                hashrateCurrent += it.currentAccepts.toFloat()
                WorkerDb(
                  it.name,
                  it.currentAccepts.toFloat(),
                  it.currentAccepts.toLong(),
                  StatsDb.Companion.noDataLong
                )

              }
              .toList())
            val transactionDbs: RealmList<TransactionDb> = RealmList()
            // A null withdrawHistory gives no transactions; each value is scaled by 100000.0, so
            // 150000 becomes 1.5.
            transactionDbs.addAll(response.data.withdrawHistory?.map {
              TransactionDb(addr, it.value / 100000.0, it.timestamp, it.txHash)
            } ?: emptyList())

            ThreadUtil.runOnMainThread {
              // The wallet is checked on the main thread, just before the Realm write and the
              // stats delivery.
              if (wallet.isValid) {
                writeToDefaultRealm { it.saveTransactions(TransactionsDb(wallet, transactionDbs)) }

                // Only the current hashrate, balance and workers come from the response; the
                // average hashrate and minimum threshold keep no-data values.
                val statsDbLogs = StatsDb(
                  System.currentTimeMillis(),
                  wallet.uniqueId,
                  hashrateCurrent,
                  hashrate,
                  StatsDb.Companion.noDataInt,
                  StatsDb.Companion.noDataInt,
                  StatsDb.Companion.noDataLong,
                  StatsDb.Companion.noDataLong,
                  balance,
                  minTreshold,
                  workersDb
                )
                statsListener.onStats(statsDbLogs)
              } else { // wallet may be deleted
                ThreadUtil.runOnMainThread {
                  // A wallet that is no longer valid gets the placeholder stats and no transaction
                  // write.
                  statsListener.onStats(StatsDb(wallet))
                }
              }
            }
          }
        }
      }
    })
  }
}
