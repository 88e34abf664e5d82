/*
 * Runs one automatic check of every active wallet as a started service. onStartCommand begins a
 * run only when the service is idle. startAutoCheck checks the settings and network, then asks
 * DataProvider to load stats for each active wallet, and each WalletUpdateListener.onStats result
 * runs checkWallet. Wallet checks turn stored stats into notifications for failed loads, workers
 * going online or offline, hashrate changes and found blocks. Three static fields are shared by
 * all instances and the listener: idle marks whether a run is active, pendingChecks counts loads
 * still outstanding and runId numbers the runs. The service stops itself when pendingChecks
 * reaches zero, or after 60 seconds through the IdleStopTask watchdog.
 */
package com.selrotor.miningpoolmonitor.data.manager.autocheck;

import alerts.WorkerAlerts;

import app.analytics.Analytics;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import base.BaseService;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.SettingsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.entity.Settings;
import com.selrotor.miningpoolmonitor.data.entity.Wallet;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import app.realm.RealmExtensionsKt;

import app.format.CoinRegistry;
import app.format.FormatUtils;
import app.format.WalletCoin;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.network.okhttp.NetworkStatus;

import miningpool.data.provider.DataProvider;

import app.util.ForegroundNotification;
import app.util.NotificationHelper;
import app.util.ThreadUtil;

public final class AutoCheckService extends BaseService {

  /**
   * Watchdog run on a background thread for each run that onStartCommand begins. It waits 60
   * seconds, then stops the service if that same run is still active, so a run whose wallet loads
   * never all report back still ends.
   */
  final class IdleStopTask extends Lambda<Unit> implements Function0<Unit> {
    private final int run;

    IdleStopTask() {
      super(0);
      // Captures the run number now. Example: a watchdog posted for run 3, after which the service
      // stops and a new start makes runId 4 within the minute; after the sleep 3 != 4, so the
      // newer run is left alone.
      this.run = runId;
    }

    public final void runDelayed() {
      try {
        // Blocks its background thread for the full minute. An interrupt ends the watchdog by
        // rethrowing, and the service is not stopped.
        Thread.sleep(60000L);
      } catch (InterruptedException e) {
        throw rethrow(e);
      }
      Class<AutoCheckService> lock = AutoCheckService.class;
      AutoCheckService service = AutoCheckService.this;
      // Uses the same class lock as stopWhenDone, so the two stop paths cannot both act on one
      // run. Whichever comes first sets idle, and the other then finds nothing to do.
      synchronized (lock) {
        if (run == runId && !AutoCheckService.Companion.isIdle()) {
          service.stopForeground(true);
          service.stopSelf();
          AutoCheckService.Companion.setIdle(true);
        }
        Unit unit = Unit.INSTANCE;
      }
    }

    @Override // Function0
    public Unit invoke() {
      runDelayed();
      return Unit.INSTANCE;
    }

    // Kotlin code does not declare checked exceptions, so the original exception is rethrown unchanged
    @SuppressWarnings("unchecked")
    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  public static final Companion Companion = new Companion(null);

  /**
   * True when no run is active. It starts true so the first onStartCommand begins a run.
   * onStartCommand sets it false, and it goes back to true when the service stops itself or
   * onCreate runs.
   */
  private static boolean idle = true;

  /**
   * Incremented at the start of each run. A watchdog only acts on the run it was posted for.
   */
  private static volatile int runId;

  /**
   * Number of wallet stats loads of the current run that have not reported back. startAutoCheck
   * sets it, each listener callback decrements it once, and the service stops when it is at or
   * below zero.
   */
  private static int pendingChecks;

  private final Lazy analytics$delegate;

  private final Lazy notifier$delegate;

  public AutoCheckService() {
    // Both delegates resolve their object on the first getValue and keep it; the synchronized mode
    // makes concurrent first calls resolve only once.
    LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
    // The service itself is the ComponentCallbacks from which the Koin instance is found; no
    // qualifier and no parameters are passed.
    AnalyticsLazy analyticsLazy = new AnalyticsLazy(this, null, null);
    this.analytics$delegate = LazyKt.lazy(mode, analyticsLazy);
    NotifierLazy notifierLazy = new NotifierLazy(this, null, null);
    this.notifier$delegate = LazyKt.lazy(mode, notifierLazy);
  }

  /**
   * Static bridges that let WalletUpdateListener, in the same package, reach the private
   * checkWallet, stopWhenDone and getAnalytics.
   */
  public static final void runWalletCheck(AutoCheckService service, WalletDb wallet, SettingsDb settings) {
    service.checkWallet(wallet, settings);
  }

  public static final void finishIfIdle(AutoCheckService service) {
    service.stopWhenDone();
  }

  public static final Analytics getAnalytics(AutoCheckService service) {
    return service.getAnalytics();
  }

  /**
   * Returns the first argument that is positive, or 0 when neither is. Examples: (4, 9) gives 4,
   * (0, 9) gives 9 and (-1, -2) gives 0.
   */
  private static final int pickPositive(int primary, int secondary) {
    if (primary > 0) return primary;
    return secondary > 0 ? secondary : 0;
  }

  /**
   * Stops the service only when every load of the run has reported back and a run is still marked
   * active. Setting idle again lets the next onStartCommand begin a new run, and it turns a later
   * call or the watchdog into a no-op.
   */
  private final void stopWhenDone() {
    Class<AutoCheckService> lock = AutoCheckService.class;
    synchronized (lock) {
      if (pendingChecks <= 0 && !idle) {
        stopForeground(true);
        stopSelf();
        idle = true;
      }
      Unit unit = Unit.INSTANCE;
    }
  }

  private final Analytics getAnalytics() {
    Lazy lazy = this.analytics$delegate;
    return (Analytics) lazy.getValue();
  }

  private final NotificationHelper getNotifier() {
    Lazy lazy = this.notifier$delegate;
    return (NotificationHelper) lazy.getValue();
  }

  /**
   * Synchronized on the instance, not on the class lock the stop paths use. Auto check turned off,
   * no network, or wifi-only without wifi each end the run at once by zeroing pendingChecks and
   * stopping.
   */
  private final synchronized void startAutoCheck(final Context context) {
    SettingsDb settings = RealmExtensionsKt.getSettings(getRealm());
    if (!settings.getAutoCheck()) {
      Log.i("UpdateReceiver", "Auto check is off. Possible old scheduler called this.");
      pendingChecks = 0;
      stopWhenDone();
      return;
    }

    if (!NetworkStatus.isConnected(context)) {
      NetworkInfo networkInfo = NetworkStatus.getActiveNetworkInfo(context);
      // The network type is logged as the platform's integer constant from NetworkInfo.getType, or
      // as "Not connected" when there is no active network.
      Log.i("UpdateReceiver", Intrinsics.stringPlus("Device is not connected. Network type: ", networkInfo == null ? "Not connected" : Integer.valueOf(networkInfo.getType())));
      pendingChecks = 0;
      stopWhenDone();
      return;
    }

    if (settings.getWifiOnly()) {
      if (!NetworkStatus.isWifiConnected(context)) {
        NetworkInfo networkInfo = NetworkStatus.getActiveNetworkInfo(context);
        Log.i("UpdateReceiver", Intrinsics.stringPlus("Settings allows to update only using wifi, but phone is connected over ", networkInfo == null ? "Not connected" : Integer.valueOf(networkInfo.getType())));
        pendingChecks = 0;
        stopWhenDone();
        return;
      }
    }

    NetworkInfo networkInfo = NetworkStatus.getActiveNetworkInfo(context);
    Log.i("UpdateReceiver", Intrinsics.stringPlus("UpdateReceiver triggered. Network type: ", networkInfo == null ? "Not connected" : Integer.valueOf(networkInfo.getType())));
    List<WalletDb> activeWallets = RealmExtensionsKt.queryActiveWallets(getRealm());
    // A null query result is treated as no active wallets.
    if (activeWallets == null) activeWallets = CollectionsKt.emptyList();
    int count = activeWallets.size();
    // The count is set before any load starts, so a load that reports back at once is counted
    // against the full total.
    pendingChecks = count;
    // With no wallets nothing will call back, so the service is stopped here rather than left for
    // the watchdog.
    if (count == 0) {
      stopWhenDone();
    } else {
      for (WalletDb wallet : activeWallets) {
        // Each load gets its own listener holding this wallet and the settings read above, and
        // that listener decrements pendingChecks when the load ends.
        DataProvider.instance.loadStats(wallet, getRealm(), true, new WalletUpdateListener(wallet, this, settings));
      }
    }
  }

  @Override // android.app.Service
  public IBinder onBind(Intent intent) {
    // Binding is not supported; the service is only started.
    return null;
  }

  @Override // android.app.Service
  public void onCreate() {
    super.onCreate();
    // Resets the shared flag for a new instance, whatever a previous instance left in it.
    idle = true;
    ForegroundNotification.Companion companion = ForegroundNotification.Companion;
    String string = getString(R.string.data_updating);
    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.data_updating)");
    String string2 = getString(R.string.auto_check_data_sync);
    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.auto_check_data_sync)");
    // The foreground notification is shown when the service is created, before any start command
    // is handled.
    companion.showNotification(this, string, string2);
  }

  @Override // android.app.Service
  public int onStartCommand(Intent intent, int flags, int startId) {
    // A start that arrives during an active run begins no second run and posts no second watchdog.
    if (!idle) {
      return super.onStartCommand(intent, flags, startId);
    }
    idle = false;
    // The new number makes watchdogs posted for earlier runs do nothing.
    runId++;
    try {
      Context applicationContext = getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
      startAutoCheck(applicationContext);
    } catch (Exception e) {
      e.printStackTrace();
      Analytics.DefaultImpls.reportException$default(getAnalytics(), null, e, 1, null);
    }
    // The watchdog is started even when startAutoCheck has already stopped the service. Its idle
    // check makes that case a no-op.
    ThreadUtil.Companion.runInBackground(new IdleStopTask());
    return super.onStartCommand(intent, flags, startId);
  }

  private final void checkWallet(WalletDb wallet, SettingsDb settings) {
    RealmResults<StatsDb> walletStats = RealmExtensionsKt.queryStatsByWalletId(getRealm(), wallet.getUniqueId());
    // A wallet with no stored stats cannot be checked, so only an analytics event with its
    // provider id and connectivity is logged.
    if (walletStats == null || walletStats.isEmpty()) {
      Log.e("AutoUpdate", "Wallet " + wallet.getAddr() + " does not have stats. Type: " + wallet.getProviderId());
      Bundle bundle = new Bundle();
      bundle.putString("type", "no_wallet_stats");
      bundle.putString("poolProviderId", wallet.getProviderId());
      bundle.putBoolean("connected", NetworkStatus.isConnected(this));
      getAnalytics().logEvent("auto_check", bundle);
      return;
    }

    // Wallets with provider id "PelveroProvider" skip the failed-load check.
    if (!Intrinsics.areEqual(wallet.getProviderId(), "PelveroProvider")) {
      // The failed-load check needs more than two rows and looks only at the first two, so with
      // exactly two rows it is skipped. Both rows must hold StatsDb's error hashrate value; one
      // failed row is not enough.
      if (walletStats.size() > 2) {
        List<StatsDb> subList = walletStats.subList(0, 2);
        Intrinsics.checkNotNullExpressionValue(subList, "walletStats.subList(0, 2)");

        ArrayList<StatsDb> failed = new ArrayList<>();
        for (StatsDb it : subList) {
          if (it.getHashrate() == StatsDb.Companion.getErrorHashrate()) {
            failed.add(it);
          }
        }
        if (failed.size() == 2) {
          String title = getString(R.string.failed_to_load_data);
          Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.failed_to_load_data)");
          title = String.format(title, wallet.name());
          Intrinsics.checkNotNullExpressionValue(title, "java.lang.String.format(this, *args)");
          Object poolName = null;
          // The pool name comes from the CoinRegistry coin matching the provider id; when there is
          // no such coin or pool name, the raw provider id is shown.
          WalletCoin coin = CoinRegistry.INSTANCE.findById(wallet.getProviderId());
          if (coin != null) {
            Pool pool = coin.getPool();
            if (pool != null) {
              poolName = pool.getName();
            }
          }
          if (poolName == null) {
            poolName = wallet.getProviderId();
          }

          String contentText = getString(R.string.failed_to_load_data_message);
          Intrinsics.checkNotNullExpressionValue(contentText, "getString(R.string.failed_to_load_data_message)");
          contentText = String.format(contentText, wallet.name(), poolName);
          Intrinsics.checkNotNullExpressionValue(contentText, "java.lang.String.format(this, *args)");

          NotificationHelper notifications = getNotifier();
          Context applicationContext = getApplicationContext();
          Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
          notifications.showNotification(applicationContext, title, contentText, getAnalytics());
          Bundle bundle2 = new Bundle();
          bundle2.putString("type", "connection_problem");
          bundle2.putBoolean("connected", NetworkStatus.isConnected(this));
          bundle2.putString("poolProviderId", wallet.getProviderId());
          getAnalytics().logEvent("auto_check", bundle2);
          // After a failed-load notification, the worker and block checks are skipped for this
          // wallet.
          return;
        }
      }
      // Also logged when there are two or fewer rows and the failed-load check did not run.
      Log.i("UpdateReceiver", "Stats are ok. They are valid");
    }

    RealmResults<StatsDb> statsWithWorkers = RealmExtensionsKt.queryStatsWithWorkers(getRealm(), wallet.getUniqueId());
    // Alerts need at least two rows with worker data to compare; with fewer, nothing more is
    // checked.
    boolean workerStats = (statsWithWorkers != null ? statsWithWorkers.size() : 0) >= 2;
    if (!workerStats) {
      return;
    }

    Wallet walletModel = wallet.convert();
    Settings settingsModel = settings.convert();
    // If either record cannot be converted to its model, no alerts are checked.
    if (walletModel == null || settingsModel == null) {
      return;
    }
    WorkerAlerts checkBlocks = new WorkerAlerts(walletModel, settingsModel);
    List<WorkerAlerts.Alert> statsCheckResult = checkBlocks.checkStats(statsWithWorkers);

    // The newest row (first: the query sorts newest first) is compared with the one before it, at
    // index 1. The query result cannot be null here because its size was at least 2.
    StatsDb previousStats = statsWithWorkers == null ? null : statsWithWorkers.get(1);
    int previousBlockFoundDayFor = previousStats == null ? 0 : previousStats.getBlocksFoundDay();
    StatsDb lastStats = statsWithWorkers == null ? null : statsWithWorkers.first();
    int blockFoundDayFor = lastStats == null ? 0 : lastStats.getBlocksFoundDay();
    StatsDb previousStats2 = statsWithWorkers == null ? null : statsWithWorkers.get(1);
    int previousBlockFoundMonthFor = previousStats2 == null ? 0 : previousStats2.getBlocksFoundMonth();
    StatsDb lastStats2 = statsWithWorkers == null ? null : statsWithWorkers.first();
    int blockFoundMonthFor = lastStats2 == null ? 0 : lastStats2.getBlocksFoundMonth();
    // Block counts use the daily figure and fall back to the monthly one when the daily figure is
    // not positive. Example: previous day 0 and month 12 gives 12, latest day 0 and month 13 gives
    // 13, and checkBlocksFound receives (12, 13).
    int previousBlocksFound = pickPositive(previousBlockFoundDayFor, previousBlockFoundMonthFor);
    int lastBlocksFound = pickPositive(blockFoundDayFor, blockFoundMonthFor);
    List<WorkerAlerts.Alert> blockCheckResult = checkBlocks.checkBlocksFound(previousBlocksFound, lastBlocksFound);

    // Block alerts are placed before the stats alerts, so their notifications are posted first.
    ArrayList<WorkerAlerts.Alert> checkResult = new ArrayList<>();
    checkResult.addAll(blockCheckResult);
    checkResult.addAll(statsCheckResult);

    // Each alert posts its own notification, and alert types not matched below are ignored.
    for (WorkerAlerts.Alert alert : checkResult) {
      if (alert instanceof WorkerAlerts.Alert.WorkerOnline) {
        String contentText = getString(R.string.online_worker_message);
        Intrinsics.checkNotNullExpressionValue(contentText, "getString(R.string.online_worker_message)");
        // The format receives the worker name first and the wallet name second.
        contentText = String.format(contentText, ((WorkerAlerts.Alert.WorkerOnline) alert).getWorkerName(), wallet.name());
        Intrinsics.checkNotNullExpressionValue(contentText, "java.lang.String.format(this, *args)");
        String title = getString(R.string.online_worker);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.online_worker)");

        NotificationHelper notifications = getNotifier();
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        notifications.showNotification(applicationContext, title, contentText, getAnalytics());

      } else if (alert instanceof WorkerAlerts.Alert.WorkerOffline) {
        String contentText = getString(R.string.offline_worker_message);
        Intrinsics.checkNotNullExpressionValue(contentText, "getString(R.string.offline_worker_message)");
        contentText = String.format(contentText, ((WorkerAlerts.Alert.WorkerOffline) alert).getWorkerName(), wallet.name());
        Intrinsics.checkNotNullExpressionValue(contentText, "java.lang.String.format(this, *args)");
        String title = getString(R.string.offline_worker);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.offline_worker)");

        NotificationHelper notifications = getNotifier();
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        notifications.showNotification(applicationContext, title, contentText, getAnalytics());

      } else if (alert instanceof WorkerAlerts.Alert.HashrateIncrease) {
        String text = getString(R.string.hashrate_increased);
        Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.hashrate_increased)");
        text = String.format(text, ((WorkerAlerts.Alert.HashrateIncrease) alert).getPercentChange());
        Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(this, *args)");
        // The title is the formatted percent text with a percent sign appended. The message joins
        // the worker and wallet names with " : " and adds the hashrate formatted with the wallet's
        // unit label.
        String title = Intrinsics.stringPlus(text, "%");
        String message = getString(R.string.hashrate_descr_message);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.hashrate_descr_message)");
        message = String.format(message,
            ((WorkerAlerts.Alert.HashrateIncrease) alert).getWorkerName() + " : " + wallet.name(),
            FormatUtils.INSTANCE.formatFloatWithUnit(((WorkerAlerts.Alert.HashrateIncrease) alert).getHashrate(), wallet.getExtLabel()));
        Intrinsics.checkNotNullExpressionValue(message, "java.lang.String.format(this, *args)");

        NotificationHelper notifications = getNotifier();
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        notifications.showNotification(applicationContext, title, message, getAnalytics());

      } else if (alert instanceof WorkerAlerts.Alert.HashrateDrop) {
        String text = getString(R.string.hashrate_decreased);
        Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.hashrate_decreased)");
        text = String.format(text, ((WorkerAlerts.Alert.HashrateDrop) alert).getPercentChange());
        Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(this, *args)");
        // Same layout as the increase alert, built from the decreased text.
        String title = Intrinsics.stringPlus(text, "%");
        String message = getString(R.string.hashrate_descr_message);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.hashrate_descr_message)");
        message = String.format(message,
            ((WorkerAlerts.Alert.HashrateDrop) alert).getWorkerName() + " : " + wallet.name(),
            FormatUtils.INSTANCE.formatFloatWithUnit(((WorkerAlerts.Alert.HashrateDrop) alert).getHashrate(), wallet.getExtLabel()));
        Intrinsics.checkNotNullExpressionValue(message, "java.lang.String.format(this, *args)");

        NotificationHelper notifications = getNotifier();
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        notifications.showNotification(applicationContext, title, message, getAnalytics());

      } else if (alert instanceof WorkerAlerts.Alert.BlockFound) {
        String text = getString(R.string.x_found_block);
        Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.x_found_block)");
        // The title names only the wallet; the block count goes into the message.
        text = String.format(text, wallet.name());
        Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(this, *args)");
        String title = text;
        String message = "";
        // The message form is chosen by the last digit of the absolute difference, and 11 to 14
        // take the general plural. Examples: 21 picks the single-block text, 22 to 24 pick the
        // 2-3-4 text, and 10 to 15 pick the general plural. Math.abs keeps negative differences in
        // range, since -3 % 100 is -3.
        int lastTwoDigits = Math.abs(((WorkerAlerts.Alert.BlockFound) alert).getDifference() % 100);
        switch (lastTwoDigits >= 11 && lastTwoDigits <= 14 ? 0 : lastTwoDigits % 10) {
          case 1:
          default:
            message = getString(R.string.x_found_block_message);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.x_found_block_message)");
            // Each of the three message forms is formatted with the signed difference itself, not
            // its absolute value.
            message = String.format(message, ((WorkerAlerts.Alert.BlockFound) alert).getDifference());
            Intrinsics.checkNotNullExpressionValue(message, "java.lang.String.format(this, *args)");
            break;
          case 2:
          case 3:
          case 4:
            message = getString(R.string.x_234_found_blocks_message);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.x_234_found_blocks_message)");
            message = String.format(message, ((WorkerAlerts.Alert.BlockFound) alert).getDifference());
            Intrinsics.checkNotNullExpressionValue(message, "java.lang.String.format(this, *args)");
            break;
          case 0:
          case 5:
          case 6:
          case 7:
          case 8:
          case 9:
            message = getString(R.string.x_found_blocks_message);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.x_found_blocks_message)");
            message = String.format(message, ((WorkerAlerts.Alert.BlockFound) alert).getDifference());
            Intrinsics.checkNotNullExpressionValue(message, "java.lang.String.format(this, *args)");
            break;
        }

        NotificationHelper notifications = getNotifier();
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        notifications.showNotification(applicationContext, title, message, getAnalytics());
      }
    }
  }

  public static final class Companion {
    private Companion() { }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Accessors for the shared static state, used by IdleStopTask and WalletUpdateListener; the
     * setters take no lock.
     */
    public final boolean isIdle() {
      return idle;
    }

    public final int getPendingChecks() {
      return pendingChecks;
    }

    public final void setIdle(boolean idle) {
      AutoCheckService.idle = idle;
    }

    public final void setPendingChecks(int pendingChecks) {
      AutoCheckService.pendingChecks = pendingChecks;
    }

    /**
     * Uses startForegroundService on API 26 and later and startService before that. Either call
     * reaches onStartCommand, which begins a run only when idle.
     */
    public final void startService(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intent intent = new Intent(context, AutoCheckService.class);
      if (Build.VERSION.SDK_INT >= 26) {
        context.startForegroundService(intent);
      } else {
        context.startService(intent);
      }
    }
  }
}
