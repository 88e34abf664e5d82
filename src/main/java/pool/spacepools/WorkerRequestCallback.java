/*
 * Parses the body of the worker-stats request into the shared worker holder, then signals
 * completion so the completion listener can build the final record.
 */
package pool.spacepools;

import callbacks.ResultCallback;

import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.spacepools.WorkerResponse;

import json.JsonParser;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class WorkerRequestCallback implements NetworkInterface.ResponseCallback {
    final ObjectRef<WorkerResponse> workerRef;
    final ResultCallback<Boolean> listener;

    WorkerRequestCallback(ObjectRef<WorkerResponse> workerRef, ResultCallback<Boolean> listener) {
        this.workerRef = workerRef;
        this.listener = listener;
    }

    @Override
    public void onError(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
        // Errors still complete the task. The holder stays null, and the listener reports a
        // placeholder instead of stats.
        listener.onComplete();
    }

    @Override
    public void onSuccess(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        try {
            // The assignment happens before onComplete, so the completion listener can read the
            // worker list.
            workerRef.element = new JsonParser().fromJson(s, WorkerResponse.class);
            listener.onComplete();
        } catch (Exception e) {
            // An unparsable body leaves the holder null, with the same result as a network error.
            e.printStackTrace();
            listener.onComplete();
        }
    }
}
