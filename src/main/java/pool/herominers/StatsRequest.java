/*
 * Wraps one GET of a stats URL as a boolean-result task, handing the task's callback to a
 * NetworkStatsCallback that reports to the listener and ends the task.
 */
package pool.herominers;

import callbacks.ResultCallback;

import app.coin.NetworkInfoListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;

import java.util.concurrent.atomic.AtomicInteger;

import tasks.BooleanResultTask;

public final class  StatsRequest extends BooleanResultTask {
    final String url;
    final WalletDb wallet;
    final NetworkInfoListener networkInfoListener;
    final AtomicInteger errorCounter;

    StatsRequest (String url, WalletDb wallet, NetworkInfoListener networkInfoListener, AtomicInteger errorCounter) {
  this.url = url;
  this.wallet = wallet;
  this.networkInfoListener = networkInfoListener;
  this.errorCounter = errorCounter;
 }

    @Override
    public void executeWithCallback (final ResultCallback < java.lang.Boolean > callback) {
        // A new response callback is built on each execution, but it shares the same error
        // counter, so failures from repeated executions add up.
        NetworkHelper.get(url, new NetworkStatsCallback(wallet, networkInfoListener, callback, errorCounter));
    }
}
