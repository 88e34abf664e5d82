/*
 * Supplies a StatsListener that discards both stats and errors; the two-argument
 * updateWalletStatus passes it.
 */
package app.realm;

import kotlin.jvm.internal.Intrinsics;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;

import app.coin.StatsListener;

/* Listener that ignores both results and errors. */
public final class EmptyStatsCallback implements StatsListener {
    /**
     * Package-private, so only app.realm code can create one.
     */
    EmptyStatsCallback() {}

    @Override
    public void onError(Exception e) {
        // The null check still runs, so a null argument fails even though the value is otherwise
        // ignored.
        Intrinsics.checkNotNullParameter(e, "e");
    }

    @Override
    public void onStats(StatsDb statsDb) {
        Intrinsics.checkNotNullParameter(statsDb, "statsDb");
    }
}
