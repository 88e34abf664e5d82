/*
 * Handles the pool-wide "/stats" reply for fetchBalance. On success it parses the JSON with Gson
 * and reports the pool hashrate and network difficulty to the NetworkInfoListener. An invalid
 * wallet, a parse failure or a repeated error instead reports an empty NetworkInfoDb. It also
 * tells the task's ResultCallback, when one is present, whether the attempt completed or failed.
 */
package jaltetro;

import kotlin.jvm.internal.Intrinsics;

import app.coin.NetworkInfoListener;

import callbacks.ResultCallback;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkInterface.ResponseCallback;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.jaltetro.FairHashNetworkStatsResponse;

import com.google.gson.Gson;

import java.util.concurrent.atomic.AtomicInteger;

public final class StatsFetchCallback implements ResponseCallback {
    final WalletDb wallet;
    final NetworkInfoListener listener;
    final ResultCallback<Boolean> callback;
    /**
     * Shared with StatsFetchTask and created fresh in fetchBalance, so the error count is kept per
     * fetch.
     */
    final AtomicInteger failures;

    StatsFetchCallback(WalletDb wallet, NetworkInfoListener listener, ResultCallback<Boolean> callback, AtomicInteger failures) {
        this.wallet = wallet;
        this.listener = listener;
        this.callback = callback;
        this.failures = failures;
    }

    @Override
    public void onError(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
        // from the second failure on, stop and report empty network info
        if (failures.incrementAndGet() >= 2) {
            ResultCallback<Boolean> resultCallback = callback;
            // The task's callback may be null, so every use is guarded.
            if (resultCallback != null) {
                resultCallback.onComplete();
            }
            listener.onNetworkInfo(new NetworkInfoDb(wallet.getProviderId(), wallet.getTypeName()));
            return;
        }
        // On the first error only the task callback learns of it; the listener is not called in
        // this branch.
        ResultCallback<Boolean> resultCallback2 = callback;
        if (resultCallback2 != null) {
            resultCallback2.onError(e);
        }
    }

    @Override
    public void onSuccess(String response) {
        Intrinsics.checkNotNullParameter(response, "s");
        // A Realm object reports invalid once it has been deleted or its Realm closed, so its
        // fields are not read past this check.
        if (!wallet.isValid()) {
            ResultCallback<Boolean> resultCallback = callback;
            if (resultCallback != null) {
                resultCallback.onComplete();
            }
            listener.onNetworkInfo(new NetworkInfoDb(wallet.getProviderId(), wallet.getTypeName()));
            return;
        }
        try {
            // Gson can return null for an empty body, and the chained getters below then throw
            // into the catch.
            FairHashNetworkStatsResponse json = new Gson().fromJson(response, FairHashNetworkStatsResponse.class);
            // Only the pool hashrate and the network difficulty come from the response; the slot
            // between them gets the no-data placeholder.
            listener.onNetworkInfo(new NetworkInfoDb(System.currentTimeMillis(), wallet.getProviderId(), wallet.getTypeName(), json.getPool().getHashrate(), StatsDb.Companion.getNoDataDouble(), json.getNetwork().getDifficulty()));
            ResultCallback<Boolean> resultCallback2 = callback;
            if (resultCallback2 == null) {
                return;
            }
            resultCallback2.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            ResultCallback<Boolean> resultCallback3 = callback;
            if (resultCallback3 != null) {
                resultCallback3.onComplete();
            }
            listener.onNetworkInfo(new NetworkInfoDb(wallet.getProviderId(), wallet.getTypeName()));
        }
    }
}
