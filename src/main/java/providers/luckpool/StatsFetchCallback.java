/*
 * Turns the result of the LuckPool stats request into a StatsDb and hands it to the listener on
 * the main thread. On failure it reports stats built from the wallet alone. On success it parses
 * the worker strings into WorkerDb objects and reads the totals from the response. A missing or
 * wrongly typed response yields zero totals and an empty worker list.
 */
package providers.luckpool;

import app.coin.StatsListener;
import app.network.RequestBatch;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp.luckpool.LuckPoolStatsResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StatsFetchCallback implements RequestBatch.RequestCallback {
   final StatsListener statsListener;
   final WalletDb wallet;
   final String url;
   /**
    * The wallet's unique id, captured when the request was sent; it becomes the id of the StatsDb
    * built on success.
    */
   final String uniqueId;

   StatsFetchCallback(StatsListener statsListener, WalletDb wallet, String url, String uniqueId) {
      this.statsListener = statsListener;
      this.wallet = wallet;
      this.url = url;
      this.uniqueId = uniqueId;
   }

   @Override
   public void onError(Exception exception) {
      Intrinsics.checkNotNullParameter(exception, "exception");
      // The exception is not forwarded; the listener receives a StatsDb made from the wallet
      // through StatsSaveAction.
      ThreadUtil.Companion.runOnMainThread(new StatsSaveAction(statsListener, wallet));
   }

   @Override
   public void onSuccess(Map<String, Object> resultObjects) {
      Intrinsics.checkNotNullParameter(resultObjects, "resultObjects");
      // Looks up this request's result by its URL; anything that is not a LuckPoolStatsResponse is
      // treated as null, so all later reads take their defaults.
      Object response = resultObjects.get(url);
      if(!(response instanceof LuckPoolStatsResponse)) {
         response = null;
      }

      LuckPoolStatsResponse luckPoolStatsResponse = (LuckPoolStatsResponse)response;
      List workers = null;
      if(luckPoolStatsResponse != null) {
         Iterable listIterator = luckPoolStatsResponse.getWorkers();
         List returnValue = null;
         if(listIterator != null) {
            // The list is pre-sized to the worker count when the source is a Collection, otherwise
            // to 10.
            Collection c = new ArrayList(CollectionsKt.collectionSizeOrDefault(listIterator, 10));
            Iterator iterator = listIterator.iterator();

            // each worker entry holds colon-separated fields: name, hashrate, shares
            while(iterator.hasNext()) {
               Object item = iterator.next();
               String line = (String)item;
               // Each entry must hold at least three fields, the second and third numeric. For
               // "rig1:1250.5:42.7" the result is name "rig1", hashrate 1250.5 and shares 42,
               // because shares are parsed as a float and truncated to a long.
               List parts = StringsKt.split(line, new String[]{":"}, false, 0);
               String name = (String)parts.get(0);
               float hashrate = Float.parseFloat((String)parts.get(1));
               long shares = (long)Float.parseFloat((String)parts.get(2));
               // Every worker gets the current time, so all workers from one response carry nearly
               // the same timestamp.
               WorkerDb worker = new WorkerDb(name, hashrate, shares, System.currentTimeMillis());
               c.add(worker);
            }

            returnValue = (List)c;
         }

         workers = returnValue;
      }

      List appWorkers = workers;
      // A null response, or one without a workers list, gives an empty list, so the stats action
      // never receives null.
      if(workers == null) {
         appWorkers = CollectionsKt.emptyList();
      }

      // Each total falls back to zero when the response or the field is null. The Double values
      // are narrowed to float, and shares are truncated to long.
      Double d = luckPoolStatsResponse==null? null:luckPoolStatsResponse.getHashrateSols();
      float hashrate = d == null?0.0F:(float)d.doubleValue();
      d = luckPoolStatsResponse==null?null:luckPoolStatsResponse.getAvgHashrateSols();

      float avgHashrate = d== null?0.0F:(float)d.doubleValue();
      d = luckPoolStatsResponse==null?null:luckPoolStatsResponse.getShares();

      long shares = d==null?0L:(long)d.doubleValue();
      d = luckPoolStatsResponse==null?null:luckPoolStatsResponse.getBalance();

      float balance = d==null?0.0F:(float)d.doubleValue();
      d = luckPoolStatsResponse== null?null:luckPoolStatsResponse.getImmature();

      float immature = d==null?0.0F:(float)d.doubleValue();
      // The stats are built inside WorkerStatsSaveAction on the main thread, not here on the
      // callback's thread.
      ThreadUtil.Companion.runOnMainThread(new WorkerStatsSaveAction(uniqueId, hashrate, avgHashrate, shares, balance, immature, statsListener, appWorkers));
   }
}
