/*
 * Deferred no-argument action that gives the listener a StatsDb built from the wallet alone.
 * XMRvsBeastPoolProvider queues it on the main thread when a wallet fails its validity check, so
 * the listener still gets a result though no request is sent.
 */
package pool.xmrvsbeast;

import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InvalidWalletStatsAction extends Lambda implements Function0 {

    InvalidWalletStatsAction(StatsListener statsListener, WalletDb wallet) {
        super(0);
        this.statsListener = statsListener;
        this.wallet = wallet;
    }

    @Override
    public Object invoke() {
        this.publishStats();
        return Unit.INSTANCE;
    }

    public final void publishStats() {
        this.statsListener.onStats(new StatsDb(this.wallet));
    }

    private final StatsListener statsListener;
    private final WalletDb wallet;
}
