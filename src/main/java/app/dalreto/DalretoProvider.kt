/*
 * Fetches stats and payouts for one wallet type from the pool's HTTP API. Each call URL-encodes
 * the wallet address into an endpoint path and wraps one request in a RequestBatch keyed by the
 * wallet's uniqueId. The response class is set, the request is added to the batch and prepared,
 * and only then is execute called. The parsed result goes to StatsResponseHandler or
 * TransactionsResponseHandler. The stats handler gets this provider back so it can scale amounts
 * with toCoinAmount.
 */
package app.dalreto

import android.util.Log

import app.coin.StatsListener
import app.coin.TransactionsListener
import app.format.WalletCoin

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreto.DalretoDataResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalreto.DalretoTransactionsResponse

import java.net.URLEncoder

import app.network.RequestBatch

class DalretoProvider: WalletCoin() {
    override fun getPool(): Pool {
        return Pool("DalreTo", "https://dalreto.com")
    }

    override fun getCoinId(): String {
        return "DalretoProvider"
    }

    override fun getWalletTypes(): List<WalletTypeDb> {
        return listOf(WalletTypeDb("Nimiq", false, "NIM"))
    }

    /**
     * Returns the pool's site URL whatever the wallet is.
     */
    override fun getWalletAddress(wallet: WalletDb): String {
        return "https://dalreto.com"
    }

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        val addr = urlEncode(wallet.addr)
        // The address is the last path segment, so it is encoded first. The same url string is the
        // key the handler reads from the result map.
        val url = "https://api.dalreto.com/api/v1/stats/profile/" + addr
        val batch = RequestBatch(wallet.uniqueId)
        val request = RequestBatch.Request<DalretoDataResponse>(url)
        Log.d("Jumpy", "add object " + DalretoDataResponse::class.java)
        request.setResponseClass(DalretoDataResponse::class.java)
        batch.requests.add(request)

        request.prepare()
        // The handler receives this provider so it can call toCoinAmount on the balances.
        batch.execute(StatsResponseHandler(statsListener, wallet, url, this))
    }

    override fun fetchTransactions(wallet: WalletDb, transactionsListener: TransactionsListener) {
        val addr = urlEncode(wallet.addr)
        val url = "https://api.dalreto.com/api/v1/payouts/" + addr

        val batch = RequestBatch(wallet.uniqueId)
        val request = RequestBatch.Request<DalretoTransactionsResponse>(url)
        Log.d("Jumpy", "add object " + DalretoTransactionsResponse::class.java)
        request.setResponseClass(DalretoTransactionsResponse::class.java)
        batch.requests.add(request)
        request.prepare()
        // The encoded address, not the raw one, is passed on and becomes the address of every
        // TransactionDb.
        batch.execute(TransactionsResponseHandler(transactionsListener, url, addr, wallet))
    }

    // Amounts from the pool API are scaled by 100000
    fun toCoinAmount(amount: Double): Float {
        // For example, a raw amount of 250000 becomes 2.5f.
        return (amount / 100000).toFloat()
    }

    fun urlEncode(address: String): String {
        var address = address
        try {
            // Form encoding turns spaces into "+". A literal "+" in the input is already encoded
            // as %2B, so the replace below only affects spaces.
            address = URLEncoder.encode(address, "UTF-8")
            address = address.replace("+", "%" +
                    "20", false)
        } catch (e: Exception) {
        }

        // If encoding throws, the input comes back unencoded.
        return address
    }
}
