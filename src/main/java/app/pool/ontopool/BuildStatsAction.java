/*
 * Turns one Ontopool miner response into stored transactions and a StatsDb snapshot, and runs on
 * the main thread after OntopoolResponseCallback queues it. The wallet, response, listener, payout
 * transactions and workers are fixed at construction. invoke first writes the transactions to the
 * default Realm through SaveTransactionsAction. It then fills the stats, using 0 or StatsDb's
 * no-data value for each field the response lacks, and hands the result to the listener; a null
 * response gives an all-default snapshot.
 */
package app.pool.ontopool;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.ontopool.OntopoolResponse;

import app.coin.StatsListener;

import io.realm.RealmList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.realm.RealmExtensionsKt;

final class BuildStatsAction extends Lambda implements Function0 {
   final WalletDb $wallet;
   final OntopoolResponse $response;
   final StatsListener $statsListener;
   final List<TransactionDb> $transactions;
   final List<WorkerDb> $workers;

   BuildStatsAction(WalletDb wallet, OntopoolResponse response, StatsListener statsListener, List<? extends TransactionDb> transactions, List<? extends WorkerDb> workers) {
      super(0);
      this.$wallet = wallet;
      this.$response = response;
      this.$statsListener = statsListener;
      this.$transactions = (List<TransactionDb>) transactions;
      this.$workers = (List<WorkerDb>) workers;
   }

   public final void buildStats() {
      RealmList valuesList = new RealmList();
      valuesList.addAll(this.$transactions);
      TransactionsDb trx = new TransactionsDb(this.$wallet, valuesList);
      // Saving does not depend on the response, so an empty payout list still writes a
      // TransactionsDb with an empty list for the wallet.
      RealmExtensionsKt.writeToDefaultRealm(new SaveTransactionsAction(trx));
      String id = this.$wallet.getUniqueId();
      OntopoolResponse response = this.$response;
      Float balance = null;
      if (response != null) {
         Long rawBalance = response.getBalance();
         if (rawBalance != null) {
            // Example: a raw balance of 2500000000 becomes 2.5E9F here and 2.5 coins after the
            // division below.
            balance = (float) rawBalance.longValue();
         }
      }

      // The pool reports the balance in units of 1e-9 coin
      float coins = balance == null ? 0.0F : balance.floatValue() / 1000000000;
      Double hashrate = response == null ? null : response.getHashrate();
      float hash = hashrate == null ? 0.0F : (float) hashrate.doubleValue();
      Double hashrate2 = response == null ? null : response.getHashrate2();
      float hash2 = hashrate2 == null ? 0.0F : (float) hashrate2.doubleValue();
      Long blocksFound = null;
      if (response != null) {
         Double found = response.getBlocksFound();
         if (found != null) {
            blocksFound = (long) found.doubleValue();
         }
      }

      // A missing block count is stored as StatsDb's no-data value rather than 0, unlike the
      // hashrates and balance.
      long blocks = blocksFound == null ? StatsDb.Companion.getNoDataLong() : blocksFound.longValue();
      Double lastShareSeconds = response == null ? null : response.getLastShare();
      Long lastShareMillis = null;
      if (lastShareSeconds != null) {
         // The cast binds before the multiplication, so a last share of 12.7 seconds becomes 12
         // and then 12000 ms.
         lastShareMillis = (long) lastShareSeconds.doubleValue() * 1000;
      }

      long lastShare = lastShareMillis == null ? StatsDb.Companion.getNoDataLong() : lastShareMillis.longValue();
      RealmList workers = new RealmList();
      workers.addAll(this.$workers);
      // Both int fields and the float after the balance take StatsDb's defaults, and the timestamp
      // is the moment the stats are built, not when the response arrived.
      StatsDb stats = new StatsDb(System.currentTimeMillis(), id, hash, hash2, StatsDb.defaultInt(), StatsDb.defaultInt(), blocks, lastShare, coins, StatsDb.defaultFloat(), workers);
      this.$statsListener.onStats(stats);
   }

   @Override
   public Object invoke() {
      this.buildStats();
      return Unit.INSTANCE;
   }
}
