/*
 * Receives the outcome of the one-request batch sent by SolominingIoPoolProvider and hands the
 * listener a StatsDb. On success it looks up the parsed reply by URL and has the provider convert
 * it. A missing entry goes through onError, which reports a StatsDb built from the wallet alone.
 */
package app.provider.zenrorex;

import app.coin.StatsListener;

import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrorex.ZenrorexDataResponse;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.network.RequestBatch;

/**
 * Delivers each outcome to the listener through ThreadUtil.Companion.runOnMainThread, whether the fetch
 * succeeded or failed.
 */
public final class ZenrorexFetchCallback implements RequestBatch.RequestCallback {
    ZenrorexFetchCallback(StatsListener statsListener, WalletDb wallet, String url, SolominingIoPoolProvider provider, String address, String uniqueId) {
        this.listener = statsListener;
        this.wallet = wallet;
        this.url = url;
        this.provider = provider;
        this.address = address;
        this.uniqueId = uniqueId;
    }
    @Override
    public void onError(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");

        ThreadUtil.Companion.runOnMainThread(() -> {
           this.listener.onStats(new StatsDb(this.wallet));
           return Unit.INSTANCE;
        });
    }
    @Override
    public void onSuccess(Map<String, Object> resultObjects) {
        Intrinsics.checkNotNullParameter(resultObjects, "resultObjects");
        // Results are keyed by request URL, so this must be the same string the parser was created
        // with.
        Object data = resultObjects.get(this.url);

        if (data == null) {
            // A null entry, whether absent or stored as null, counts as a failure, so the listener
            // still gets exactly one call.
            onError(new Exception("Can not parse object"));

            return;
        }

        // The cast relies on the parser's response class having been set to ZenrorexDataResponse.
        final StatsDb stats = this.provider.toStatsDb((ZenrorexDataResponse) data, this.address, this.uniqueId);

        ThreadUtil.Companion.runOnMainThread(() -> {
           this.listener.onStats(stats);
           return Unit.INSTANCE;
        });
    }
    final StatsListener listener;
    final WalletDb wallet;
    final String url;
    final SolominingIoPoolProvider provider;
    final String address;
    final String uniqueId;
}
