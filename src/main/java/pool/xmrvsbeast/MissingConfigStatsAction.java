/*
 * Deferred no-argument action that gives the listener a StatsDb built from the wallet alone.
 * XMRvsBeastPoolProvider runs it on the main thread when no configured coin matches the wallet, so
 * the call ends with a result and no request is made.
 */
package pool.xmrvsbeast;

import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MissingConfigStatsAction extends Lambda implements Function0 {

    MissingConfigStatsAction(StatsListener statsListener, WalletDb wallet) {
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
