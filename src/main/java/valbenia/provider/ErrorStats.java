/*
 * Main-thread task that reports a failed account-stats request. It passes the StatsListener a
 * StatsDb built from the wallet alone, with none of the hashrate, balance or worker values that
 * AccountStatsWithWorkers fills. AccountStatsListener posts it from onError.
 */
package valbenia.provider;

import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ErrorStats extends Lambda implements Function0 {


    private final StatsListener listener;
    private final WalletDb wallet;

    ErrorStats(StatsListener statsListener, WalletDb wallet) {
        super(0);
        this.listener = statsListener;
        this.wallet = wallet;
    }

    public final void notifyListener() {
        this.listener.onStats(new StatsDb(wallet));
    }

    @Override
    public Object invoke() {
        this.notifyListener();
        return Unit.INSTANCE;
    }
}
