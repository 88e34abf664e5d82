/*
 * A queued task that issues a GET for a wallet's address stats. StatsRequestCallback handles the
 * response, fills statsRef and completes the task.
 */
package pool.spacepools;

import callbacks.ResultCallback;

import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.spacepools.StatsResponse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import tasks.BooleanResultTask;

public final class StatsRequestTask extends BooleanResultTask {
    final String url;
    final ObjectRef<StatsResponse> statsRef;

    StatsRequestTask(String url, ObjectRef<StatsResponse> statsRef) {
        this.url = url;
        this.statsRef = statsRef;
    }

    @Override
    public void executeWithCallback(ResultCallback<Boolean> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The listener is passed on, so completion is signalled from the response callback rather
        // than here.
        NetworkHelper.get(url, new StatsRequestCallback(statsRef, listener));
    }
}
