/*
 * Receives the result of one wallet's stats load started by AutoCheckService and counts that
 * wallet off the run. On success it runs the service's wallet checks, then decrements the shared
 * pending count whether or not they throw and asks the service to stop if nothing is left. On
 * error it only decrements, tries to stop and logs the exception.
 */
package com.selrotor.miningpoolmonitor.data.manager.autocheck;

import app.analytics.Analytics;

import android.util.Log;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.SettingsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import kotlin.jvm.internal.Intrinsics;

import app.coin.StatsListener;

public final class WalletUpdateListener implements StatsListener {

  final WalletDb wallet;

  final AutoCheckService service;

  final SettingsDb settings;

  WalletUpdateListener(WalletDb walletDb, AutoCheckService autoCheckService, SettingsDb settingsDb) {
    wallet = walletDb;
    service = autoCheckService;
    settings = settingsDb;
  }

  @Override // app.coin.StatsListener
  public void onError(Exception e) {
    Intrinsics.checkNotNullParameter(e, "e");
    AutoCheckService.Companion.setPendingChecks(AutoCheckService.Companion.getPendingChecks() - 1);
    AutoCheckService.finishIfIdle(service);
    Log.i("UpdateReceiver", Intrinsics.stringPlus(Intrinsics.stringPlus("Wallet ", wallet.name()), Intrinsics.stringPlus(" updating error. Msg: ", e)));
  }

  @Override // app.coin.StatsListener
  public void onStats(StatsDb statsDb) {
    Intrinsics.checkNotNullParameter(statsDb, "statsDb");
    try {
      // Realm's isValid is false once the object is deleted or its Realm is closed. Such a wallet
      // is skipped but still counted off below.
      if (wallet.isValid()) {
        Log.i("UpdateReceiver", Intrinsics.stringPlus("Wallet ", wallet.name()) + " is updated");
        AutoCheckService.runWalletCheck(service, wallet, settings);
      }
    } catch (Exception e2) {
      e2.printStackTrace();
      // A failing check is reported to analytics, and the decrement below still runs so the run
      // can finish.
      Analytics.DefaultImpls.reportException$default(AutoCheckService.getAnalytics(service), null, e2, 1, null);
    }
    AutoCheckService.Companion.setPendingChecks(AutoCheckService.Companion.getPendingChecks() - 1);
    AutoCheckService.finishIfIdle(service);
  }
}
