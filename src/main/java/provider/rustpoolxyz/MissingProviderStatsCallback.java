/*
 * Reports a StatsDb built only from the wallet. RustpoolXyzPoolProvider posts it when no coin
 * entry matches the wallet, so no request is sent and the listener still receives a result.
 */
package provider.rustpoolxyz;

import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MissingProviderStatsCallback
  extends Lambda
  implements Function0 {
  final /* synthetic */ StatsListener val$statsListener;

  final /* synthetic */ WalletDb val$wallet;

  MissingProviderStatsCallback(StatsListener statsListener,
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
    // Function0 entry point; runs reportStats and returns Unit.
    reportStats();
    return Unit.INSTANCE;
  }
}
