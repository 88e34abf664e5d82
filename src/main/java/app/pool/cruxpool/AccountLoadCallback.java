/*
 * Turns the result of one batched Cruxpool account request into stats for a wallet.
 * CruxpoolProvider.requestBalance creates it with the request URL, and RequestBatch calls
 * onSuccess or onError. Both paths end by posting work to the main thread: either LoadFailedStats,
 * or a StatsBuilder that stores payments and reports the stats. In onSuccess the response yields
 * hashrates, the online workers and their summed shares, while CruxpoolProvider.toTransactions
 * converts its payments.
 */
package app.pool.cruxpool;

import app.coin.CoinInfo;
import app.coin.StatsListener;

import app.network.RequestBatch;

import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cruxpool.CruxpoolAccountResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cruxpool.CruxpoolWorker;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class AccountLoadCallback implements RequestBatch.RequestCallback {
    final StatsListener statsListener;
    final WalletDb wallet;
    /**
     * Key under which the batch result for this request is looked up; it must equal the URL the
     * request was built with.
     */
    final String url;
    final CruxpoolProvider provider;
    final String address;
    final CoinInfo coin;

    AccountLoadCallback(StatsListener statsListener, WalletDb wallet, String url, CruxpoolProvider provider, String address, CoinInfo coin) {
        this.statsListener = statsListener;
        this.wallet = wallet;
        this.url = url;
        this.provider = provider;
        this.address = address;
        this.coin = coin;
    }

    @Override
    public void onError(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        ThreadUtil.Companion.runOnMainThread(new LoadFailedStats(this.statsListener, this.wallet));
    }

    @Override
    public void onSuccess(Map<String, Object> resultObjects) {
        Float currentHashrateValue;
        Intrinsics.checkNotNullParameter(resultObjects, "resultObjects");
        // No entry for this URL counts as a failed load and goes through onError, so the listener
        // still receives a stats object.
        if (resultObjects.get(this.url) == null) {
            onError(new Exception("Object is not loaded"));
            return;
        }
        Object obj = resultObjects.get(this.url);
        // A result of any other type leaves the response null, and processing goes on with
        // defaults: 0 realtime hashrate, the no-data current hashrate, no workers, no payments and
        // a no-data share count.
        CruxpoolAccountResponse cruxpoolAccountResponse = null;
        if (obj instanceof CruxpoolAccountResponse) {
            cruxpoolAccountResponse = (CruxpoolAccountResponse) obj;
        }
        Ref.LongRef shareCounter = new Ref.LongRef();
        Double realTimeHashrate = cruxpoolAccountResponse == null ? null : cruxpoolAccountResponse.getRealTimeHashrate();
        // A missing realtime hashrate becomes 0.0f, whereas a missing current hashrate below
        // becomes the no-data float.
        float realTime = realTimeHashrate != null ? (float) realTimeHashrate.doubleValue() : 0.0f;
        Double currentHashrate;
        if (cruxpoolAccountResponse != null && (currentHashrate = cruxpoolAccountResponse.getCurrentHashrate()) != null) {
            currentHashrateValue = Float.valueOf((float) currentHashrate.doubleValue());
        } else {
            currentHashrateValue = null;
        }
        float current = currentHashrateValue != null ? currentHashrateValue.floatValue() : StatsDb.Companion.getNoDataFloat();
        Map<String, CruxpoolWorker> workers = cruxpoolAccountResponse == null ? null : cruxpoolAccountResponse.getWorkers();
        List<WorkerDb> modelWorkers = null;
        if (workers != null) {
            // keep only workers that are not reported offline
            Map<String, CruxpoolWorker> result = new LinkedHashMap<>();
            for (Map.Entry<String, CruxpoolWorker> entry : workers.entrySet()) {
                Boolean offline = ((CruxpoolWorker) entry.getValue()).getOffline();
                // A null offline flag counts as offline, so only workers explicitly marked not
                // offline are kept.
                boolean online = offline == null ? false : !offline.booleanValue();
                if (online) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
            Collection workersList = new ArrayList(result.size());
            for (Map.Entry<String, CruxpoolWorker> entry2 : result.entrySet()) {
                Double shares2 = ((CruxpoolWorker) entry2.getValue()).getShares2();
                // Each worker's share count is truncated before summing, e.g. 3.7 and 2.9 give 3 +
                // 2 = 5.
                shareCounter.element = shareCounter.element + (shares2 == null ? 0L : (long) shares2.doubleValue());
                Double hr = ((CruxpoolWorker) entry2.getValue()).getHr();
                Double workerShares = ((CruxpoolWorker) entry2.getValue()).getShares2();
                Long shares = workerShares == null ? null : Long.valueOf((long) workerShares.doubleValue());
                Double lastBeat = ((CruxpoolWorker) entry2.getValue()).getLastBeat();
                Long lastBeatTime = lastBeat == null ? null : Long.valueOf((long) lastBeat.doubleValue());
                // A missing hashrate maps to 0.0f, and missing shares or last beat map to the
                // no-data long.
                workersList.add(new WorkerDb((String) entry2.getKey(),
                        hr == null ? 0.0f : (float) hr.doubleValue(),
                        shares == null ? StatsDb.Companion.getNoDataLong() : shares.longValue(),
                        lastBeatTime == null ? StatsDb.Companion.getNoDataLong() : lastBeatTime.longValue()));
            }
            modelWorkers = (List) workersList;
        }
        List modelWorkers2 = modelWorkers == null ? CollectionsKt.emptyList() : modelWorkers;
        // A total of 0, including the case with no online workers, is reported as no data rather
        // than as zero shares.
        if (shareCounter.element == 0L) {
            shareCounter.element = StatsDb.Companion.getNoDataLong();
        }
        // A divisor of 1 keeps payment amounts as the API returns them.
        RealmList<TransactionDb> transactions = this.provider.toTransactions(cruxpoolAccountResponse, this.address, 1L);
        // The share counter is passed as its holder and read when StatsBuilder runs on the main
        // thread; nothing here changes it after this point.
        ThreadUtil.Companion.runOnMainThread(new StatsBuilder(this.wallet, transactions, cruxpoolAccountResponse, this.coin, realTime, current, shareCounter, this.statsListener, modelWorkers2));
    }
}
