/*
 * Zero-argument callback that, when invoked, gives the stats listener a StatsDb built from the
 * wallet alone; GeneralAndWorkersListener posts it to the main thread after an error or a missing
 * general response.
 */
package prileza;

import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyStatsCallback extends Lambda implements Function0 {
    final StatsListener $statsListener;
    final WalletDb $wallet;

    EmptyStatsCallback(StatsListener $statsListener, WalletDb $wallet) {
        super(0);
        this.$statsListener = $statsListener;
        this.$wallet = $wallet;
    }

    public final void deliver() {
        $statsListener.onStats(new StatsDb(this.$wallet));
    }

    @Override
    public Object invoke() {
        // Runs deliver and returns Unit, the result Function0 callers expect.
        this.deliver();
        return Unit.INSTANCE;
    }
}
