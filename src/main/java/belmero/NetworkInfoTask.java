/*
 * Queued unit of work for fetchBalance. When run with a ResultCallback, it issues a GET to the
 * stats URL and hands the reply to a NetworkInfoCallback carrying the same wallet, listener,
 * result callback and shared failure counter.
 */
package belmero;

import app.coin.NetworkInfoListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import callbacks.ResultCallback;

import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;

import java.util.concurrent.atomic.AtomicInteger;

import tasks.BooleanResultTask;

public final class NetworkInfoTask extends BooleanResultTask {

    private final String url;
    private final WalletDb wallet;
    private final NetworkInfoListener listener;
    /**
     * Shared with the callback and never reset here.
     */
    private final AtomicInteger failureCount;

    NetworkInfoTask(String url, WalletDb wallet, NetworkInfoListener listener, AtomicInteger fetchCalled) {
        this.url = url;
        this.wallet = wallet;
        this.listener = listener;
        this.failureCount = fetchCalled;
    }

    @Override
    public void executeWithCallback(ResultCallback<Boolean> resultCallback) {
        NetworkHelper.get(url, new NetworkInfoCallback(wallet, listener, resultCallback, failureCount));
    }
}
