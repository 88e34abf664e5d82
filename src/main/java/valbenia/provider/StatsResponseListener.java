/*
 * Handles the result of a pool stats request for fetchBalance. onSuccess finds the response by the
 * request key, sums the hashrate over the pool's mining modes and posts a NetworkInfoWithHashrate
 * task to the main thread. A missing result, an invalid wallet or a request error posts
 * ErrorNetworkInfo instead, so the listener is only reached through these main-thread tasks.
 */
package valbenia.provider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly.WoolypoolyComNetworkResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly.WoolypoolyMode;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly.WoolypoolyModeAlgoStats;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.woolypooly.WoolypoolyModeDefault;

import app.coin.NetworkInfoListener;
import app.util.ThreadUtil;

import java.util.Map;

import app.network.RequestBatch;

public final class StatsResponseListener
        implements RequestBatch.RequestCallback {

    private final NetworkInfoListener listener;

    /**
     * Result-map key; fetchBalance passes the request URL.
     */
    private final String key;
    private final WalletDb wallet;

    StatsResponseListener(NetworkInfoListener listener, WalletDb wallet, String id) {
        this.listener = listener;
        this.wallet = wallet;
        this.key = id;
    }

    @Override
    public void onError(Exception exception) {
        ThreadUtil.Companion.runOnMainThread(new ErrorNetworkInfo(listener, wallet));
    }

    @Override
    public void onSuccess(Map<String, Object> resultObjects) {
        Object statsResponse = resultObjects.get(key);


        // Validity is checked again on success, so a wallet that is invalid by now gets the error
        // result even when a response was loaded.
        if (statsResponse == null || !wallet.isValid()) {
            this.onError(new Exception("statsResponse" + ": " + statsResponse + " "));
            return;
        }

        // A result of another type leaves response null. modes is then null and the hashrate
        // becomes the no-data marker, but the success task is still posted.
        WoolypoolyComNetworkResponse response = statsResponse instanceof WoolypoolyComNetworkResponse ? (WoolypoolyComNetworkResponse) statsResponse : null;

        Iterable<WoolypoolyMode> modes = response  != null ?  response.getModes() : null;
        double pplnsHashrate = 0;
        if (modes != null) {

            // Pool hashrate is the sum over all mining modes
            for (WoolypoolyMode mode : modes) {

                WoolypoolyModeAlgoStats algoStats = mode.getAlgo_stats();
                WoolypoolyModeDefault modeDefault = algoStats == null ? null : algoStats.getDefault();
                Double hashrate = modeDefault == null ? null : modeDefault.getHashrate();
                // A mode without algo stats, a default entry or a hashrate adds 0. For example,
                // 10.0, null and 2.5 sum to 12.5, and an empty mode list gives 0, not no-data.
                pplnsHashrate += hashrate != null ? hashrate : 0;
            }


        }

        final double hr = modes == null ? StatsDb.Companion.getNoDataDouble() : pplnsHashrate;
        ThreadUtil.Companion.runOnMainThread(new NetworkInfoWithHashrate(wallet, hr, response, listener));
    }
}
