/*
 * Zero-argument Kotlin function that, when invoked, hands the listener a StatsDb built from the
 * wallet alone; WalletResponseListener posts it to the main thread when the wallet request fails.
 */
package pool.icemining;

import kotlin.jvm.internal.Lambda;

import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class ErrorStatsCallback extends Lambda implements Function0 {
    final StatsListener statsListener;

    final WalletDb wallet;

    ErrorStatsCallback(StatsListener statsListener, WalletDb wallet) {
        super(0);
        this.statsListener = statsListener;
        this.wallet = wallet;
    }

    public final void emitStats() {
        statsListener.onStats(new StatsDb(wallet));
    }

    @Override
    public Object invoke() {
        emitStats();
        // Function0 must return an object, so Unit stands in for no result.
        return Unit.INSTANCE;
    }
}
