/*
 * Main-thread action run after a failed balance batch; it sends the listener an empty StatsDb
 * built from the wallet alone, carrying none of the error.
 */
package app.dalretix;

import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StatsErrorAction extends Lambda implements Function0 {
   final StatsListener $listener;
   final WalletDb $wallet;

   StatsErrorAction(StatsListener listener, WalletDb wallet) {
      super(0);
      this.$listener = listener;
      this.$wallet = wallet;
   }

   @Override
   public Object invoke() {
      this.notifyError();
      return Unit.INSTANCE;
   }

   public final void notifyError() {
      // This does the same as StatsInvalidWalletAction, so the listener cannot tell the two cases
      // apart.
      this.$listener.onStats(new StatsDb(this.$wallet));
   }
}
