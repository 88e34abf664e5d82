/*
 * Main-thread action for a balance batch that finished after its wallet stopped being valid; it
 * sends the listener an empty StatsDb built from that wallet.
 */
package app.dalretix;

import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StatsInvalidWalletAction extends Lambda implements Function0 {
   final StatsListener $listener;
   final WalletDb $wallet;

   StatsInvalidWalletAction(StatsListener listener, WalletDb wallet) {
      super(0);
      this.$listener = listener;
      this.$wallet = wallet;
   }

   @Override
   public Object invoke() {
      this.notifyInvalidWallet();
      return Unit.INSTANCE;
   }

   public final void notifyInvalidWallet() {
      // No parsed values are included, even though the batch itself succeeded.
      this.$listener.onStats(new StatsDb(this.$wallet));
   }
}
