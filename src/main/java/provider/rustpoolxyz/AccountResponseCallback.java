/*
 * Handles the result of the account request batch. It looks up the decoded response under the
 * request URL, turns the response's workers into WorkerDb rows, and posts the response and workers
 * to BuildAccountStatsCallback through ThreadUtil. When the batch reports an error, or nothing is
 * stored under the URL, it posts ResponseFailureStatsCallback instead, so the listener still gets
 * a StatsDb. The six captured fields are set once in the constructor and only read afterwards.
 */
package provider.rustpoolxyz;

import app.coin.CoinInfo;
import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.rustpoolxyz.RustpoolXyzAccountResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.rustpoolxyz.RustpoolXyzWorker;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.rustpoolxyz.RustpoolXyzZilStats;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.network.RequestBatch;

import app.util.ThreadUtil;

public final class AccountResponseCallback
  implements RequestBatch.RequestCallback {
  final /* synthetic */ StatsListener val$statsListener;

  final /* synthetic */ WalletDb val$wallet;

  final /* synthetic */ String val$url;

  final /* synthetic */ String val$uniqueId;

  final /* synthetic */ CoinInfo val$coin;

  final /* synthetic */ String val$address;

  AccountResponseCallback(StatsListener statsListener,
                          WalletDb walletDb,
                          String string,
                          String string2,
                          CoinInfo coinInfo,
                          String string3) {
    this.val$statsListener = statsListener;
    this.val$wallet = walletDb;
    this.val$url = string;
    this.val$uniqueId = string2;
    this.val$coin = coinInfo;
    this.val$address = string3;
  }

  @Override
  public void onError(Exception exception) {
    Intrinsics.checkNotNullParameter(exception, "exception");
    ThreadUtil.Companion.runOnMainThread(new ResponseFailureStatsCallback(this.val$statsListener,
      this.val$wallet));
  }

  @Override
  public void onSuccess(Map<String, Object> resultObjects) {
    Intrinsics.checkNotNullParameter(resultObjects, "resultObjects");
    // Results are keyed by request URL, so val$url must be the exact string the provider used to
    // build the request; a missing entry is handled as a failed request.
    if (resultObjects.get(this.val$url) == null) {
      this.onError(new Exception("Object is not loaded"));
      return;
    }

    Object response = resultObjects.get(this.val$url);

    // A value of any other type is not treated as an error: it becomes null and flows on as an
    // empty response, giving stats with zero or no-data values.
    final RustpoolXyzAccountResponse rustpoolXyzAccountResponse =
      response instanceof RustpoolXyzAccountResponse ?

        (RustpoolXyzAccountResponse) response : null;

    final RustpoolXyzZilStats zilStats = rustpoolXyzAccountResponse == null ?

      null : rustpoolXyzAccountResponse.getZilStats();

    final Iterable workersAll = zilStats == null ? null : zilStats.getWorkers();

    List workers = null;
    if (workersAll != null) {

      // Initial capacity is the collection's size when workersAll is a Collection, otherwise 10.
      workers = new ArrayList(CollectionsKt.collectionSizeOrDefault(workersAll, 10));

      for (final Object worker : workersAll) {
        final RustpoolXyzWorker rpxWorker = (RustpoolXyzWorker) worker;
        // Each null field gets a default: empty id, zero sent power, zero valid count, and the
        // no-data marker for the last beat. A present last beat is scaled by 1000, so 12 becomes
        // 12000.
        final WorkerDb workerDb = new WorkerDb(

          rpxWorker.getId() == null ?
            "" : rpxWorker.getId(),

          rpxWorker.getPowSent() == null ?
            0.0F : (float) rpxWorker.getPowSent().doubleValue(),

          rpxWorker.getValid() == null ?
            0L : (long) rpxWorker.getValid().doubleValue(),

          rpxWorker.getLastBeat() == null ?
            StatsDb.Companion.getNoDataLong() : (long) (1000 * rpxWorker.getLastBeat())

        );
        workers.add(workerDb);
      }
    }


    // An absent worker list becomes an empty list, so the stats builder always receives a list.
    final List realmWorkers = workers == null ? CollectionsKt.emptyList() : workers;

    ThreadUtil.Companion.runOnMainThread(new BuildAccountStatsCallback(rustpoolXyzAccountResponse,
      this.val$wallet, this.val$uniqueId, this.val$coin, this.val$statsListener, this.val$address,
      realmWorkers));
  }
}
