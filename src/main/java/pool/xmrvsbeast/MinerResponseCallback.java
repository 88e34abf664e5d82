/*
 * Handles the outcome of the single miner request that XMRvsBeastPoolProvider puts in a batch. On
 * failure, or when the result map has no entry under the request's tag, the listener gets a
 * wallet-only StatsDb on the main thread. On success it reads the worker count and builds
 * placeholder workers. It then hands the response and workers to SaveMinerStatsAction on the main
 * thread, which stores network info and reports the miner stats.
 */
package pool.xmrvsbeast;

import app.coin.CoinInfo;
import app.coin.StatsListener;

import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.xmrvsbeast.XMRvsBeastMinerResponse;

import kotlin.collections.CollectionsKt;

import app.network.RequestBatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MinerResponseCallback implements RequestBatch.RequestCallback {

    MinerResponseCallback(StatsListener statsListener, WalletDb wallet, String responseKey, String address,
            String uniqueId, XMRvsBeastPoolProvider provider, CoinInfo coin) {
        this.statsListener = statsListener;
        this.wallet = wallet;
        this.responseKey = responseKey;
        this.address = address;
        this.uniqueId = uniqueId;
        this.provider = provider;
        this.coin = coin;
    }

    @Override
    public void onError(Exception exception) {
        ThreadUtil.Companion.runOnMainThread(new SaveStatsOnFailureAction(this.statsListener, this.wallet));
    }

    @Override
    public void onSuccess(Map<String, Object> resultObjects) {
        // The key is the request's tag. A missing entry means this request produced no parsed
        // object, so it goes down the same path as a network error.
        if (resultObjects.get(this.responseKey) == null) {
            this.onError(new Exception("Object is not loaded"));
        } else {
            Object loaded = resultObjects.get(this.responseKey);
            XMRvsBeastMinerResponse response;
            // A value of any other type leaves response null. The later steps then fall back to
            // zero workers, an empty list, and zero hashrate and balance.
            if (loaded instanceof XMRvsBeastMinerResponse) {
                response = (XMRvsBeastMinerResponse) loaded;
            } else {
                response = null;
            }

            Double workerCountValue;
            if (response != null) {
                workerCountValue = response.getWorker_count();
            } else {
                workerCountValue = null;
            }

            int workerCount;
            if (workerCountValue == null) {
                workerCount = 0;
            } else {
                // Fractional counts are truncated toward zero, so 2.9 gives 2 workers.
                workerCount = (int) workerCountValue.doubleValue();
            }

            // the pool reports only a worker count, so one entry per worker is built from the miner's totals
            List workers;
            if (workerCount > 0) {
                workers = new ArrayList();
                int index = 0;

                // Every worker gets the whole miner hashrate, not a share of it. With a count of 3
                // and a hashrate of 1200, three workers named "0 - addr", "1 - addr" and "2 -
                // addr" each show 1200.
                for (String addr = this.address; index < workerCount; ++index) {
                    Double minerHashrate;
                    if (response != null) {
                        minerHashrate = response.getMiner_hashrate();
                    } else {
                        minerHashrate = null;
                    }

                    float hashrate;
                    if (minerHashrate == null) {
                        hashrate = 0.0F;
                    } else {
                        hashrate = (float) minerHashrate.doubleValue();
                    }

                    WorkerDb worker = new WorkerDb(index + " - " + addr, null, hashrate, 0L, 0L, 26, null);
                    workers.add(worker);
                }
            } else {
                // A zero or negative count gives an empty list rather than null, which
                // SaveMinerStatsAction can add to its RealmList as is.
                workers = CollectionsKt.emptyList();
            }

            ThreadUtil.Companion.runOnMainThread(new SaveMinerStatsAction(this.uniqueId,
                    response, this.statsListener, this.provider, this.coin, workers));
        }
    }

    private final StatsListener statsListener;
    private final WalletDb wallet;
    private final String responseKey;
    private final String address;
    private final String uniqueId;
    private final XMRvsBeastPoolProvider provider;
    private final CoinInfo coin;
}
