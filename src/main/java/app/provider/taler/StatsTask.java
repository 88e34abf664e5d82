/*
 * Adapts one GET of the stats URL to the BooleanResultTask interface. Each execution builds a new
 * StatsCallback that reuses this task's wallet, listener and failure counter.
 */
package app.provider.taler;

import kotlin.jvm.internal.Intrinsics;

import app.coin.StatsListener;

import callbacks.ResultCallback;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;

import java.util.concurrent.atomic.AtomicInteger;

import tasks.BooleanResultTask;

public final class StatsTask extends BooleanResultTask {
    final String url;
    final WalletDb wallet;
    final StatsListener statsListener;
    final AtomicInteger failures;

    StatsTask(String url, WalletDb wallet, StatsListener statsListener, AtomicInteger failures) {
        this.url = url;
        this.wallet = wallet;
        this.statsListener = statsListener;
        this.failures = failures;
    }

    @Override
    public void executeWithCallback(ResultCallback<Boolean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Passing the same failures object on every execution lets StatsCallback stop reporting
        // errors from the second failure on.
        NetworkHelper.get(this.url, new StatsCallback(this.wallet, this.statsListener, listener, this.failures));
    }
}
