/*
 * Main-thread action that assembles the StatsDb from values DalreTixStatsCallback has already
 * parsed and delivers it to the listener. All seven fields are captured at construction and only
 * read here.
 */
package app.dalretix;

import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;

import io.realm.RealmList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

final class StatsSuccessAction extends Lambda implements Function0 {
   final StatsListener $listener;
   final float $mature;
   final float $hashrate5m;
   final float $immature;
   final float $hashrate24h;
   final WalletDb $wallet;
   final RealmList<WorkerDb> $workers;

   StatsSuccessAction(StatsListener listener, WalletDb wallet, float hashrate5m, float hashrate24h, float mature, float immature, RealmList<WorkerDb> workers) {
      super(0);
      this.$listener = listener;
      this.$wallet = wallet;
      this.$hashrate5m = hashrate5m;
      this.$hashrate24h = hashrate24h;
      this.$mature = mature;
      this.$immature = immature;
      this.$workers = workers;
   }

   @Override
   public Object invoke() {
      this.notifySuccess();
      return Unit.INSTANCE;
   }

   public final void notifySuccess() {
      // The timestamp is taken when this runs on the main thread, not when the responses arrived.
      // The four middle fields get StatsDb defaults because this provider supplies no data for
      // them, and the wallet is identified only by its unique id.
      this.$listener.onStats(new StatsDb(System.currentTimeMillis(), this.$wallet.getUniqueId(), this.$hashrate5m, this.$hashrate24h, StatsDb.defaultInt(), StatsDb.defaultInt(), StatsDb.defaultLong(), StatsDb.defaultLong(), this.$mature, this.$immature, this.$workers));
   }
}
