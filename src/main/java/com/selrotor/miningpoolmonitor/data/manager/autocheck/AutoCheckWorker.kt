/*
 * Refreshes every active wallet's pool data in the background and turns the changes into user
 * notifications. doWork bounds the whole run with a timeout. checkWallets then tests the settings
 * and connectivity gates before loading each wallet whose stored stats need refreshing. For each
 * such wallet, loadWalletData loads stats and publishes hashrate and block alerts; when payment
 * monitoring is on, updateTransactions then loads payouts and publishes payment and balance
 * alerts. Every load goes through load, which turns DataProvider's listener callbacks into a
 * suspending result on the main thread, and publishEvents shows one notification per AlertChecker
 * event.
 */
package com.selrotor.miningpoolmonitor.data.manager.autocheck

import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import api.ApiClient
import app.analytics.Analytics
import app.coin.StatsListener
import app.coin.TransactionsListener
import app.format.CoinRegistry
import app.format.FormatUtils
import app.network.okhttp.NetworkStatus
import app.realm.RealmExtensionsKt
import app.util.ForegroundNotification
import app.util.NotificationHelper
import app.util.NumberFormatter
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.entity.Settings
import com.selrotor.miningpoolmonitor.data.entity.Transaction
import com.selrotor.miningpoolmonitor.data.entity.Wallet
import io.realm.Realm
import java.text.DateFormat
import java.util.Date
import java.util.Random
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import miningpool.data.provider.DataProvider
import org.koin.core.component.KoinComponent

/**
 * WorkManager coroutine worker that runs one full check pass per execution. It resolves its
 * collaborators through Koin and always reports success, so a failed pass waits for the next
 * scheduled run rather than being retried.
 */
class AutoCheckWorker(private val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * Resolved from Koin on first use. The synchronized lazy gives one instance per worker even if
     * two threads touch it first at the same time.
     */
    private val analytics: Analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }
    private val notifier: NotificationHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }
    /**
     * Supplies wallets, settings, stored stats and stored transactions. After each load, alerts
     * are computed from what this repository returns, not from the listener payloads.
     */
    private val repository: ApiClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }
    /**
     * Taken from the DataProvider singleton, not from Koin. It performs the network loads that
     * store fresh stats and transactions.
     */
    private val dataUpdater: DataProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DataProvider.instance
    }

    /**
     * The timeout scales with the number of active wallets: 3 active wallets give 3 * 60 * 1000 =
     * 180000 ms, and 0 wallets still give 60000 ms. If the time runs out, withTimeoutOrNull
     * cancels checkWallets and returns null, and the worker still returns success.
     */
    override suspend fun doWork(): Result {
        val activeWallets = repository.getWallets().filter { it.isActive() }.size
        // One minute per active wallet, at least one minute
        val timeout: Long = max(activeWallets, 1) * 60 * 1000L
        withTimeoutOrNull(timeout) {
            try {
                Log.d("AutoCheckWorker", "updateData")
                checkWallets(applicationContext)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                analytics.reportException(null, e)
            }
        }
        return Result.success()
    }

    /**
     * Provides the notification WorkManager shows when it runs this work in the foreground. A
     * random id means each run can post a new notification instead of replacing an earlier one.
     * From Android Q onward the data-sync service type is passed, which those versions accept;
     * older versions use the two-argument constructor.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val title = context.getString(R.string.data_updating)
        val content = context.getString(R.string.auto_check_data_sync)
        val notification = ForegroundNotification.create(context, title, content)
        return if (SDK_INT >= Build.VERSION_CODES.Q)
            ForegroundInfo(Random().nextInt(), notification, FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        else
            ForegroundInfo(Random().nextInt(), notification)
    }

    /**
     * Shows one notification per event, in list order, with a title and message built from string
     * resources. An empty list only logs and returns. Every event type handled here gets its own
     * branch.
     */
    private fun publishEvents(
        events: List<AlertChecker.AlertEvent>,
        wallet: Wallet
    ) {
        if (events.isEmpty()) {
            Log.i("AutoCheckWorker", "No events for wallet: ${wallet.nameFormatted()}")
            return
        } else {
            Log.i("AutoCheckWorker", "Publish events for wallet: ${wallet.nameFormatted()}")
        }

        for (event in events) {
            Log.i("AutoCheckWorker", "   - event: $event")
            when (event) {
                is AlertChecker.AlertEvent.WorkerOnlineEvent -> {
                    notifier.showNotification(
                        applicationContext,
                        context.getString(R.string.online_worker),
                        String.format(
                            context.getString(R.string.online_worker_message),
                            event.workerName, wallet.nameFormatted()
                        ),
                        analytics
                    )
                }

                is AlertChecker.AlertEvent.WorkerOfflineEvent -> {
                    notifier.showNotification(
                        applicationContext,
                        context.getString(R.string.offline_worker),
                        String.format(
                            context.getString(R.string.offline_worker_message),
                            event.workerName, wallet.nameFormatted()
                        ),
                        analytics
                    )
                }

                is AlertChecker.AlertEvent.HashrateIncreasedEvent -> {
                    // The percent is formatted into the title string and a literal % is then
                    // appended. For example, a percent of 25 with a pattern such as "Hashrate up
                    // %s" gives "Hashrate up 25%".
                    notifier.showNotification(
                        applicationContext,
                        "${
                            String.format(
                                context.getString(R.string.hashrate_increased),
                                event.percent
                            )
                        }%",
                        String.format(
                            context.getString(R.string.hashrate_descr_message),
                            "${event.workerName} : ${wallet.nameFormatted()}",
                            FormatUtils.formatFloatWithUnit(event.hashrate, wallet.extLabel)
                        ),
                        analytics
                    )
                }

                is AlertChecker.AlertEvent.HashrateDecreasedEvent -> {
                    notifier.showNotification(
                        applicationContext,
                        "${
                            String.format(
                                context.getString(R.string.hashrate_decreased),
                                event.percent
                            )
                        }%",
                        String.format(
                            context.getString(R.string.hashrate_descr_message),
                            "${event.workerName} : ${wallet.nameFormatted()}",
                            FormatUtils.formatFloatWithUnit(event.hashrate, wallet.extLabel)
                        ),
                        analytics
                    )
                }

                is AlertChecker.AlertEvent.BlocksFoundEvent -> {
                    notifier.showNotification(
                        applicationContext,
                        String.format(
                            context.getString(R.string.x_found_block),
                            wallet.nameFormatted()
                        ),
                        when (if (abs(event.count % 100) in 11..14) 0 else abs(event.count % 10)) {
                            1 -> String.format(
                                context.getString(R.string.x_found_block_message),
                                event.count
                            )
                            2, 3, 4 -> String.format(
                                context.getString(R.string.x_234_found_blocks_message),
                                event.count
                            )
                            0, 5, 6, 7, 8, 9 -> String.format(
                                context.getString(R.string.x_found_blocks_message),
                                event.count
                            )
                            else -> String.format(
                                context.getString(R.string.x_found_block_message),
                                event.count
                            )
                        },
                        analytics
                    )
                }

                is AlertChecker.AlertEvent.PaymentDetectedEvent -> {
                    notifier.showNotification(
                        applicationContext,
                        String.format(
                            context.getString(R.string.new_payment_detected_title),
                            event.walletName
                        ),
                        String.format(
                            context.getString(R.string.new_payment_detected_message),
                            NumberFormatter.format(event.transaction.amount, 8),
                            DateFormat.getDateTimeInstance().format(Date(event.transaction.timestamp)),
                            event.transaction.blockhash.take(5)
                        ),
                        analytics
                    )
                }
                is AlertChecker.AlertEvent.BalanceDecreasedEvent -> {
                    notifier.showNotification(
                        applicationContext,
                        String.format(
                            context.getString(R.string.balance_decreased_title),
                            event.walletName
                        ),
                        String.format(
                            context.getString(R.string.balance_decreased_message),
                            NumberFormatter.format(event.previousBalance.toDouble(), 8),
                            NumberFormatter.format(event.currentBalance.toDouble(), 8)
                        ),
                        analytics
                    )
                }
            }
        }
    }

    /**
     * The gates run in order: auto check enabled, network connected, then Wi-Fi when wifiOnly is
     * set, then at least one active wallet. Failing any gate ends the pass. Wallets are processed
     * one after another, so the total time grows with the wallet count; doWork's timeout scales to
     * match.
     */
    private suspend fun checkWallets(context: Context) {
        val netType = NetworkStatus.getActiveNetworkInfo(context)
        // The label is used only in log messages.
        val netTypeLabel = netType?.let { it.type.toString() } ?: "Not connected"

        val settings = repository.getSettings()
        if (!settings.autoCheck) {
            Log.i("AutoCheckWorker", "Auto check is off. Possible old scheduler called this.")
            closeServiceInternal()
            return
        }

        if (!NetworkStatus.isConnected(context)) {
            Log.i("AutoCheckWorker", "Device is not connected. Network type: $netTypeLabel")
            closeServiceInternal()
            return
        }
        if (settings.wifiOnly && !NetworkStatus.isWifiConnected(context)) {
            Log.i(
                "AutoCheckWorker",
                "Settings allows to update only using wifi, but phone is connected over. Network:  $netTypeLabel"
            )
            closeServiceInternal()
            return
        }

        val activeWallets = repository.getWallets().filter { it.isActive() }
        if (activeWallets.isEmpty()) {
            Log.i("AutoCheckWorker", "No wallets to update. Network:  $netTypeLabel")
            closeServiceInternal()
            return
        }

        for (wallet in activeWallets) {
            // A wallet with no stats record, or one whose stats report isUpdated, is skipped with
            // the same log line. Only wallets with a stats record that is not up to date are
            // loaded.
            val state = repository.getStatsByWalletId(wallet.id)
            if (state != null && !state.isUpdated()) {
                Log.i("AutoCheckWorker", "Load data for wallet ${wallet.nameFormatted()}")
                // The newest stored transaction is read before any load: a pool whose stats answer
                // carries the payouts stores them during loadWalletData. paymentEvents can then
                // compare the fresh list against what was known before this run.
                val cached = repository.getTransactions(wallet.uniqueId)?.transactions?.maxByOrNull { it.timestamp }
                // loadWalletData logs its own load errors and does not throw them, so
                // updateTransactions still runs for this wallet after a failed stats load.
                loadWalletData(wallet, settings)
                if (settings.paymentMonitoringEnabled) {
                    updateTransactions(wallet, settings, cached)
                }
            } else {
                Log.e("AutoCheckWorker", "Failed to update. Reason: data is not outdated")
            }
        }

        closeServiceInternal()
    }

    /**
     * Builds balance snapshots (unpaid and unconfirmed) from the two newest stored stats and
     * leaves the decision to AlertChecker.checkBalanceDecreased. It runs after the transaction
     * load, so the stats it reads are the ones stored by this run's stats load.
     */
    private fun balanceEvents(
        wallet: Wallet,
        settings: Settings,
    ): List<AlertChecker.AlertEvent> {
        val alertChecker = AlertChecker(wallet, settings)

        val stats = repository.getStatsByWallet(wallet)
        // Balance alerts need at least two snapshots. They compare the entry at index 1 with the
        // newest one (first: the query sorts newest first).
        if (stats.size < 2) return emptyList()
        val previous: AlertChecker.BalanceSnapshot =
            AlertChecker.BalanceSnapshot(stats[1].balanceUnpaid, stats[1].balanceUnconfirmed)
        val current: AlertChecker.BalanceSnapshot =
            AlertChecker.BalanceSnapshot(stats.first().balanceUnpaid, stats.first().balanceUnconfirmed)
        Log.i("AutoCheckWorker", "checkBalanceDecreased. wallet: $wallet, previous: $previous, current: $current")
        return alertChecker.checkBalanceDecreased(wallet.nameFormatted(), previous, current)
    }

    /**
     * Reads the stored transactions again after the transaction load. A missing record gives an
     * empty list. AlertChecker compares that list with the newest transaction captured before the
     * load, or with null when nothing was stored.
     */
    private fun paymentEvents(
        wallet: Wallet,
        settings: Settings,
        cached: Transaction?,
    ): List<AlertChecker.AlertEvent> {
        Log.i("AutoCheckWorker", "checkPaymentsAndShowAlarms. cached: $cached")
        val alertChecker = AlertChecker(wallet, settings)
        val newTransactionsList = (repository.getTransactions(wallet.uniqueId)?.transactions ?: listOf())

        return alertChecker.checkPayments(wallet.nameFormatted(), cached, newTransactionsList)
    }

    /**
     * Returns hashrate and block events only when the stored history looks healthy. With no stats,
     * it logs an analytics event and returns nothing. When the two newest entries are both
     * invalid, it shows a connection-problem notification and returns nothing.
     */
    private fun collectEvents(
        wallet: Wallet,
        settings: Settings
    ): List<AlertChecker.AlertEvent> {
        val stats = repository.getStatsByWallet(wallet)

        if (stats.isEmpty()) {
            Log.e("AutoUpdate", "Wallet ${wallet.address} does not have stats. Type: ${wallet.poolProviderId}")
            val bundle = Bundle().apply {
                putString("type", "no_wallet_stats")
                putString("poolProviderId", wallet.poolProviderId)
                putBoolean("connected", NetworkStatus.isConnected(context))
            }
            analytics.logEvent("auto_check", bundle)
            return emptyList()
        } else {
            // Only the two newest entries count. A history with a single entry never triggers
            // this, and one valid entry among the two is enough to go on.
            val hasProblemWithConnection = stats.size >= 2 && stats.take(2).none { it.isValid() }
            if (hasProblemWithConnection) {
                notifier.showNotification(
                    applicationContext,
                    String.format(
                        context.getString(R.string.failed_to_load_data),
                        wallet.nameFormatted()
                    ),
                    String.format(
                        context.getString(R.string.failed_to_load_data_message),
                        wallet.nameFormatted(),
                        CoinRegistry.INSTANCE.findById(wallet.poolProviderId)?.pool?.name
                            ?: wallet.poolProviderId
                    ),
                    analytics
                )
                val bundle = Bundle().apply {
                    putString("type", "connection_problem")
                    putBoolean("connected", NetworkStatus.isConnected(context))
                    putString("poolProviderId", wallet.poolProviderId)
                }
                analytics.logEvent("auto_check", bundle)
                return emptyList()
            }
            Log.i("AutoCheckWorker", "Stats are ok. They are valid")
        }

        // Stats are queried again here rather than reusing the list above; the checks below read
        // this second result.
        val allStats = repository.getStatsByWallet(wallet)

        // Hashrate and block alerts need at least two history entries. Blocks are compared between
        // index 1 and the newest entry (first: the query sorts newest first).
        if (allStats.size >= 2) {
            val alertChecker = AlertChecker(wallet, settings)
            val events = ArrayList<AlertChecker.AlertEvent>()
            val hashRateEvents =
                alertChecker.checkHashrate(allStats)
            // blocks1 comes from the older entry (index 1) and blocks2 from the newest, so
            // checkBlocksFound receives them in older-then-newer order.
            val blocks1 = pickBlocks(allStats[1].blocksFoundDay, allStats[1].blocksFoundMonth)
            val blocks2 = pickBlocks(allStats.first().blocksFoundDay, allStats.first().blocksFoundMonth)
            val blocksEvents =
                alertChecker.checkBlocksFound(
                    blocks1,
                    blocks2
                )

            // Block events go before hashrate events, so their notifications appear in that order.
            events.addAll(blocksEvents)
            events.addAll(hashRateEvents)
            return events
        }
        return emptyList()
    }

    // Uses the daily count when positive, otherwise the monthly count, never below zero
    private fun pickBlocks(dailyBlocks: Int, monthlyBlocks: Int) =
        if (dailyBlocks > 0) dailyBlocks else if (monthlyBlocks > 0) monthlyBlocks else 0

    /**
     * Loads transactions and, only on success, publishes payment events and then balance events. A
     * load error is logged and ends the method without publishing anything.
     */
    private suspend fun updateTransactions(wallet: Wallet, settings: Settings, cached: Transaction?) {
        val res = loadTransactions(wallet.id)
        if (res is LoadResult.Error) {
            Log.i(
                "AutoCheckWorker",
                "Wallet ${wallet.nameFormatted()} transactions updating error. Msg: ${res.message}"
            )
            return
        }
        if (res is LoadResult.Success) {
            Log.i("AutoCheckWorker", "Wallet ${wallet.nameFormatted()} transactions are updated")
        } else {
            return
        }
        // Building and publishing events runs on the main thread. An exception here is reported
        // and swallowed, so the remaining wallets in checkWallets are still processed.
        withContext(Dispatchers.Main) {
            try {
                val events =
                    paymentEvents(wallet, settings, cached)
                publishEvents(events, wallet)


                // Balance events are built only after the payment notifications have been shown;
                // an exception during payment handling skips them.
                val balanceEvents =
                    balanceEvents(wallet, settings)
                publishEvents(balanceEvents, wallet)
            } catch (e: Exception) {
                e.printStackTrace()
                analytics.reportException(null, e)
            }
        }
    }

    /**
     * Loads fresh stats for the wallet, then publishes the events from collectEvents. Errors from
     * the load are only logged. Exceptions from event building or publishing are reported and not
     * rethrown, so the wallet loop keeps going.
     */
    private suspend fun loadWalletData(wallet: Wallet, settings: Settings) {
        val res = loadWalletStats(wallet.id)
        if (res is LoadResult.Error) {
            Log.i("AutoCheckWorker", "Wallet ${wallet.nameFormatted()} updating error. Msg: ${res.message}")
            return
        }
        if (res is LoadResult.Success) {
           Log.i("AutoCheckWorker", "Wallet ${wallet.nameFormatted()} is updated")
        } else {
            return
        }
        try {
            val events = collectEvents(wallet, settings)
            publishEvents(events, wallet)
        } catch (e: Exception) {
            e.printStackTrace()
            analytics.reportException(null, e)
        }
    }

    // DataProvider's urgent loads answer through listeners; these wait for the answer.
    private suspend fun loadWalletStats(walletId: String): LoadResult = load(walletId) { realm, walletDb, done ->
        dataUpdater.loadStats(walletDb, realm, true, object : StatsListener {
            // The payload is ignored: done(null) only marks success, and collectEvents reads the
            // stored stats afterwards.
            override fun onStats(stats: StatsDb) = done(null)
            override fun onError(e: Exception) = done(e)
        })
    }

    private suspend fun loadTransactions(walletId: String): LoadResult = load(walletId) { realm, walletDb, done ->
        val provider = CoinRegistry.INSTANCE.findById(walletDb.providerId)
        if (provider == null) {
            // An unknown provider id ends the load with an error without calling DataProvider, so
            // the waiting coroutine resumes at once.
            done(Exception("No pool provider " + walletDb.providerId))
        } else {
            dataUpdater.loadTransactions(realm, walletDb, true, provider, object : TransactionsListener {
                // As with stats, the payload is ignored and paymentEvents reads the stored
                // transactions afterwards.
                override fun onTransactions(transactions: TransactionsDb) = done(null)
                override fun onError(e: Exception) = done(e)
            })
        }
    }

    // Runs on the main thread, where the listeners answer, so the Realm is used and closed on the
    // thread that opened it.
    private suspend fun load(walletId: String, request: (Realm, WalletDb, (Exception?) -> Unit) -> Unit): LoadResult =
        withContext<LoadResult>(Dispatchers.Main) {
            // use closes the Realm once the suspended request has resumed, or when the wallet
            // lookup fails. Both happen on the main thread that opened it.
            RealmExtensionsKt.getDefaultRealm().use { realm ->
                val walletDb = RealmExtensionsKt.findWalletById(realm, walletId)
                    ?: return@withContext LoadResult.Error("No wallet $walletId")
                // Suspends until the listener calls done. If it never does, the wait lasts until
                // doWork's timeout cancels it. The isActive check ignores a second call or one
                // that arrives after cancellation, since resuming a continuation twice throws
                // IllegalStateException.
                suspendCancellableCoroutine { continuation ->
                    request(realm, walletDb) { e ->
                        if (continuation.isActive) continuation.resume(if (e == null) LoadResult.Success else LoadResult.Error(e.message))
                    }
                }
            }
        }

    // How one load ended
    private sealed class LoadResult {
        object Success : LoadResult()
        /**
         * The message can be null when the failing exception carries none. It is used only in log
         * lines.
         */
        class Error(val message: String?) : LoadResult()
    }

    /**
     * Called on every exit path of checkWallets and only writes a debug log.
     */
    private fun closeServiceInternal() {
        Log.d("AutoCheckWorker", "closeServiceInternal")
    }

    companion object {
    }
}
