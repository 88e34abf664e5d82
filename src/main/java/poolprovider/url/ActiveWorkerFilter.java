/*
 * Stateless predicate, shared through INSTANCE, that keeps a worker only when its current hashrate
 * is neither zero nor the StatsDb no-data marker. WalletStatsCallback applies it to the workers
 * mapped from the miners.
 */
package poolprovider.url;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ActiveWorkerFilter extends Lambda implements Function1 {
    public static final ActiveWorkerFilter INSTANCE = new ActiveWorkerFilter();

    ActiveWorkerFilter() {
        super(1);
    }

    public final boolean isActive(WorkerDb it) {
        return !(it.getCurrentHashrate() == 0.0F) && !(it.getCurrentHashrate() == StatsDb.Companion.getNoDataFloat());
    }

    @Override
    public Object invoke(Object worker) {
        return isActive((WorkerDb) worker);
    }

}
