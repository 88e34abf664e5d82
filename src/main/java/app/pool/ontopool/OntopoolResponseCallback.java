/*
 * Receives the outcome of OntopoolProvider's one-request batch and converts the parsed
 * OntopoolResponse into WorkerDb and TransactionDb lists. onSuccess looks up the response by the
 * request URL, maps workers and payouts with defaults for missing fields, and posts a
 * BuildStatsAction to the main thread. onError, which also handles a missing URL entry, posts a
 * FetchErrorCallback instead. The listener, wallet, URL and address are captured at construction
 * and only read.
 */
package app.pool.ontopool;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.ontopool.OntopoolPayout;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.ontopool.OntopoolResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.ontopool.OntopoolWorker;

import app.coin.StatsListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.util.ThreadUtil;

import app.network.RequestBatch;

public final class OntopoolResponseCallback implements RequestBatch.RequestCallback {
   final StatsListener $statsListener;
   final WalletDb $wallet;
   final String $addr;
   final String $url;

   @Override
   public void onError(Exception exception) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      // The exception is neither rethrown nor logged here; the listener only receives wallet-only
      // stats on the main thread.
      ThreadUtil.Companion.runOnMainThread(new FetchErrorCallback(this.$statsListener, this.$wallet));
   }

   OntopoolResponseCallback(StatsListener statsListener, WalletDb wallet, String url, String addr) {
      this.$statsListener = statsListener;
      this.$wallet = wallet;
      this.$url = url;
      this.$addr = addr;
   }

   @Override
   public void onSuccess(Map<String, Object> resultObjects) {
      Intrinsics.checkNotNullParameter(resultObjects, "resultObjects");
      // Results under any other key are ignored; only the entry for this request's URL counts.
      if (resultObjects.get(this.$url) == null) {
         this.onError(new Exception("Object is not loaded"));
      } else {
         Object loaded = resultObjects.get(this.$url);
         // A value of another type is treated like an empty response: no workers, no payouts, and
         // default stats from BuildStatsAction.
         OntopoolResponse response = loaded instanceof OntopoolResponse ? (OntopoolResponse) loaded : null;
         Iterable workerItems = response == null ? null : response.getWorkers();
         List<WorkerDb> workerList;
         if (workerItems == null) {
            workerList = null;
         } else {
            ArrayList<WorkerDb> mappedWorkers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(workerItems, 10));

            for (OntopoolWorker worker : (Iterable<OntopoolWorker>) workerItems) {
               String name = worker.getName();
               if (name == null) {
                  // A worker without a name is kept with an empty name rather than dropped.
                  name = "";
               }

               Double hashrate = worker.getHashrate();
               float hash;
               if (hashrate == null) {
                  hash = 0.0F;
               } else {
                  hash = (float) hashrate.doubleValue();
               }

               Double lastShare = worker.getLastShare();
               Long lastShareTime;
               if (lastShare == null) {
                  lastShareTime = null;
               } else {
                  // The reported value is truncated to a whole number and stored without any
                  // scaling.
                  lastShareTime = (long) lastShare.doubleValue();
               }

               if (lastShareTime == null) {
                  // A worker with no last share is stamped with the current time.
                  lastShareTime = System.currentTimeMillis();
               }

               mappedWorkers.add(new WorkerDb(name, null, hash, 0L, lastShareTime.longValue(), 10, null));
            }

            workerList = mappedWorkers;
         }

         List<WorkerDb> workers;
         if (workerList == null) {
            // Missing worker or payout arrays become empty lists, so BuildStatsAction always
            // receives non-null lists.
            workers = CollectionsKt.emptyList();
         } else {
            workers = workerList;
         }

         Iterable payoutItems = response == null ? null : response.getPayouts();
         String addr = this.$addr;
         List<TransactionDb> transactionList;
         if (payoutItems == null) {
            transactionList = null;
         } else {
            ArrayList<TransactionDb> parsedTransactions = new ArrayList<>();

            for (OntopoolPayout payout : (Iterable<OntopoolPayout>) payoutItems) {
               TransactionDb transaction;
               // Each payout is converted inside its own try block, so a failure prints a stack
               // trace and drops only that payout.
               try {
                  Long amount = payout.getAmount();
                  double value;
                  if (amount == null) {
                     value = 0.0D;
                  } else {
                     // The amount keeps the pool's raw integer units; no divisor is applied here,
                     // unlike the balance in BuildStatsAction.
                     value = (double) amount.longValue();
                  }

                  String timestamp = payout.getTimestamp();
                  Long paidAtMillis;
                  if (timestamp == null) {
                     paidAtMillis = null;
                  } else {
                     // The timestamp is a string of seconds: "1700" gives 1700000 ms, while a null
                     // or non-numeric string such as "n/a" falls back to the current time below.
                     Long seconds = StringsKt.toLongOrNull(timestamp);
                     if (seconds == null) {
                        paidAtMillis = null;
                     } else {
                        paidAtMillis = seconds * 1000;
                     }
                  }

                  if (paidAtMillis == null) {
                     paidAtMillis = System.currentTimeMillis();
                  }

                  long paidAt = paidAtMillis;
                  String tx = payout.getTx();
                  if (tx == null) {
                     // A missing transaction id is stored as an empty string.
                     tx = "";
                  }

                  transaction = new TransactionDb(addr, value, paidAt, tx);
               } catch (Exception e) {
                  e.printStackTrace();
                  transaction = null;
               }

               if (transaction != null) {
                  parsedTransactions.add(transaction);
               }
            }

            transactionList = parsedTransactions;
         }

         List<TransactionDb> transactions;
         if (transactionList == null) {
            transactions = CollectionsKt.emptyList();
         } else {
            transactions = transactionList;
         }

         // All conversion runs on the calling thread; only building and delivering the stats moves
         // to the main thread.
         ThreadUtil.Companion.runOnMainThread(new BuildStatsAction(this.$wallet, response, this.$statsListener, transactions, workers));
      }
   }
}
