/*
 * Zero-argument callback that gives the stats listener a StatsDb built from the wallet alone;
 * PrilezaProvider posts it when the wallet's coin is not in its coin list, so no request is sent.
 */
package prileza;

import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MissingCoinCallback extends Lambda implements Function0 {
    final StatsListener $statsListener;
    final WalletDb $wallet;

    MissingCoinCallback(StatsListener statsListener, WalletDb walletDb) {
        // Arity 0, matching Function0.
        super(0);
        this.$statsListener = statsListener;
        this.$wallet = walletDb;
    }

    public final void deliver() {
        $statsListener.onStats(new StatsDb(this.$wallet));
    }

    @Override
    public Object invoke() {
        this.deliver();
        return Unit.INSTANCE;
    }
}
