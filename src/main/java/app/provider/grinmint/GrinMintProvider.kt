/*
 * Talks to a mining pool HTTP API at the given host and turns its JSON replies into the app's db
 * entity types. Each request method builds a one-request RequestBatch, and the URL it adds is also
 * the key for reading the parsed reply back from the result map. Network stats, per-user dashboard
 * stats and payout history each end in a listener call handed to ThreadUtil.runOnMainThread, with
 * an empty or error result when the request fails or the reply is missing. Pool amounts are
 * divided by hashDivisor before they are stored.
 */
package app.provider.grinmint

import android.content.Context
import app.coin.NetworkInfoListener
import app.coin.StatsListener
import app.coin.TransactionsListener
import app.format.WalletCoin
import app.network.RequestBatch
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.grinmint.GrinMintUserResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.grinmint.GrintMintNetworkStatsResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.grinmint.GrintMintTransactionsResponse
import io.realm.RealmList
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Subclasses pick the pool endpoint by passing host, which prefixes every request URL built below.
 */
abstract class GrinMintProvider(private val host: String) : WalletCoin() {

    // Divisor for the balance and payout amounts the pool reports
    val hashDivisor = 1000_000_000

    override fun getAddressLine(context: Context) = IdLine(context.getString(R.string.email), "")

    /**
     * Only one wallet type is offered, so every wallet of this provider uses it.
     */
    override fun getWalletTypes() = listOf(WalletTypeDb("Grin", false, "GRIN", "gps"))

    /**
     * Despite its name, this requests only the network stats endpoint and reports network hashrate
     * and difficulty through networkInfolistener, not a wallet balance.
     */
    override fun fetchBalance(wallet: WalletDb, networkInfolistener: NetworkInfoListener) {
        val url = "$host/v1/networkStats"
        RequestBatch(wallet).apply {
            // The URL passed here is the same key read back from resultObjects in onSuccess.
            addRequest(url, GrintMintNetworkStatsResponse::class.java)
        }.execute(object : RequestBatch.RequestCallback {
            override fun onError(exception: Exception) {
                ThreadUtil.runOnMainThread {
                    // A NetworkInfoDb carrying only the provider id and type name is sent so the
                    // listener still gets a reply, and its other fields keep their defaults.
                    networkInfolistener.onNetworkInfo(NetworkInfoDb(wallet.providerId, wallet.typeName))
                }
            }

            override fun onSuccess(resultObjects: Map<String, Any?>) {
                // A wallet that is no longer valid, or a missing reply, is routed through onError,
                // so the listener sees the same bare NetworkInfoDb as on a failed request.
                if (!wallet.isValid || resultObjects[url] == null) {
                    onError(Exception("GrintMintNetworkStatsResponse object is null"))
                    return
                }
                val netStats = resultObjects[url] as GrintMintNetworkStatsResponse
                with(netStats) {
                    ThreadUtil.runOnMainThread {
                        // The secondary hashrate is reported as the network hashrate and
                        // target_difficulty as the difficulty, while primary values are not used.
                        networkInfolistener.onNetworkInfo(
                                NetworkInfoDb(providerId = wallet.providerId, typeName = wallet.typeName,
                                        netHashrate = secondary_hashrate,
                                        difficulty = target_difficulty))
                    }
                }
            }
        })
    }

    /**
     * Fetches the user dashboard, with wallet.addr placed in the path, and builds one StatsDb
     * holding the totals and a per-worker list.
     */
    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {
        val url = "$host/v1/user/${wallet.addr}/dashboard"
        RequestBatch(wallet).apply {
            addRequest(url, GrinMintUserResponse::class.java)
        }.execute(object : RequestBatch.RequestCallback {
            override fun onError(exception: Exception) {
                // On failure the listener receives StatsDb(wallet), the placeholder stats for this
                // wallet.
                ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
            }

            override fun onSuccess(resultObjects: Map<String, Any?>) {
                if (resultObjects[url] == null)
                    ThreadUtil.runOnMainThread { statsListener.onStats(StatsDb(wallet)) }
                else {
                    val userResponse = resultObjects[url] as GrinMintUserResponse
                    // The pattern has no zone and none is set, so last_seen strings are read in
                    // the device's default time zone, and Locale.US keeps parsing independent of
                    // the user locale.
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                    // This is raised to the newest worker last-seen time as workers are mapped. It
                    // stays noDataLong when the worker list is null or empty, and it is stored as
                    // the stats' last-seen value.
                    var maxLastSeen = StatsDb.Companion.noDataLong
                    val workers = RealmList<WorkerDb>().apply {
                        // The sequence is lazy, but toList runs every map step before addAll, so
                        // maxLastSeen is final before the stats are built.
                        addAll(userResponse.workers?.asSequence()
                                ?.map { worker ->
                                    val lastSeen = try {
                                        sdf.parse(worker.last_seen)
                                                .time
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        service.reportException(null, e)
                                        // A worker with an unparsable last_seen is treated as seen
                                        // now, which also pushes maxLastSeen to the current time.
                                        System.currentTimeMillis()
                                    }
                                    maxLastSeen = Math.max(maxLastSeen, lastSeen)
                                    // Workers with a zero primary hashrate show their secondary
                                    // one instead: primary 0 and secondary 12.5 give 12.5f.
                                    val hashrate = if (worker.current_primary_hashrate.toFloat() == 0.0f) worker.current_secondary_hashrate else worker.current_primary_hashrate
                                    WorkerDb(worker.worker, hashrate.toFloat(), worker.valid_shares.toLong(), lastSeen)
                                }?.toList() ?: listOf())
                    }
                    // The current and average totals add the primary and secondary rates, so 3.0
                    // primary plus 7.5 secondary gives 10.5.
                    val hashrate = userResponse.statistics.current_secondary_hashrate.toFloat() + userResponse.statistics.current_primary_hashrate.toFloat()
                    val hashrate24 = userResponse.statistics.average_secondary_hashrate.toFloat() + userResponse.statistics.average_primary_hashrate.toFloat()
                    ThreadUtil.runOnMainThread {
                        // The two noDataInt arguments mark fields the dashboard reply does not
                        // fill, and both balances are divided by hashDivisor as Float.
                        val stats = StatsDb(System.currentTimeMillis(),
                                wallet.uniqueId, hashrate, hashrate24,
                                StatsDb.Companion.noDataInt, StatsDb.Companion.noDataInt,
                                userResponse.statistics.valid_shares.toLong(), maxLastSeen,
                                userResponse.statistics.unpaid_balance.toFloat() / hashDivisor, userResponse.statistics.immature_balance.toFloat() / hashDivisor, workers)
                        statsListener.onStats(stats)
                    }
                }
            }
        })
    }

    /**
     * Reads the payout history for wallet.addr and turns each payout into a TransactionDb tagged
     * with that address.
     */
    override fun fetchTransactions(wallet: WalletDb, transactionsListener: TransactionsListener) {
        val addr = wallet.addr
        val url = "$host/v1/user/$addr/payoutStats"
        RequestBatch(wallet).apply {
            addRequest(url, GrintMintTransactionsResponse::class.java)
        }.execute(object : RequestBatch.RequestCallback {
            override fun onError(exception: Exception) {
                // Unlike the stats methods, failures reach the listener as onError with the
                // original exception instead of an empty result.
                ThreadUtil.runOnMainThread { transactionsListener.onError(exception) }
            }

            override fun onSuccess(resultObjects: Map<String, Any?>) {
                if (!wallet.isValid || resultObjects[url] == null) {
                    ThreadUtil.runOnMainThread { transactionsListener.onError(Exception("GrintMintTransactionsResponse object is null")) }
                    return
                }
                val transactionsResponse = resultObjects[url] as GrintMintTransactionsResponse
                val transactions = RealmList<TransactionDb>().apply {
                    // A null payouts list yields an empty RealmList. When missing, amount defaults
                    // to 0.0 and tx_id to an empty string.
                    addAll(transactionsResponse.payouts
                            ?.map { payout ->
                                TransactionDb(addr, (payout.amount ?: 0.0) / hashDivisor,
                                        (payout.paid_on?.times(1000))?.toLong() ?: -1L, payout.tx_id
                                        ?: "")
                            }?.filter { transactionDB -> transactionDB.timestamp != -1L } ?: listOf())
                }
                // The transactions are sent wrapped with the wallet in a TransactionsDb.
                ThreadUtil.runOnMainThread {
                    transactionsListener.onTransactions(TransactionsDb(wallet, transactions))
                }
            }
        })
    }

}
