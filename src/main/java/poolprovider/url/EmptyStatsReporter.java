/*
 * Reports a placeholder StatsDb built from the wallet alone to the listener. WalletStatsCallback
 * posts it to the main thread whenever a request fails or its result can't be used.
 */
package poolprovider.url;

import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyStatsReporter extends Lambda implements Function0 {
    final StatsListener listener;
    final WalletDb wallet;

    EmptyStatsReporter(StatsListener listener, WalletDb wallet) {
        super(0);
        this.listener = listener;
        this.wallet = wallet;
    }

    public final void reportEmptyStats() {
        // Used on failure so that the listener still gets a result.
        this.listener.onStats(new StatsDb(this.wallet));
    }

    @Override
    public Object invoke() {
        this.reportEmptyStats();
        return Unit.INSTANCE;
    }

}
