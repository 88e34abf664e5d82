/*
 * Receives the outcome of the batch request built by ZenrorexProvider.requestBalance and converts
 * a successful response with the provider's toStatsDb. It then posts SuccessNotifier or
 * ErrorNotifier through runOnMainThread, so the listener is called on the main thread.
 */
package app.zenrorex;

import app.coin.StatsListener;
import app.network.RequestBatch;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrorex.ZenrorexDataResponse;

import java.util.Map;

public final class StatsCallback implements RequestBatch.RequestCallback {
    final StatsListener statsListener;
    final WalletDb wallet;
    /**
     * Key under which the batch stores this request's result, so it must be the same url the
     * request was created with.
     */
    final String url;
    final ZenrorexProvider provider;
    final String address;
    final String uniqueId;

    StatsCallback(StatsListener statsListener, WalletDb wallet, String url, ZenrorexProvider provider, String address, String uniqueId) {
        this.statsListener = statsListener;
        this.wallet = wallet;
        this.url = url;
        this.provider = provider;
        this.address = address;
        this.uniqueId = uniqueId;
    }

    @Override
    public void onError(Exception exception) {
        ThreadUtil.Companion.runOnMainThread(new ErrorNotifier(statsListener, wallet));
    }

    @Override
    public void onSuccess(Map<String, Object> resultObjects) {
        // A missing entry is routed through onError, so the listener gets the wallet-only StatsDb
        // instead of nothing.
        Object obj = resultObjects.get(url);
        if (obj == null) {
            onError(new Exception("Can not parse object"));
            return;
        }
        ZenrorexDataResponse response = (ZenrorexDataResponse) obj;
        // Conversion runs before the hand-off, so only the finished StatsDb is passed to the main
        // thread.
        StatsDb stats = provider.toStatsDb(response, address, uniqueId);
        ThreadUtil.Companion.runOnMainThread(new SuccessNotifier(statsListener, stats));
    }
}
