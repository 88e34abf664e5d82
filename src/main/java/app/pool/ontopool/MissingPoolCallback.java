/*
 * Main-thread task that OntopoolProvider.requestBalance queues when no coin in its list matches
 * the wallet, so no request is sent; invoke passes the listener a StatsDb built from the wallet
 * alone and returns Unit.
 */
package app.pool.ontopool;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import app.coin.StatsListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MissingPoolCallback extends Lambda implements Function0 {
   final StatsListener $statsListener;
   final WalletDb $wallet;

   MissingPoolCallback(StatsListener statsListener, WalletDb wallet) {
      super(0);
      this.$statsListener = statsListener;
      this.$wallet = wallet;
   }

   public final void deliverMissingPoolStats() {
      this.$statsListener.onStats(new StatsDb(this.$wallet));
   }

   @Override
   public Object invoke() {
      this.deliverMissingPoolStats();
      return Unit.INSTANCE;
   }
}
