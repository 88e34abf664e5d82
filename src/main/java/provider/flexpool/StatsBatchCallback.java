/*
 * Gathers the balance, workers and stats responses of one batch. It keeps only online workers,
 * converts them to WorkerDb records, finds their latest share time, and schedules StatsBuildTask
 * to assemble the StatsDb. Only the balance response is required. A missing or wrongly typed
 * workers or stats response becomes null, and StatsBuildTask fills in defaults. Failures schedule
 * StatsErrorTask, which reports an empty StatsDb for the wallet instead of the exception.
 */
package provider.flexpool;

import kotlin.jvm.internal.Intrinsics;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool.FlexpoolBalanceResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool.FlexpoolStatsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool.FlexpoolWorkersResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool.FlexpoolWorkersResult;

import app.coin.CoinInfo;
import app.coin.StatsListener;
import app.util.ThreadUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import app.network.RequestBatch;

public final class StatsBatchCallback implements RequestBatch.RequestCallback {
    final CoinInfo coin;
    final StatsListener listener;
    /**
     * These three URLs are the keys into the result map and must match the request URLs exactly.
     */
    final String balanceUrl;
    final WalletDb wallet;
    final String workersUrl;
    final String statsUrl;
    final String uniqueId;

    StatsBatchCallback(StatsListener statsListener, WalletDb walletDb, String str, String str2, String str3, String str4, CoinInfo coinInfo) {
        this.listener = statsListener;
        this.wallet = walletDb;
        this.balanceUrl = str;
        this.workersUrl = str2;
        this.statsUrl = str3;
        this.uniqueId = str4;
        this.coin = coinInfo;
    }

    @Override
    public void onError(Exception exc) {
        Intrinsics.checkNotNullParameter((Object) exc, "exception");
        ThreadUtil.Companion.runOnMainThread(new StatsErrorTask(this.listener, this.wallet));
    }

    @Override
    public void onSuccess(Map<String, Object> map) {
        Intrinsics.checkNotNullParameter((Object) map, "resultObjects");
        // Only the balance key is checked for presence. A missing balance fails the whole update
        // even if workers and stats loaded.
        if (map.get(this.balanceUrl) == null) {
            onError(new Exception("Object is not loaded"));
            return;
        }
        Object obj = null;
        Object obj2 = map.get(this.balanceUrl);
        // A value of any other type becomes null here, and StatsBuildTask then treats the balance
        // as 0.
        FlexpoolBalanceResponse flexpoolBalanceResponse = obj2 instanceof FlexpoolBalanceResponse ? (FlexpoolBalanceResponse) obj2 : null;
        Object obj3 = map.get(this.workersUrl);
        FlexpoolWorkersResponse flexpoolWorkersResponse = obj3 instanceof FlexpoolWorkersResponse ? (FlexpoolWorkersResponse) obj3 : null;
        Object obj4 = map.get(this.statsUrl);
        if (obj4 instanceof FlexpoolStatsResponse) {
            obj = obj4;
        }
        FlexpoolStatsResponse flexpoolStatsResponse2 = (FlexpoolStatsResponse) obj;
        List<WorkerDb> list = null;
        Iterable<FlexpoolWorkersResult> result = flexpoolWorkersResponse == null ? null : flexpoolWorkersResponse.getResult();
        if (result != null) {
            ArrayList<FlexpoolWorkersResult> arrayList = new ArrayList<>();
            // Workers whose online flag is null count as offline and are dropped. Offline workers
            // therefore never reach the record or the last-share maximum.
            for (FlexpoolWorkersResult next : result) {
                Boolean isOnline = next.isOnline();
                if (isOnline != null ? isOnline.booleanValue() : false) {
                    arrayList.add(next);
                }
            }
            // The target list is presized to the filtered count, or 10 if the size is unknown.
            ArrayList<WorkerDb> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            for (FlexpoolWorkersResult flexpoolWorkersResult : arrayList) {
                // Null fields get defaults: name becomes empty, hashrate 0.0f, and valid shares
                // and last seen the no-data long. For example, lastSeen 12.7 becomes 12, stored as
                // 12000.
                String name = flexpoolWorkersResult.getName();
                // lastSeen is truncated to whole seconds before conversion to milliseconds
                arrayList2.add(new WorkerDb(name == null ? "" : name, flexpoolWorkersResult.getCurrentEffectiveHashrate() == null ? 0.0f : (float) flexpoolWorkersResult.getCurrentEffectiveHashrate().doubleValue(), flexpoolWorkersResult.getValidShares() == null ? StatsDb.Companion.getNoDataLong() : flexpoolWorkersResult.getValidShares().longValue(), flexpoolWorkersResult.getLastSeen() == null ? StatsDb.Companion.getNoDataLong() : ((long) flexpoolWorkersResult.getLastSeen().doubleValue()) * 1000));
            }
            list = arrayList2;
        }
        // With no workers result, an empty list is used, so StatsBuildTask always receives a
        // non-null list.
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        List<WorkerDb> list2 = list;
        // Latest share among the online workers, if there is at least one
        Iterator<WorkerDb> it = list2.iterator();
        // If no worker is online, the iterator is empty and StatsBuildTask runs with no-data
        // lastShare.
        if (it.hasNext()) {
            // Linear maximum over lastShare. Shares of 5000, 9000 and 7000 give 9000. A worker
            // whose lastSeen was missing contributes the no-data long and is compared like any
            // other value.
            long lastShare = ((WorkerDb) it.next()).getLastShare();
            while (it.hasNext()) {
                long lastShare2 = ((WorkerDb) it.next()).getLastShare();
                if (lastShare < lastShare2) {
                    lastShare = lastShare2;
                }
            }
            ThreadUtil.Companion.runOnMainThread(new StatsBuildTask(this.uniqueId, flexpoolStatsResponse2, lastShare, flexpoolBalanceResponse, this.coin, this.listener, list2));
            return;
        }
        ThreadUtil.Companion.runOnMainThread(new StatsBuildTask(this.uniqueId, flexpoolStatsResponse2, StatsDb.Companion.getNoDataLong(), flexpoolBalanceResponse, this.coin, this.listener, list2));
    }
}
