/*
 * Handles the reply to the workers request: the JSON is parsed with Gson into the shared workers
 * holder that StatsCompletionListener reads later, and the task callback is completed. Through the
 * shared counter, the first network error goes to the callback's onError, and later ones complete
 * the step with the holder unset.
 */
package zenrotec;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import callbacks.ResultCallback;

import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec.ZenrotecWorkersResponse;

import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.Gson;

public final class WorkersFetchCallback implements NetworkInterface.ResponseCallback
{

    final Ref.ObjectRef<ZenrotecWorkersResponse> workers;
    final ResultCallback<Boolean> callback;
    final AtomicInteger failures;

    WorkersFetchCallback(Ref.ObjectRef<ZenrotecWorkersResponse> workers, ResultCallback<Boolean> callback, AtomicInteger failures)
    {
        this.workers = workers;
        this.callback = callback;
        this.failures = failures;
    }

    @Override
    public void onError(Exception e)
    {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();

        // This counter is separate from the balance request's counter; the provider creates both
        // side by side.
        if (this.failures.incrementAndGet() >= 2)
        {
            this.callback.onComplete();
        }
        else
        {
            this.callback.onError(e);
        }

    }

    @Override
    public void onSuccess(String s)
    {
        Intrinsics.checkNotNullParameter(s, "s");

        try
        {
            this.workers.element = new Gson().fromJson(s, ZenrotecWorkersResponse.class);
            this.callback.onComplete();
        }
        catch (Exception e)
        {
            // A malformed body leaves the holder as it was, so the stats come out as a
            // placeholder.
            e.printStackTrace();
            this.callback.onComplete();
        }

    }

}
