/*
 * Main-thread task posted by StatsCallback on success. It passes the StatsDb already built from
 * the response to the listener and returns Unit to satisfy Function0.
 */
package app.zenrorex;

import kotlin.jvm.internal.Lambda;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;

import app.coin.StatsListener;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class SuccessNotifier extends Lambda implements Function0 {
    final StatsListener statsListener;
    final StatsDb stats;

    SuccessNotifier(StatsListener statsListener, StatsDb statsDb) {
        super(0);
        this.statsListener = statsListener;
        this.stats = statsDb;
    }


    public final void notifySuccess() {
        statsListener.onStats(stats);
    }

    @Override
    public Object invoke() {
        notifySuccess();
        return Unit.INSTANCE;
    }
}
