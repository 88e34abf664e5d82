/*
 * Zero-argument callback that hands an already built StatsDb to the stats listener;
 * GeneralAndWorkersListener posts it to the main thread once worker and balance data are parsed.
 */
package prileza;

import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StatsReadyCallback extends Lambda implements Function0 {
    final StatsListener $statsListener;
    final StatsDb $stats;

    StatsReadyCallback(StatsListener statsListener, StatsDb statsDb) {
        super(0);
        this.$statsListener = statsListener;
        this.$stats = statsDb;
    }

    public final void deliver() {
        $statsListener.onStats($stats);
    }

    @Override
    public Object invoke() {
        // Runs deliver; the Unit return satisfies Function0.
        this.deliver();
        return Unit.INSTANCE;
    }
}
