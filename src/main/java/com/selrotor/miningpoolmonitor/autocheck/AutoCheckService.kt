/*
 * Runs a background check of the stored wallets. onStartCommand accepts a start only when no run
 * is active, and startChecks reads the settings and the network state. It then asks
 * WalletSyncManager to update each wallet and counts the callbacks down in pendingCount. After
 * each successful update, checkWallet compares stored stats and shows notifications for load
 * failures, worker changes, hashrate changes and found blocks. The companion's pendingCount,
 * serviceIdle and runGeneration are shared by every instance. stopServiceIfDone ends a run once
 * the count reaches zero, and a one-minute timer ends it anyway if that same run is still active.
 */
package com.selrotor.miningpoolmonitor.autocheck

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.analytics.Analytics
import com.selrotor.miningpoolmonitor.data.db.realm.entity.SettingsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.migration.DbQueries
import com.selrotor.miningpoolmonitor.migration.RealmService
import com.selrotor.miningpoolmonitor.pools.Formats
import com.selrotor.miningpoolmonitor.pools.ProviderRegistry
import com.selrotor.miningpoolmonitor.pools.sync.WalletSyncManager
import com.selrotor.miningpoolmonitor.provider.entity.PoolCallback
import com.selrotor.miningpoolmonitor.utils.ForegroundNotifications
import com.selrotor.miningpoolmonitor.utils.NotificationHelper
import com.selrotor.miningpoolmonitor.utils.TaskExecutor
import org.koin.android.ext.android.get
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Extends RealmService, whose realm field is passed to every DbQueries and WalletSyncManager call
 * here.
 */
class AutoCheckService : RealmService() {

    companion object NetworkHelper {

        /**
         * Wallets in the current run whose update callback has not arrived yet; startChecks sets
         * it and each callback decrements it.
         */
        private var pendingCount: Int = 0
        /**
         * True when no run is in progress; onStartCommand ignores starts while it is false, and
         * whichever stop path fires first sets it back to true.
         */
        private var serviceIdle: Boolean = true
        /**
         * Bumped under the class lock on every accepted start, so the one-minute timer can tell
         * whether the run it was scheduled for is still the current one.
         */
        private var runGeneration: Int = 0


        fun isServiceIdle(): Boolean = serviceIdle

        fun getPendingCount(): Int = pendingCount

        fun setPendingCount(value: Int) {
            pendingCount = value
        }

        fun setIdle(value: Boolean) {
            serviceIdle = value
        }


        /**
         * Returns null when there is no active network, which both checks below treat as not
         * connected and not on wifi.
         */
        private fun queryNetworkInfo(context: Context): NetworkInfo? {
            val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return connMgr.activeNetworkInfo
        }

        fun isConnected(context: Context): Boolean {
            val net = queryNetworkInfo(context)
            return net != null && net.isConnected
        }

        /**
         * Looks only at the network type, not at isConnected, so startChecks calls isConnected
         * first.
         */
        fun isOnWifi(context: Context): Boolean {
            val net = queryNetworkInfo(context)
            return net != null && net.type == ConnectivityManager.TYPE_WIFI
        }

        fun startService(context: Context){
            val i = Intent(context, AutoCheckService::class.java)

            // From API 26 the platform requires startForegroundService here, and it then expects
            // the service to enter the foreground shortly after.
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(i)
            } else {
                context.startService(i)
            }
        }
    }


    /**
     * Resolved from Koin on first use; LazyThreadSafetyMode.NONE means that first resolution is
     * not synchronised.
     */
    private val analytics: Analytics by lazy(LazyThreadSafetyMode.NONE) {
        get<Analytics>()
    }

    fun getNotifier(): Analytics {
        return analytics
    }

    private val notificationHelper : NotificationHelper by lazy(LazyThreadSafetyMode.NONE) {
        get<NotificationHelper>()
    }

    /**
     * Shared stop point for every path that can finish a run, checked under the same class lock as
     * the timer. Setting serviceIdle to true makes a second caller do nothing and lets the next
     * onStartCommand begin a new run. The <= 0 test also covers a count zeroed by an early exit.
     */
    private fun stopServiceIfDone() {
        synchronized(AutoCheckService::class.java) {
            if (pendingCount <= 0 && !serviceIdle) {
                stopForeground(true)
                stopSelf()
                serviceIdle = true
            }
        }
    }



    /**
     * Inspects one wallet's stats after its update and shows notifications; a load-failure
     * notification returns early, so no worker or block alerts follow it.
     */
    private fun checkWallet(wallet: WalletDb, settings: SettingsDb) {
        val stats = DbQueries.getWalletStats(realm, wallet)

        // A missing history is only reported to analytics, together with the connectivity state;
        // the user sees nothing.
        if (stats == null || stats.isEmpty()) {
            Log.e("AutoUpdate", "Wallet " + wallet.addr + " does not have stats. Type: "
                + wallet.providerId)

            val b = Bundle()
            b.putString("type", "no_wallet_stats")
            b.putString("poolProviderId", wallet.providerId)
            b.putBoolean("connected", isConnected(this))
            analytics.logEvent("auto_check", b)


        } else {
            // Wallets of this provider skip the load-failure check but still get worker and block
            // alerts.
            if (wallet.providerId != "PelveroProvider") {

                 // Needs more than two entries, so a list of exactly two invalid entries shows
                 // nothing. Only when entries 0 and 1 both hold HASHRATE_INVALID_VALUE is the
                 // failure shown; one valid entry among them skips it.
                 if(stats.size > 2) {
                    val latestStats  = stats.subList(0,2)
                    val invalidStats = latestStats.filter { s -> s.hashrate == StatsDb.HASHRATE_INVALID_VALUE }
                    if(invalidStats.size == 2) {
                        val walletName = String.format(getString(R.string.failed_to_load_data), wallet.name())
                        // Falls back to the raw provider id when the registry has no provider or
                        // no pool name.
                        val providerName = ProviderRegistry.ProviderLookup.findProvider(wallet.providerId)?.getPool()?.name ?: wallet.providerId
                        val msg = String.format(getString(R.string.failed_to_load_data_message), wallet.name(), providerName)
                        notificationHelper.showNotification(applicationContext, walletName, msg, analytics)

                        val b = Bundle()
                        b.putString("type", "connection_problem")
                        b.putBoolean("connected", isConnected(this))
                        b.putString("poolProviderId", wallet.providerId)
                        analytics.logEvent("auto_check", b)
                        return
                    }
                }
                Log.i("UpdateReceiver", "Stats are ok. They are valid")

            }

            // Every alert compares two entries of this list, so a null list or fewer than two
            // entries skips all worker and block alerts.
            val walletStatsBeforeLastUpdate =    DbQueries.getRecentWalletStats(realm, wallet)
            if ((walletStatsBeforeLastUpdate?.size ?: 0) >= 2) {

                val workerOffline = settings.workerOffline
                val hashrateDrop = settings.hashrateDrop
                val hashrateDropThreshold = settings.hashrateDropThreshold

                val workerChecker = WorkerChecker(workerOffline, hashrateDrop, hashrateDropThreshold)
                // Workers come from the entry returned by h() and from the entry at index 1; a
                // missing worker list becomes empty instead of failing.
                val workersBeforeLastUpdate = walletStatsBeforeLastUpdate?.h()?.workers ?: emptyList()
                val workersAfterLastUpdate = walletStatsBeforeLastUpdate?.get(1)?.workers ?: emptyList()
                val workerAlerts = workerChecker.check(workersBeforeLastUpdate, workersAfterLastUpdate)

                // Block alerts are enabled only when the setting is on and the wallet type is
                // solo; a null wallet type counts as not solo.
                val soloFind = settings.blocksFindCheck && (wallet.walletType?.isSolo ?: false)
                val blockAlerter = BlockAlerter(soloFind)
                // Each side prefers the day block count and falls back to the month count, so day
                // 0 and month 3 give 3. The index 1 value is passed first to check, the h() value
                // second.
                val afterDay = BlockCountMerger.pickPositive(walletStatsBeforeLastUpdate?.get(1)?.blocksFoundDay ?: 0, walletStatsBeforeLastUpdate?.get(1)?.blocksFoundMonth ?: 0)
                val beforeDay = BlockCountMerger.pickPositive(walletStatsBeforeLastUpdate?.h()?.blocksFoundDay ?: 0, walletStatsBeforeLastUpdate?.h()?.blocksFoundMonth ?: 0)
                val blockAlerts: List<Alert> = blockAlerter.check(afterDay, beforeDay)


                // Block alerts are added before worker alerts, so their notifications are shown
                // first.
                val anyAlerts = ArrayList<Alert>();
                anyAlerts.addAll(blockAlerts)
                anyAlerts.addAll(workerAlerts)

                for (a in anyAlerts) {
                    if (a is WorkerChecker.OnlineWorkerAlert) {
                        val msg = String.format(getString(R.string.online_worker_message), a.workerName, wallet.name())
                        notificationHelper.showNotification(applicationContext, getString(R.string.online_worker), msg, analytics)
                    } else if (a is WorkerChecker.OfflineWorkerAlert) {
                        val msg = String.format(getString(R.string.offline_worker_message), a.workerName, wallet.name())
                        notificationHelper.showNotification(applicationContext, getString(R.string.offline_worker), msg, analytics)
                    } else if (a is WorkerChecker.HashrateIncreaseAlert) {
                        val title = String.format(getString(R.string.hashrate_increased), a.percent)
                        val msg = String.format(getString(R.string.hashrate_descr_message),
                                a.workerName + " : " + wallet.name(),
                                Formats.formatHashrate(a.hashrate, wallet.extLabel))
                        // The percent sign is appended after formatting instead of being part of
                        // the format string.
                        notificationHelper.showNotification(applicationContext, title + "%", msg, analytics)
                    } else if (a is WorkerChecker.HashrateDecreaseAlert) {

                        val title = String.format(getString(R.string.hashrate_decreased), a.percent)
                        val msg = String.format(getString(R.string.hashrate_descr_message),
                                a.workerName + " : " + wallet.name(),
                                Formats.formatHashrate(a.hashrate, wallet.extLabel))
                        notificationHelper.showNotification(applicationContext, title + "%", msg, analytics)
                    } else if (a is BlockAlerter.BlockFoundAlert) {
                        val title = String.format(getString(R.string.x_found_block), wallet.name())
                        // The message form is chosen by the last digit. 21 uses the singular form,
                        // 23 and 22 use the 2-3-4 form, and 25 and 11 to 14 use the plural. abs keeps negative
                        // counts in range.
                        val msg = when (if (Math.abs(a.count % 100) in 11..14) 0 else Math.abs(a.count % 10)) {
                            // For example, a count of 112 gives 12 modulo 100, which falls in
                            // 11..14, so the plural text is used; 102 gives 2 and uses the 2-3-4
                            // text.
                            0, 5, 6, 7, 8, 9 -> String.format(getString(R.string.x_found_blocks_message), a.count)
                            1 -> String.format(getString(R.string.x_found_block_message), a.count)
                            2, 3, 4 -> String.format(getString(R.string.x_234_found_blocks_message), a.count)
                            else -> String.format(getString(R.string.x_found_block_message), a.count)
                        }
                        notificationHelper.showNotification(applicationContext, title, msg, analytics)
                    }
                }
            }
        }
    }

    /**
     * Binding is not supported; the service is only started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        // A new instance starts with no run in progress, because the companion flag outlives any
        // earlier stopped instance.
        serviceIdle = true

        ForegroundNotifications.showForegroundNotification(this, getString(R.string.data_updating), getString(R.string.auto_check_data_sync))
    }



    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {


        // A start that arrives while a run is active does not begin another run.
        if (!serviceIdle) {
            return super.onStartCommand(intent, flags, startId)
        }
        serviceIdle = false
        // The generation is captured before the checks, which ties the timer below to this run.
        val run = synchronized(AutoCheckService::class.java) { ++runGeneration }

        // An exception from startChecks is only logged; the timer below still ends the run.
        try {
            startChecks(applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
            analytics.logError(e = e)
        }

        // Stops the service after one minute if it is still running.
        TaskExecutor.runInBackground {
            Thread.sleep(TimeUnit.MINUTES.toMillis(1))

            synchronized(AutoCheckService::class.java) {
                // A later run has its own generation, so this timer leaves it alone. For example,
                // run 1 ends after 10 s and run 2 starts at 30 s with generation 2; when run 1's
                // timer wakes at 60 s it sees 2 and does nothing.
                if (!isServiceIdle() && run == runGeneration) {
                    stopForeground(true)
                    stopSelf()
                    setIdle(true)
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }



    @Synchronized
    private fun startChecks(context: Context) {
        val settings = DbQueries.getSettings(realm)
        // Get the auto check preference.

        val autoUpdate = settings.autoCheck
        // If auto check is enabled, make sure there is a working network connection
        // and, when only wifi is allowed, that the device is on wifi.
        if (!autoUpdate) {
            Log.i("UpdateReceiver", "Auto check is off. Possible old scheduler called this.")
            // Each early exit zeroes the count so that stopServiceIfDone can end the run at once.
            pendingCount = 0
            stopServiceIfDone()
            return
        }
        if (!isConnected(context)) {
            Log.i("UpdateReceiver", "Device is not connected. Network type: "
                + (queryNetworkInfo(context)?.type ?: "Not connected"))

            pendingCount = 0
            stopServiceIfDone()
            return
        }
        if (settings.wifiOnly) {
            if (!isOnWifi(context)) {
                Log.i("UpdateReceiver",
                    "Settings allows to update only using wifi, but phone is connected over "
                        + (queryNetworkInfo(context)?.type ?: "Not connected"))
                pendingCount = 0
                stopServiceIfDone()
                return
            }
        }

        Log.i("UpdateReceiver", "UpdateReceiver triggered. Network type: " + (queryNetworkInfo(context)?.type ?: "Not connected"))

        // Get a list of all wallets.
        val wallets = DbQueries.getWallets(realm) ?: emptyList()

        // Counter keeps track of how many wallets still need to be handled.
        // When this counter goes to zero, the service can be stopped.
        pendingCount = wallets.size

        // With no wallets, no callback would ever decrement the count, so the run is ended here.
        if (pendingCount == 0) {
            stopServiceIfDone()
            return
        }

        // Loop over all wallets and start an update for each of them.
        for (wallet in wallets) {
            // Each callback decrements pendingCount exactly once, on error or on success, so the
            // run ends after every wallet has reported. The decrement itself is not done under the
            // class lock.
            WalletSyncManager.updateWallet(realm, wallet, object : PoolCallback {
                override fun onError(e: Exception) {
                    pendingCount = pendingCount - 1
                    stopServiceIfDone()
                    Log.i("UpdateReceiver", "Wallet "+wallet.name() +" updating error. Msg: "+e.toString());

                }

                override fun onStatsLoaded(stats: StatsDb) {
                    try {
                        // A wallet that is no longer valid is skipped but still counted down
                        // below.
                        if (wallet.isValid()) {
                            Log.i("UpdateReceiver", "Wallet "+wallet.name() +" is updated");
                            checkWallet(wallet, settings)
                        }
                    } catch (e: Exception) {
                        // A failing check is only logged, so the count is still decremented
                        // afterwards.
                        e.printStackTrace()
                        analytics.logError(e = e)
                    }

                    pendingCount = pendingCount - 1
                    stopServiceIfDone()
                }

            })
        }
    }
}

private object BlockCountMerger {

    /**
     * Returns the first positive argument, else 0: (3, 5) gives 3, (0, 5) gives 5, and (-1, 0)
     * gives 0.
     */
    fun pickPositive(i: Int, i1: Int): Int {
        return if ( i > 0) i else if(i1 > 0) i1 else 0
    }

}
