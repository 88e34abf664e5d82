/*
 * Main-thread action that builds the LuckPool StatsDb from the totals and workers parsed by
 * StatsFetchCallback and passes it to the stats listener. Every value is captured when the
 * callback finishes, and nothing is read again from the network.
 */
package providers.luckpool;

import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;

import io.realm.RealmList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WorkerStatsSaveAction extends Lambda implements Function0 {
   final String uniqueId;
   final float hashrate;
   final float avgHashrate;
   final long shares;
   final float balance;
   final float immature;
   final StatsListener statsListener;
   final List workers;

   WorkerStatsSaveAction(String uniqueId, float hashrate, float avgHashrate, long shares, float balance, float immature, StatsListener statsListener, List workers) {
      super(0);
      this.uniqueId = uniqueId;
      this.hashrate = hashrate;
      this.avgHashrate = avgHashrate;
      this.shares = shares;
      this.balance = balance;
      this.immature = immature;
      this.statsListener = statsListener;
      this.workers = workers;
   }

   public final void notifyStats() {
      String statsId = this.uniqueId;
      float currentHashrate = this.hashrate;
      float averageHashrate = this.avgHashrate;
      long shareCount = this.shares;
      float currentBalance = this.balance;
      float immatureBalance = this.immature;
      RealmList workerList = new RealmList();
      // The plain worker list is copied into a RealmList because StatsDb takes that type; an empty
      // list gives empty worker stats.
      workerList.addAll(this.workers);
      Unit unit = Unit.INSTANCE;
      // The timestamp is taken when this runs on the main thread. The two int slots and one long
      // slot the callback has no values for are filled with StatsDb's defaults.
      StatsDb stats = new StatsDb(System.currentTimeMillis(), statsId, currentHashrate, averageHashrate, StatsDb.defaultInt(), StatsDb.defaultInt(), shareCount, StatsDb.defaultLong(), currentBalance, immatureBalance, workerList);
      this.statsListener.onStats(stats);
   }

   @Override
   public Object invoke() {
      this.notifyStats();
      return Unit.INSTANCE;
   }
}
