/*
 * Queued unit of work for requestBalance. When run, it GETs the account URL and passes the reply
 * to a StatsCallback with the same wallet, provider and listener, plus the runner's result
 * callback.
 */
package belmero;

import app.coin.StatsListener;

import callbacks.ResultCallback;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;

import tasks.BooleanResultTask;

public final class StatsTask extends BooleanResultTask {

    private final String url;
    private final WalletDb wallet;
    /**
     * Passed on so the callback can reach the unit divisor and transaction storage.
     */
    private final BelmeRoProvider provider;
    private final StatsListener statsListener;

    StatsTask(String url, WalletDb wallet, BelmeRoProvider provider, StatsListener statsListener) {
        this.url = url;
        this.wallet = wallet;
        this.provider = provider;
        this.statsListener = statsListener;
    }

    @Override
    public void executeWithCallback(ResultCallback<Boolean> resultCallback) {
        NetworkHelper.get(url, new StatsCallback(wallet, provider, statsListener, resultCallback));

    }
}
