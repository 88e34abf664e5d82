/*
 * A queued task that fetches per-worker stats for a wallet, but only once the address-stats
 * request has filled the shared stats holder. Its response goes to WorkerRequestCallback.
 */
package pool.spacepools;

import callbacks.ResultCallback;

import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.spacepools.StatsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.spacepools.WorkerResponse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import tasks.BooleanResultTask;

public final class WorkerRequestTask extends BooleanResultTask {
    /**
     * Read here, never written. It holds the stats task's output and serves only as a gate.
     */
    final ObjectRef<StatsResponse> statsRef;
    final String workerUrl;
    final ObjectRef<WorkerResponse> workerRef;

    WorkerRequestTask(ObjectRef<StatsResponse> statsRef, String workerUrl, ObjectRef<WorkerResponse> workerRef) {
        this.statsRef = statsRef;
        this.workerUrl = workerUrl;
        this.workerRef = workerRef;
    }

    @Override
    public void executeWithCallback(ResultCallback<Boolean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Worker stats are only requested when the address stats arrived.
        if (statsRef.element == null) {
            // Completing without a request keeps the chain moving. workerRef stays null, so the
            // completion listener sends a placeholder.
            listener.onComplete();
        } else {
            NetworkHelper.get(workerUrl, new WorkerRequestCallback(workerRef, listener));
        }
    }
}
