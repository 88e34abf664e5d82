/*
 * Main-thread task that OntopoolProvider.requestBalance queues when wallet.isValid() is false,
 * before any lookup or request; invoke hands the captured listener a StatsDb built only from that
 * wallet and returns Unit.
 */
package app.pool.ontopool;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import app.coin.StatsListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InvalidWalletCallback extends Lambda implements Function0 {
   final StatsListener $statsListener;
   final WalletDb $wallet;

   InvalidWalletCallback(StatsListener statsListener, WalletDb wallet) {
      super(0);
      this.$statsListener = statsListener;
      this.$wallet = wallet;
   }

   public final void deliverEmptyStats() {
      this.$statsListener.onStats(new StatsDb(this.$wallet));
   }

   @Override
   public Object invoke() {
      this.deliverEmptyStats();
      return Unit.INSTANCE;
   }
}
