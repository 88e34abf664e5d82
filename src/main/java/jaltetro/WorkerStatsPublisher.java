/*
 * Carries the computed totals and workers into a single StatsDb for the StatsListener.
 * UserResponseCallback posts it to the main thread through ThreadUtil, so onStats is called there
 * with a timestamp taken at that moment.
 */
package jaltetro;

import kotlin.jvm.internal.Lambda;

import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;

import io.realm.RealmList;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class WorkerStatsPublisher extends Lambda<Unit> implements Function0<Unit> {
    final StatsListener listener;
    final String walletId;
    final double hashrate;
    final long hashes;
    final long lastShare;
    final float balance;
    /**
     * The same RealmList built in UserResponseCallback, passed along as is.
     */
    final RealmList<WorkerDb> workers;

    WorkerStatsPublisher(StatsListener listener, String walletId, double hashrate, long hashes, long lastShare, float balance, RealmList<WorkerDb> workers) {
        super(0);
        this.listener = listener;
        this.walletId = walletId;
        this.hashrate = hashrate;
        this.hashes = hashes;
        this.lastShare = lastShare;
        this.balance = balance;
        this.workers = workers;
    }

    public final void publishWorkerStats() {
        // Hashrate is narrowed to float here; the fields this pool does not supply are filled with
        // StatsDb's default float and int placeholders.
        listener.onStats(new StatsDb(System.currentTimeMillis(), walletId, (float) hashrate, StatsDb.defaultFloat(), StatsDb.defaultInt(), StatsDb.defaultInt(), hashes, lastShare, balance, StatsDb.defaultFloat(), workers));
    }

    @Override
    public Unit invoke() {
        publishWorkerStats();
        return Unit.INSTANCE;
    }
}
