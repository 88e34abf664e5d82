/*
 * Adapts one mining pool's web API to the app's WalletCoin contract: fixed pool, coin and
 * wallet-type metadata, plus a balance request. requestBalance fetches the wallet's data through a
 * RequestBatch keyed by the wallet's uniqueId. It turns miners into WorkerDb rows and payouts into
 * TransactionDb rows. Then, on the main thread, it saves the transactions to Realm and hands a
 * StatsDb to the listener.
 */
package quanonor

import app.coin.StatsListener
import app.format.WalletCoin
import app.realm.saveTransactions
import app.realm.writeToDefaultRealm
import app.network.RequestBatch
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.quanonor.QuanonorDataResponse
import io.realm.RealmList

class QuanonorProvider : WalletCoin() {

  override fun getPool(): Pool {
    return Pool("Quanonor", "http://quanonor.com")
  }

  override fun getCoinId(): String {
    return "QuanonorProvider"
  }

  override fun getWalletTypes(): List<WalletTypeDb> {
    return listOf(WalletTypeDb("Bitcoin", false, "BTC"))
  }

  override fun getWalletAddress(wallet: WalletDb): String {
    return "http://quanonor.com/wallet.html?btc=" + wallet.addr
  }

  override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
    val addr = wallet.addr
    val url = "http://api.quanonor.com/wallet/" + addr
    val batch = RequestBatch(wallet.uniqueId)
    batch.addRequest(url, QuanonorDataResponse::class.java)
    batch.execute(object : RequestBatch.RequestCallback {
      override fun onError(exception: Exception) {
        // Failures still reach the listener, with a StatsDb built only from the wallet.
        ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
      }

      override fun onSuccess(resultObjects: Map<String, Any>) {
        // Results are keyed by request URL, so a missing entry means this request returned
        // nothing; the listener gets the same wallet-only StatsDb as on error.
        if (resultObjects[url] == null) {
          ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
          return
        }

        val response = resultObjects[url] as QuanonorDataResponse
        // sum of accepted shares over all miners
        var acceptedTotal = 0f
        val balance = response.balance.toFloat()
        val unsold = response.unsold.toFloat()
        // acceptedTotal grows inside map, which runs lazily when toList() pulls the sequence,
        // before the filter. So every miner counts, even dropped ones: miners with accepted 3 and
        // 0 give acceptedTotal 3 but keep only one worker if the second has currentHashrate 0.
        val miners = response.miners
            .asSequence()
            .map { miner ->
              acceptedTotal += miner.accepted.toFloat()
              WorkerDb(miner.name, miner.algo, miner.accepted.toFloat(),
                  StatsDb.Companion.getNoDataLong(), StatsDb.Companion.getNoDataLong())
            }
            .filter { it.currentHashrate != 0.toFloat() }
            .toList()
        val workers = RealmList<WorkerDb>()
        workers.addAll(miners)
        val transactions = RealmList<TransactionDb>()
        transactions.addAll(response.payouts
            .map { payout ->
              TransactionDb(
                  addr,
                  payout.amount,
                  (1000L * payout.time).toLong(),
                  payout.txid
              )
            })
        ThreadUtil.runOnMainThread {
          // The transaction save comes before onStats within the same main-thread block.
          writeToDefaultRealm { realm ->
            realm.saveTransactions(
                TransactionsDb(wallet, transactions)
            )
          }

          // Only acceptedTotal, balance, unsold and workers come from the response. The other
          // positional slots hold StatsDb NoData markers.
          val statsDb = StatsDb(
            System.currentTimeMillis(),
            wallet.uniqueId,
            acceptedTotal,
            StatsDb.Companion.getNoDataFloat(),
            StatsDb.Companion.getNoDataInt(),
            StatsDb.Companion.getNoDataInt(),
            StatsDb.Companion.getNoDataLong(),
            StatsDb.Companion.getNoDataLong(),
            balance,
            unsold,
            workers
          )
          statsListener.onStats(statsDb)
        }
      }
    })
  }
}
