/*
 * Sends the listener a StatsDb built from the wallet alone after the account request fails.
 * AccountResponseCallback posts it both on a batch error and when no response is stored under the
 * request URL.
 */
package provider.rustpoolxyz;

import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ResponseFailureStatsCallback
  extends Lambda
  implements Function0 {
  final /* synthetic */ StatsListener val$statsListener;

  final /* synthetic */ WalletDb val$wallet;

  ResponseFailureStatsCallback(StatsListener statsListener,
                               WalletDb walletDb) {
    super(0);
    this.val$statsListener = statsListener;
    this.val$wallet = walletDb;
  }

  public final void reportStats() {
    this.val$statsListener.onStats(new StatsDb(this.val$wallet));
  }

  @Override
  public Object invoke() {
    // Runs reportStats and returns Unit, so ThreadUtil can call it as a Function0.
    reportStats();
    return Unit.INSTANCE;
  }
}
