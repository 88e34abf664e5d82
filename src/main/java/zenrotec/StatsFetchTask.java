/*
 * Requests the network statistics URL and sends the reply to a StatsFetchCallback. That callback
 * pairs the client's result callback with the listener for this wallet's network info.
 */
package zenrotec;

import callbacks.ResultCallback;

import tasks.BooleanResultTask;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import app.coin.NetworkInfoListener;

import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;

import java.util.concurrent.atomic.AtomicInteger;

public final class StatsFetchTask extends BooleanResultTask
{

    final String url;
    final WalletDb wallet;
    final NetworkInfoListener listener;
    final ZenrotecPoolProvider provider;
    final AtomicInteger failures;

    StatsFetchTask(String url, WalletDb wallet, NetworkInfoListener listener, ZenrotecPoolProvider provider, AtomicInteger failures)
    {
        this.url = url;
        this.wallet = wallet;
        this.listener = listener;
        this.provider = provider;
        this.failures = failures;
    }

    @Override
    public void executeWithCallback(ResultCallback<Boolean> listener)
    {
        // StatsFetchCallback tolerates a null result callback. The failure counter object is
        // reused by every callback this task creates, so errors add up across executions.
        NetworkHelper.get(this.url, new StatsFetchCallback(this.wallet, listener, this.listener, this.provider, this.failures));
    }

}
