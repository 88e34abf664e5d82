/*
 * Main-thread action queued when the LuckPool stats request fails; it gives the listener a StatsDb
 * built from the wallet alone, with no error passed on.
 */
package providers.luckpool;

import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StatsSaveAction extends Lambda implements Function0 {
   final StatsListener statsListener;
   final WalletDb wallet;

   StatsSaveAction(StatsListener statsListener, WalletDb wallet) {
      super(0);
      this.statsListener = statsListener;
      this.wallet = wallet;
   }

   public final void notifyStats() {
      this.statsListener.onStats(new StatsDb(this.wallet));
   }

   @Override
   public Object invoke() {
      this.notifyStats();
      return Unit.INSTANCE;
   }
}
