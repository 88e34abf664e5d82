/*
 * Parses the body of the address-stats request into the shared stats holder, then tells the task
 * chain to go on.
 */
package pool.spacepools;

import callbacks.ResultCallback;

import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.spacepools.StatsResponse;

import json.JsonParser;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class StatsRequestCallback implements NetworkInterface.ResponseCallback {
    final ObjectRef<StatsResponse> statsRef;
    final ResultCallback<Boolean> listener;

    StatsRequestCallback(ObjectRef<StatsResponse> statsRef, ResultCallback<Boolean> listener) {
        this.statsRef = statsRef;
        this.listener = listener;
    }

    @Override
    public void onError(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
        // Errors still complete the task. The holder stays null, so the worker request is skipped
        // and a placeholder is reported.
        listener.onComplete();
    }

    @Override
    public void onSuccess(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        try {
            // The assignment happens before onComplete, so the next task sees the parsed stats.
            statsRef.element = new JsonParser().fromJson(s, StatsResponse.class);
            listener.onComplete();
        } catch (Exception e) {
            // A body that fails to parse leaves the holder null, with the same effect as a network
            // error.
            e.printStackTrace();
            listener.onComplete();
        }
    }
}
