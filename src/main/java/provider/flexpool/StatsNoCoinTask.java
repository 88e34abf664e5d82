/*
 * Task that requestBalance schedules when no entry in coins matches the wallet. The listener gets
 * a StatsDb built from the wallet alone through onStats, and no request is sent.
 */
package provider.flexpool;

import kotlin.jvm.internal.Lambda;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import app.coin.StatsListener;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class StatsNoCoinTask extends Lambda implements Function0 {
    final StatsListener $listener;
    final WalletDb $wallet;

    StatsNoCoinTask(StatsListener statsListener, WalletDb walletDb) {
        super(0);
        this.$listener = statsListener;
        this.$wallet = walletDb;
    }

    public final void deliverStats() {
        this.$listener.onStats(new StatsDb(this.$wallet));
    }

    @Override
    public Object invoke() {
        deliverStats();
        return Unit.INSTANCE;
    }
}
