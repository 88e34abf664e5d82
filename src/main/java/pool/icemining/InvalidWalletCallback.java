/*
 * Zero-argument Kotlin function that hands the listener a StatsDb holding only the wallet;
 * IceminingPoolProvider posts it to the main thread for a wallet that fails its validity check.
 */
package pool.icemining;

import kotlin.jvm.internal.Lambda;

import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class InvalidWalletCallback extends Lambda implements Function0 {
    final StatsListener statsListener;

    final WalletDb wallet;

    InvalidWalletCallback(StatsListener statsListener, WalletDb wallet) {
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
