/*
 * Turns the three results of a balance batch into one StatsDb and delivers it to the StatsListener
 * on the main thread. Each result is fetched by its request URL and checked with instanceof, so a
 * missing, null or wrongly typed result falls back to zero or to an empty worker list instead of
 * failing the update. A batch error and a wallet that is no longer valid both deliver an empty
 * StatsDb for the wallet, and the exception itself is not passed on.
 */
package app.dalretix;

import app.coin.CoinInfo;
import app.coin.StatsListener;
import app.network.RequestBatch;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalretix.DalreTixCoinBalance;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalretix.DalreTixHashrateResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalretix.DalreTixWorker;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalretix.DalreTixWorkersResponse;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DalreTixStatsCallback implements RequestBatch.RequestCallback {
   final StatsListener $listener;
   /**
    * The URLs must match the keys the batch uses in resultObjects, and the coin info supplies the
    * server code for the balance map.
    */
   final String $balanceUrl;
   final CoinInfo $coinInfo;
   final WalletDb $wallet;
   final String $workersUrl;
   final String $hashrateUrl;

   DalreTixStatsCallback(StatsListener listener, WalletDb wallet, String balanceUrl, CoinInfo coinInfo, String hashrateUrl, String workersUrl) {
      this.$listener = listener;
      this.$wallet = wallet;
      this.$balanceUrl = balanceUrl;
      this.$coinInfo = coinInfo;
      this.$hashrateUrl = hashrateUrl;
      this.$workersUrl = workersUrl;
   }

   @Override
   public void onError(Exception exception) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      // The exception is dropped, so the listener sees only an empty StatsDb, the same as for an
      // invalid wallet or an unknown coin.
      ThreadUtil.Companion.runOnMainThread((Function0)(new StatsErrorAction(this.$listener, this.$wallet)));
   }

   @Override
   public void onSuccess(Map<String, Object> resultObjects) {
      Intrinsics.checkNotNullParameter(resultObjects, "resultObjects");
      ThreadUtil.Companion mainThread;
      Function0 action;
      // This is checked before any field of the wallet is read, so an invalid wallet skips all
      // parsing.
      if (!this.$wallet.isValid()) {
         mainThread = ThreadUtil.Companion;
         action = (Function0)(new StatsInvalidWalletAction(this.$listener, this.$wallet));
      } else {
         Object balances = resultObjects.get(this.$balanceUrl);
         Map mapBalances;
         if (balances instanceof HashMap) {
            mapBalances = (HashMap)balances;
         } else {
            mapBalances = null;
         }

         Object coinBalance;
         if (mapBalances == null) {
            coinBalance = null;
         } else {
            // The balance map holds one entry per coin, and only the one under this coin's server
            // code is used.
            coinBalance = mapBalances.get(this.$coinInfo.getServer());
         }

         DalreTixCoinBalance balance;
         if (coinBalance instanceof DalreTixCoinBalance) {
            balance = (DalreTixCoinBalance)coinBalance;
         } else {
            balance = null;
         }

         Double matureValue;
         String matureText;
         // Mature and immature arrive as strings and are parsed to double, then narrowed to float.
         // For example, mature "1.5" with immature absent gives mature 1.5f and immature 0.0f.
         if (balance != null && (matureText = balance.getMature()) != null) {
            matureValue = Double.parseDouble(matureText);
         } else {
            matureValue = null;
         }

         float mature = matureValue == null ? 0.0F : (float)matureValue.doubleValue();
         Double immatureValue;
         String immatureText;
         if (balance != null && (immatureText = balance.getImmature()) != null) {
            immatureValue = Double.parseDouble(immatureText);
         } else {
            immatureValue = null;
         }

         float immature = immatureValue == null ? 0.0F : (float)immatureValue.doubleValue();
         // Each hashrate value may be null on its own, and each missing one becomes 0.0f, as do
         // both when the response itself is absent.
         Object hashrates = resultObjects.get(this.$hashrateUrl);
         DalreTixHashrateResponse response;
         if (hashrates instanceof DalreTixHashrateResponse) {
            response = (DalreTixHashrateResponse)hashrates;
         } else {
            response = null;
         }

         Double hashrate5mValue;
         if (response == null) {
            hashrate5mValue = null;
         } else {
            hashrate5mValue = response.getM5();
         }

         float hashrate5m = hashrate5mValue == null ? 0.0F : (float)hashrate5mValue.doubleValue();
         Double hashrate24hValue;
         if (response == null) {
            hashrate24hValue = null;
         } else {
            hashrate24hValue = response.getH24();
         }

         float hashrate24h = hashrate24hValue == null ? 0.0F : (float)hashrate24hValue.doubleValue();
         RealmList<WorkerDb> workers = new RealmList<>();
         Object workersResult = resultObjects.get(this.$workersUrl);
         DalreTixWorkersResponse responseWorkers = workersResult instanceof DalreTixWorkersResponse ? (DalreTixWorkersResponse)workersResult : null;
         ArrayList<DalreTixWorker> activeWorkers;
         Iterable workerList;
         // If there is no workers result or the worker list is null, activeWorkers stays null,
         // which ends as an empty RealmList rather than an error.
         if (responseWorkers != null && (workerList = responseWorkers.getWorkers()) != null) {
            activeWorkers = new ArrayList<>();
            for (Object item : workerList) {
               DalreTixWorker worker = (DalreTixWorker)item;
               // workers without hashrate are left out
               if (!(worker.getHashrate() == 0.0D)) {
                  activeWorkers.add(worker);
               }
            }
         } else {
            activeWorkers = null;
         }

         List<WorkerDb> workerDbs = null;
         if (activeWorkers != null) {
            Collection<WorkerDb> mappedWorkers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activeWorkers, 10));
            for (DalreTixWorker worker : activeWorkers) {
               // Each worker keeps its name and its hashrate as a float and takes the no-data long
               // for the third field. Its last_online string is parsed and multiplied by 1000, so
               // "1234567890" becomes 1234567890000, the same scale used for payout dates.
               mappedWorkers.add(new WorkerDb(worker.getName(), (float)worker.getHashrate(), StatsDb.Companion.getNoDataLong(), Long.parseLong(worker.getLast_online()) * (long)1000));
            }

            workerDbs = CollectionsKt.toList(mappedWorkers);
         }

         // The RealmList is filled here on the callback thread and handed over whole to the
         // main-thread action.
         workers.addAll(workerDbs == null ? CollectionsKt.<WorkerDb>emptyList() : workerDbs);
         mainThread = ThreadUtil.Companion;
         // All values are computed before posting, so the main-thread action only assembles and
         // delivers the StatsDb.
         action = (Function0)(new StatsSuccessAction(this.$listener, this.$wallet, hashrate5m, hashrate24h, mature, immature, workers));
      }

      mainThread.runOnMainThread(action);
   }
}
