/*
 * Sends stats built from the wallet alone to the StatsListener, as a Function0 that
 * UserResponseCallback posts to the main thread when the address request fails.
 */
package jaltetro;

import kotlin.jvm.internal.Lambda;

import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class WalletStatsFallback extends Lambda<Unit> implements Function0<Unit> {
    final StatsListener listener;
    final WalletDb wallet;

    WalletStatsFallback(StatsListener listener, WalletDb wallet) {
        // Arity 0 matches Function0, since the wallet and listener are captured at construction.
        super(0);
        this.listener = listener;
        this.wallet = wallet;
    }

    public final void publishWalletStats() {
        listener.onStats(new StatsDb(wallet));
    }

    @Override
    public Unit invoke() {
        publishWalletStats();
        return Unit.INSTANCE;
    }
}
