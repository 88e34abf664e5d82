/*
 * Reports a wallet that fails validation: when run, it passes the listener a StatsDb built only
 * from the wallet. requestBalance posts it to the main thread, and invoke, called when that task
 * runs, delegates to reportStats.
 */
package app.pool.cruxpool;

import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InvalidWalletStats extends Lambda implements Function0 {
    final StatsListener statsListener;
    final WalletDb wallet;

    InvalidWalletStats(StatsListener statsListener, WalletDb wallet) {
        super(0);
        this.statsListener = statsListener;
        this.wallet = wallet;
    }

    public final void reportStats() {
        statsListener.onStats(new StatsDb(wallet));
    }

    @Override
    public Object invoke() {
        reportStats();
        return Unit.INSTANCE;
    }
}
