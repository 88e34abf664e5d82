/*
 * Handles the result of the single network hashrate request and hands a NetworkInfoDb to the
 * listener through runOnMainThread. A missing response or an invalid wallet goes to onError, which
 * delivers a placeholder built from the wallet's provider id and type name. A response that is
 * present but of another type, or that has no total, still succeeds, carrying the no-data
 * hashrate.
 */
package provider.flexpool;

import kotlin.jvm.internal.Intrinsics;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool.FlexpoolNetworkHashrateResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool.FlexpoolNetworkHashrateResult;

import app.coin.NetworkInfoListener;
import app.util.ThreadUtil;

import java.util.Map;

import app.network.RequestBatch;

public final class NetworkHashrateCallback implements RequestBatch.RequestCallback {
    final NetworkInfoListener listener;
    final WalletDb wallet;
    /**
     * Must equal the URL the request was built with, because it is the only key read from the
     * result map.
     */
    final String url;

    NetworkHashrateCallback(NetworkInfoListener networkInfoListener, WalletDb walletDb, String str) {
        this.listener = networkInfoListener;
        this.wallet = walletDb;
        this.url = str;
    }

    @Override
    public void onError(Exception exc) {
        Intrinsics.checkNotNullParameter((Object) exc, "exception");
        // The exception is dropped, so the listener only sees a record without a hashrate.
        ThreadUtil.Companion.runOnMainThread(new NetworkInfoErrorTask(this.listener, this.wallet));
    }

    @Override
    public void onSuccess(Map<String, Object> map) {
        Intrinsics.checkNotNullParameter((Object) map, "resultObjects");
        FlexpoolNetworkHashrateResponse flexpoolNetworkHashrateResponse = null;
        // The wallet's validity is checked again here, after the response arrives. An invalid
        // wallet is handled like a missing response.
        if (map.get(this.url) != null && this.wallet.isValid()) {
            Object obj = map.get(this.url);
            if (obj instanceof FlexpoolNetworkHashrateResponse) {
                flexpoolNetworkHashrateResponse = (FlexpoolNetworkHashrateResponse) obj;
            }
            Double total = null;
            FlexpoolNetworkHashrateResult result;
            if (!(flexpoolNetworkHashrateResponse == null || (result = flexpoolNetworkHashrateResponse.getResult()) == null)) {
                total = result.getTotal();
            }
            // Example: a result whose total is null gives StatsDb's no-data double instead of 0.
            double d2 = total == null ? StatsDb.Companion.getNoDataDouble() : total.doubleValue();
            ThreadUtil.Companion.runOnMainThread(new NetworkInfoSuccessTask(this.wallet, d2, this.listener));
            return;
        }
        // The message holds the map value, which is null when the response was missing.
        onError(new Exception(Intrinsics.stringPlus("statsResponse: ", map.get(this.url))));
    }
}
