/*
 * Wraps one GET of the pool stats URL as a BooleanResultTask that ApiClient runs. When executed it
 * receives the client's ResultCallback and bundles it with the wallet, listener and shared failure
 * counter into a StatsFetchCallback, which reports the outcome.
 */
package jaltetro;

import app.coin.NetworkInfoListener;

import callbacks.ResultCallback;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;

import tasks.BooleanResultTask;

import java.util.concurrent.atomic.AtomicInteger;

public final class StatsFetchTask extends BooleanResultTask {
    final String url;
    final WalletDb wallet;
    final NetworkInfoListener listener;
    final AtomicInteger failures;

    StatsFetchTask(String url, WalletDb wallet, NetworkInfoListener listener, AtomicInteger failures) {
        this.url = url;
        this.wallet = wallet;
        this.listener = listener;
        this.failures = failures;
    }

    @Override
    public void executeWithCallback(ResultCallback<Boolean> callback) {
        // NetworkHelper reports to the new callback, which in turn completes or fails the
        // ResultCallback handed in here.
        NetworkHelper.get(url, new StatsFetchCallback(wallet, listener, callback, failures));
    }
}
