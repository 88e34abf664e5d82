/*
 * Handles the HTTP result of a pool stats request and turns it into a NetworkInfoDb for the
 * listener. On success it parses the body with Gson as a CryptonoteNetworkResponse, taking the
 * pool hashrate and the network difficulty and marking reward per block as no data. Errors go
 * through an AtomicInteger shared with the request that created this callback. A first error is
 * passed to the task's callback, while a second completes the task and sends a NetworkInfoDb built
 * from only the provider id and type name.
 */
package pool.herominers;

import callbacks.ResultCallback;

import app.coin.NetworkInfoListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.CryptonoteNetworkResponse;

import com.google.gson.Gson;

import java.util.concurrent.atomic.AtomicInteger;

public final class  NetworkStatsCallback implements NetworkInterface.ResponseCallback {
    final WalletDb wallet;
    final NetworkInfoListener networkInfoListener;
    final ResultCallback < java.lang.Boolean > callback;
    final AtomicInteger errorCounter;

    NetworkStatsCallback(WalletDb wallet, NetworkInfoListener networkInfoListener, ResultCallback < java.lang.Boolean > callback, AtomicInteger errorCounter) {
  this.wallet = wallet;
  this.networkInfoListener = networkInfoListener;
  this.callback = callback;
  this.errorCounter = errorCounter;
 }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        // give up after the second failure, otherwise report the error to the task
        if (errorCounter.incrementAndGet() >= 2) {
            // The field is copied into a local before the null check, and a null callback only
            // skips task notification; the listener is still told.
            ResultCallback<java.lang.Boolean> callback = this.callback;
            if (callback != null) {
                callback.onComplete();
            }
            this.networkInfoListener.onNetworkInfo(new NetworkInfoDb(wallet.getProviderId(), wallet.getTypeName()));
        } else {

            ResultCallback<java.lang.Boolean> callback = this.callback;
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    @Override
    public void onSuccess(String s) {

        // A wallet that is no longer valid gets the same placeholder report as a failed parse, and
        // the response body is never read.
        if (this.wallet.isValid()) {
            try {
                // Any exception in this block falls to the catch below instead of reaching the
                // network layer. That includes malformed JSON and a response lacking the pool or
                // network section.
                CryptonoteNetworkResponse response = new Gson().fromJson(s, CryptonoteNetworkResponse.class);
                double hashRate = response.getPool().getHashrate();
                double rewardPerBlock = StatsDb.Companion.getNoDataDouble();
                double poolDifficulty = response.getNetwork().getDifficulty();

                // Stamped with the device's current time. This path notifies the listener before
                // completing the task, the reverse of the order on the failure paths.
                this.networkInfoListener.onNetworkInfo(new NetworkInfoDb(System.currentTimeMillis(), wallet.getProviderId(), wallet.getTypeName(), hashRate, rewardPerBlock, poolDifficulty));
                ResultCallback<java.lang.Boolean> callback = this.callback;
                if (callback != null) {
                    callback.onComplete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ResultCallback<java.lang.Boolean> callback = this.callback;
                if (callback != null) {
                    callback.onComplete();
                }
                this.networkInfoListener.onNetworkInfo(new NetworkInfoDb(wallet.getProviderId(), wallet.getTypeName()));
            }
        } else {
            ResultCallback<java.lang.Boolean> callback = this.callback;
            if (callback != null) {
                callback.onComplete();
            }
            this.networkInfoListener.onNetworkInfo(new NetworkInfoDb(wallet.getProviderId(), wallet.getTypeName()));
        }
    }
}
