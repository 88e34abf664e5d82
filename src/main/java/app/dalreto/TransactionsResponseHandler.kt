/*
 * Converts the pool's payouts response into a TransactionsDb for one wallet and delivers it on the
 * main thread. Batch errors, and a result that is missing or of another type, all go to
 * listener.onError. Each payout becomes a TransactionDb holding the encoded address, the value,
 * the parsed creation time and the hash. The list is built on the calling thread and trimmed to
 * its first 30 entries, in response order, inside the main-thread block.
 */
package app.dalreto

import app.coin.TransactionsListener
import app.util.ThreadUtil

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreto.DalretoTransactionsResponse

import io.realm.RealmList

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import app.network.RequestBatch

class TransactionsResponseHandler constructor(private val listener: TransactionsListener, private val url: String, private val address: String, private val wallet: WalletDb) : RequestBatch.RequestCallback {
    override fun onError(exception: Exception) {
        ThreadUtil.runOnMainThread { listener.onError(exception) }
    }

    override fun onSuccess(resultObjects: Map<String, Any>) {
        // A missing or mismatched result is reported through onError.
        val response = resultObjects.get(url) as? DalretoTransactionsResponse
        if (response == null) {
            // Calling this class's own onError means the failure is also posted to the main
            // thread.
            onError(IllegalStateException("No transactions response for request"))
            return
        }
        val transactionsTemp = ArrayList<TransactionDb>()
        run {
            for (transaction in response.payouts) {
                // The value is stored as received. Unlike the stats balances, it is not scaled
                // through toCoinAmount.
                val amountTransaction = transaction.value

                var lastTimestamp: Long
                try {
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                    val date = simpleDateFormat.parse(transaction._created)
                    lastTimestamp = date.time
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A payout whose creation time cannot be parsed gets the current time and is
                    // still kept.
                    lastTimestamp = System.currentTimeMillis()

                }

                transactionsTemp.add(TransactionDb(address, amountTransaction, lastTimestamp, transaction.hash))
            }
        }
        // at most 30 transactions are passed on
        ThreadUtil.runOnMainThread {   val transactions = RealmList<TransactionDb>()
            // For example, 45 payouts give the first 30, 12 give all 12, and an empty response
            // still delivers an empty list.
            transactions.addAll(transactionsTemp.subList(0,
                    Math.min(30, transactionsTemp.size)))
            listener.onTransactions(TransactionsDb(
                    wallet,
                    transactions)
            )}



    }


}
