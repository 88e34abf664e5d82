/*
 * Main-thread task that OntopoolResponseCallback.onError queues, both for request failures and for
 * a result map with no entry under the miner URL; invoke reports a StatsDb built from the wallet
 * alone to the captured listener and returns Unit.
 */
package app.pool.ontopool;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import app.coin.StatsListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FetchErrorCallback extends Lambda implements Function0 {
   final StatsListener $statsListener;
   final WalletDb $wallet;

   FetchErrorCallback(StatsListener statsListener, WalletDb wallet) {
      super(0);
      this.$statsListener = statsListener;
      this.$wallet = wallet;
   }

   public final void deliverErrorStats() {
      this.$statsListener.onStats(new StatsDb(this.$wallet));
   }

   @Override
   public Object invoke() {
      this.deliverErrorStats();
      return Unit.INSTANCE;
   }
}
