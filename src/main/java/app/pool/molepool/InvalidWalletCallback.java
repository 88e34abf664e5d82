/*
 * Zero-argument Kotlin function object that, when invoked, gives the stats listener a StatsDb
 * built only from the wallet. MolePoolProvider runs it on the main thread when wallet.isValid() is
 * false, before any request is built or sent.
 */
package app.pool.molepool;

import kotlin.jvm.internal.Lambda;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import app.coin.StatsListener;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class InvalidWalletCallback extends Lambda implements Function0 {
    final StatsListener statsListener;
    final WalletDb wallet;

    InvalidWalletCallback(StatsListener statsListener, WalletDb walletDb) {
        super(0);
        this.statsListener = statsListener;
        this.wallet = walletDb;
    }

    public final void deliverEmptyStats() {
        statsListener.onStats(new StatsDb(wallet));
    }

    @Override
    public Object invoke() {
        deliverEmptyStats();
        return Unit.INSTANCE;
    }
}
