/*
 * Adapts a mining pool's authenticated v2 API to the WalletCoin contract by reading a stored key
 * and secret for a wallet, treating the wallet address as an organization id, and fetching
 * balances, mining rigs and completed withdrawals. requestBalance and fetchTransactions each build
 * headers per path, queue typed GET requests in a RequestBatch and hand the batch a callback. The
 * callbacks find each result under the exact full URL that was requested, turn it into Realm
 * entities and deliver them to the listener on the main thread. Missing or malformed credentials
 * stop early with an empty StatsDb or an error, before any request is made.
 */
package pelvero

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.coin.StatsListener
import app.coin.TransactionsListener
import app.format.WalletCoin
import app.state.AuthCallback
import app.state.AuthRepository
import app.util.ThreadUtil
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.data.db.realm.entity.BalanceExtendedDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.entity.Auth
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash.NewPelveroAccountResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash.NewPelveroPayment
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash.NewPelveroPaymentsResponse
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash.NewPelveroSpeed
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.pelvero.newnicehash.NewPelveroWorkersResponse
import io.realm.RealmList
import java.util.Locale
import app.network.RequestBatch
import org.koin.core.component.inject

class PelveroNewProvider : WalletCoin() {
    /**
     * Looks up the Auth stored for a wallet's uniqueId; both fetch methods return early when it
     * yields null.
     */
    private val lazyService: AuthRepository by inject()

    override fun getCoinId(): String = "PelveroNewProvider"

    override fun getPool(): Pool = Pool("Pelvero New", "https://pelvero.com")

    override fun supportsTransactions(): Boolean = true
    override fun getLastSyncTime(): Long = 1587817644000

    /**
     * Returns the pool site rather than a per-wallet address; the organization id itself is kept
     * in wallet.addr.
     */
    override fun getWalletAddress(wallet: WalletDb): String {
        return "https://pelvero.com"
    }

    /**
     * Opens the credential dialog for this wallet's type, coin id and uniqueId; the hosting
     * activity must implement AuthCallback, otherwise the call throws instead of showing anything.
     */
    override fun prepareWallet(wallet: WalletDb, context: AppCompatActivity) {

        if (context is AuthCallback) {
            AuthDialogFragment.Companion.newInstance(wallet.typeName, coinId, wallet.uniqueId)
                .show(context.supportFragmentManager, "dialog")
        } else {

            throw Exception("Activity $context is not implementing AuthProvider.AuthListener")
        }
    }

    override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {

        // With no stored credentials the listener still receives a stats object built only from
        // the wallet, not an error.
        val auth: Auth? = lazyService.getAuth(wallet.uniqueId)
        if (auth == null) {
            statsListener.onStats(StatsDb(wallet))
            return

        }

        // A token that is not exactly one key and one secret joined by a colon comes back as two
        // empty strings, which the blank check below catches.
        val apiKey = parseCredentials(auth).first
        val apiSecret = parseCredentials(auth).second
        // The address field of this wallet holds the organization id, as labelled by
        // getAddressLine.
        val organizationId = wallet.addr

        if (organizationId.isBlank() || apiKey.isBlank() || apiSecret.isBlank()) {
            statsListener.onStats(StatsDb(wallet))
            return
        }

        val uniqueId = wallet.uniqueId
        val batch = RequestBatch(uniqueId)

        val url1 = "/main/api/v2/accounting/accounts2"
        // Headers take the method and path as inputs, so each request builds its own set for its
        // own path.
        val headers2 = PelveroRequests.buildRequest(
            apiSecret,
            apiKey,
            organizationId = organizationId,
            method = "GET",
            path = url1
        )

        // The full URL is also the key under which StatsCallback finds this response, so the same
        // baseUrl + url1 string is passed to the callback below.
        val r1 = RequestBatch.Request<NewPelveroAccountResponse>(
            baseUrl + url1, RequestBatch.HttpMethod.GET, null, headers2
        )
        Log.d("Jumpy", "add object ${NewPelveroAccountResponse::class.java}")
        r1.setResponseClass(NewPelveroAccountResponse::class.java)
        batch.requests.add(r1)
        r1.prepare()

        val url2 = "/main/api/v2/mining/rigs2"
        val headers3 = PelveroRequests.buildRequest(
            apiSecret,
            apiKey,
            organizationId = organizationId,
            method = "GET",
            path = url2
        )

        val r2 = RequestBatch.Request<NewPelveroWorkersResponse>(
            baseUrl + url2, RequestBatch.HttpMethod.GET, null, headers3
        )
        Log.d("Jumpy", "add object ${NewPelveroWorkersResponse::class.java}")
        r2.setResponseClass(NewPelveroWorkersResponse::class.java)
        batch.requests.add(r2)
        r2.prepare()

        // Both requests run as one batch; StatsCallback receives either a map of results or a
        // single error.
        batch.execute(
            StatsCallback(
                statsListener,
                wallet,
                baseUrl + url1,
                baseUrl + url2,
                uniqueId,
                this
            )
        )
    }

    override fun fetchTransactions(
        wallet: WalletDb,
        transactionsListener: TransactionsListener
    ) {
        val auth: Auth? = lazyService.getAuth(wallet.uniqueId)
        if (auth == null) {
            // Unlike requestBalance, missing credentials reach the transactions listener as an
            // error.
            transactionsListener.onError(Exception())
            return
        }

        val apiKey = parseCredentials(auth).first
        val apiSecret = parseCredentials(auth).second
        val organizationId = wallet.addr

        if (organizationId.isBlank() || apiKey.isBlank() || apiSecret.isBlank()) {
            transactionsListener.onError(Exception())
            return
        }

        val addr = wallet.addr

        val batch = RequestBatch(wallet.uniqueId)

        // Asks for at most 10 completed withdrawals at or before the current time; the same string
        // goes to the header builder and onto the URL, so the two must stay identical.
        val queries = "op=LE&timestamp=" + System.currentTimeMillis() + "&size=10&statuses=COMPLETED"

        val url1 = "/main/api/v2/accounting/withdrawals/BTC"
        val headers2 = PelveroRequests.buildRequest(
            apiSecret,
            apiKey,
            organizationId = organizationId,
            method = "GET",
            path = url1,
            query = queries
        )

        // The query-bearing URL is the batch key, which TransactionsCallback receives to look up
        // this response.
        val r1 = RequestBatch.Request<NewPelveroPaymentsResponse>(
            baseUrl + url1 + "?" + queries, RequestBatch.HttpMethod.GET, null, headers2
        )
        Log.d("Jumpy", "add object ${NewPelveroPaymentsResponse::class.java}")
        r1.setResponseClass(NewPelveroPaymentsResponse::class.java)
        batch.requests.add(r1)

        r1.prepare()


        batch.execute(
            TransactionsCallback(
                transactionsListener,
                baseUrl + url1 + "?" + queries,
                addr,
                wallet
            )
        )


    }

    override fun getWalletTypes(): List<WalletTypeDb> {
        return listOf()
    }

    /**
     * Labels the wallet's address input as the organization id that requestBalance and
     * fetchTransactions read from wallet.addr.
     */
    override fun getAddressLine(context: Context): IdLine {
        return IdLine(
            context.getString(R.string.new_pelvero_organization_title),
            context.getString(R.string.new_pelvero_organization_description)
        )
    }


    /**
     * Turns the withdrawals response into TransactionDb rows tagged with the wallet address.
     */
    private class TransactionsCallback(
        val transactionsListener: TransactionsListener,
        val url: String,
        val addr: String,
        val wallet: WalletDb
    ) : RequestBatch.RequestCallback {
        override fun onError(exception: Exception) {
            ThreadUtil.runOnMainThread {
                transactionsListener.onError(exception)
            }
        }

        override fun onSuccess(resultObjects: Map<String, Any>) {
            // Cast without a null check, so this expects the batch to have stored a response of
            // this type under the exact request URL.
            val payments = resultObjects[url] as NewPelveroPaymentsResponse

            val transactions = payments.list.map { payment: NewPelveroPayment ->
                TransactionDb(addr, payment.amount.toDouble(), payment.created, payment.id)
            }

            ThreadUtil.runOnMainThread {
                // The RealmList is built inside the main-thread block, on the thread where the
                // listener receives it.
                val realmList = RealmList<TransactionDb>()
                realmList.addAll(transactions)
                transactionsListener.onTransactions(
                    TransactionsDb(wallet, realmList)
                )
            }


        }

    }

    /**
     * Merges the accounts and rigs responses into one StatsDb; both keys are the full request URLs
     * built in requestBalance.
     */
    private class StatsCallback(
        private val statsListener: StatsListener,
        private val wallet: WalletDb,
        private val accountsKey: String,
        private val rigsKey: String,
        private val uniqueId: String,
        private val provider: PelveroNewProvider
    ) : RequestBatch.RequestCallback {

        /**
         * A failed batch yields an empty stats object for the wallet, never an error callback.
         */
        override fun onError(exception: Exception) {
            ThreadUtil.runOnMainThread {
                statsListener.onStats(StatsDb(wallet))
            }

        }

        override fun onSuccess(resultObjects: Map<String, Any>) {
            // Only active currencies with a non-blank code and a positive total become balances;
            // an active entry with totalBalance 0 or a null currency is dropped, and a null
            // response gives an empty list.
            val accountResponse = resultObjects[accountsKey] as? NewPelveroAccountResponse
            val balances = accountResponse?.currencies?.filter {
                it.active == true
            }?.map {
                BalanceExtendedDb(uniqueId, it.currency ?: "", it.totalBalance?.toFloat() ?: 0f)

            }?.filter { balance -> !balance.type.isBlank() && balance.balanceUnpaid > 0 }
                ?: emptyList()

            var totalBalance = StatsDb.Companion.noDataFloat
            // Total balance stays at the no-data marker when per-currency balances exist and
            // becomes 0 only when none survived filtering.
            if (balances.isEmpty()) totalBalance = 0f

            // Only rigs reporting MINING produce workers. A rig without device data yields one
            // worker from its first stats entry; a rig with devices yields one worker per device
            // speed, named rig:device.
            val workers = if (resultObjects[rigsKey] == null) {
                emptyList()
            } else {
                (resultObjects[rigsKey] as NewPelveroWorkersResponse).miningRigs.filter {
                    it.minerStatus == "MINING"
                }.flatMap {
                    when (it.devices) {
                        null -> {
                            val stat = it.stats?.firstOrNull()
                            // Lowercasing makes the algorithm match below case-insensitive; an
                            // absent algorithm becomes an empty string and takes the else branch.
                            val algo = stat?.algorithm?.description?.lowercase(Locale.getDefault()) ?: ""
                            // Converts the reported speed to H/s for the known algorithms
                            val multiplier = when (algo) {
                                "sha256" -> 1000L * 1000L * 1000L * 1000L
                                "scrypt", "daggerhashimoto" -> 1000L * 1000L
                                else -> {
                                    // An unknown algorithm is logged and its speed is kept
                                    // unscaled.
                                    provider.service.logEventMap("missing_algo_pelvero", mapOf(Pair("algo", algo)))
                                    1L
                                }
                            }
                            // Example: a sha256 rig with speedAccepted 0.5 becomes 0.5 × 10^12 =
                            // 5e11; missing stats give 0 and the no-data time.
                            listOf(
                                WorkerDb(
                                    it.name,
                                    algo,
                                    stat?.speedAccepted?.times(multiplier)?.toFloat() ?: 0f,
                                    StatsDb.Companion.noDataLong,
                                    stat?.statsTime ?: StatsDb.Companion.noDataLong
                                )
                            )
                        }
                        else -> {
                            // Each speed is scaled by its display suffix through parseSpeed and
                            // stamped with the rig's statusTime.
                            it.devices.flatMap { device ->
                                device.speeds.map { speed: NewPelveroSpeed ->
                                    WorkerDb(
                                        it.name + ":" + device.name, speed.title, provider.parseSpeed(
                                            speed
                                        ), StatsDb.Companion.noDataLong, it.statusTime
                                    )
                                }
                            }
                        }
                    }
                }
            }


            var calcHashRate = 0f

            if (workers.isEmpty()) {
                // No mining workers means an unknown hashrate, not zero.
                calcHashRate = StatsDb.Companion.noDataFloat
            } else {
                // Hashrates are summed only when every worker reports the same algorithm,
                // otherwise the no-data marker is used. Example: sha256 workers at 1e12 and 2e12
                // sum to 3e12, but adding one scrypt worker switches the result to no-data.
                val allSame = workers.all { (it.algo ?: "") == (workers.first().algo ?: "") }
                if (allSame) {
                    calcHashRate = workers.sumByDouble { it.currentHashrate.toDouble() }.toFloat()

                } else {
                    calcHashRate = (StatsDb.Companion.noDataFloat)

                }
            }


            // Realm lists are created on the main thread just before delivery.
            ThreadUtil.runOnMainThread {
                val mBalances = RealmList<BalanceExtendedDb>()
                mBalances.addAll(balances)
                val mWorkers = RealmList<WorkerDb>()
                mWorkers.addAll(workers)

                statsListener.onStats(
                    StatsDb(
                        System.currentTimeMillis(),
                        wallet.uniqueId,
                        calcHashRate,
                        StatsDb.defaultFloat(),
                        StatsDb.defaultInt(),
                        StatsDb.defaultInt(),
                        StatsDb.defaultLong(),
                        StatsDb.defaultLong(),
                        totalBalance,
                        StatsDb.defaultFloat(),
                        mBalances,
                        mWorkers
                    )
                )
            }


        }

    }

    companion object {

        /**
         * Prefix of every request URL, and therefore of every key the callbacks use to find batch
         * results.
         */
        private val baseUrl = "https://api2.pelvero.com"

        /**
         * Splits an "apiKey:apiSecret" token; returns empty strings when it is malformed.
         */
        fun parseCredentials(auth: Auth): Pair<String, String> {

            // Examples: "k:s" gives ("k", "s"); "a:b:c" splits into three parts and gives empty
            // strings; a token with no colon also gives empty strings.
            if (auth.token.contains(":")) {
                val split = auth.token.split(":")
                if (split.size == 2) {
                    return split.first() to split.last()
                }
            }
            return "" to ""
        }
    }


    /**
     * Converts a displayed speed string using its suffix, e.g. "12.5" with suffix "MH" gives 12.5
     * × 10^6 = 12,500,000; a non-numeric speed is reported and counts as 0.
     */
    private fun parseSpeed(speed: NewPelveroSpeed): Float {

        try {

            val speedDouble = speed.speed.toDouble()
            val multiplier = getMultiplier(speed.displaySuffix)

            return (speedDouble * multiplier).toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            service.reportException(
                "NewPelveroSpeed parsing problem " + speed.speed + " " + speed.displaySuffix + " ",
                e
            )
            return 0f
        }

    }

    /**
     * Maps a unit suffix to its power of 1000, compared case-insensitively, so "TH" and "t" both
     * give 10^12. Unknown suffixes are reported and fall back to 1, leaving the value unscaled.
     */
    private fun getMultiplier(value: String): Long {
        return when (value.lowercase(Locale.getDefault())) {
            "g", "gh" -> 1000L * 1000L * 1000L
            "m", "mh" -> 1000L * 1000L
            "k", "kh" -> 1000L
            "h" -> 1L
            "t", "th" -> 1000L * 1000L * 1000L * 1000L
            else -> {
                service.reportException("$coinId Can not find correct extension. Requested: $value", Exception())
                1
            }
        }

    }


}
