/*
 * Maps one pool miner entry to a WorkerDb, taking the name from the provider's workerName rule and
 * filling the remaining numeric fields with StatsDb no-data markers.
 */
package poolprovider.url;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.yiimp.YiimpMiner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MinerToWorker extends Lambda<WorkerDb> implements Function1<YiimpMiner, WorkerDb> {
    final YiimpStatsProvider provider;

    MinerToWorker(YiimpStatsProvider provider) {
        super(1);
        this.provider = provider;
    }

    @Override
    public final WorkerDb invoke(YiimpMiner it) {
        Double accepted;
        StatsDb.StatsDbDefaults defaults;
        // A null accepted value becomes 0, so a miner with no accepted figure still maps; the
        // no-data float is cast to long for the last argument.
        return new WorkerDb(this.provider.workerName(it), it.getAlgo(),
                (accepted = it.getAccepted()) == null ? 0.0F : (float) accepted.doubleValue(),
                (defaults = StatsDb.Companion).getNoDataLong(), (long) defaults.getNoDataFloat());
    }

}
