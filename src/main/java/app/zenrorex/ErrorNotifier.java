/*
 * Task run on the main thread when a stats request fails. It still hands the listener a StatsDb,
 * built from the wallet alone, so the listener hears back on failure as well as on success.
 */
package app.zenrorex;

import kotlin.jvm.internal.Lambda;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import app.coin.StatsListener;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class ErrorNotifier extends Lambda implements Function0 {
    final StatsListener statsListener;
    final WalletDb wallet;

    ErrorNotifier(StatsListener statsListener, WalletDb wallet) {
        super(0);
        this.statsListener = statsListener;
        this.wallet = wallet;
    }

    public final void notifyError() {
        statsListener.onStats(new StatsDb(wallet));
    }

    @Override
    public Object invoke() {
        notifyError();
        return Unit.INSTANCE;
    }
}
