/*
 * Handles the reply to a balance request: the JSON body is parsed with Gson into the shared holder
 * that StatsCompletionListener reads later, and the task callback is then completed. A shared
 * counter decides how network errors are handled: the first one goes to the callback's onError,
 * and the second and later ones complete the step with the holder left unset.
 */
package zenrotec;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import callbacks.ResultCallback;

import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec.ZenrotecBalanceResponse;

import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.Gson;

public final class BalanceFetchCallback implements NetworkInterface.ResponseCallback
{

    final Ref.ObjectRef<ZenrotecBalanceResponse> balance;
    final ResultCallback<Boolean> callback;
    final AtomicInteger failures;

    BalanceFetchCallback(Ref.ObjectRef<ZenrotecBalanceResponse> balance, ResultCallback<Boolean> callback, AtomicInteger failures)
    {
        this.balance = balance;
        this.callback = callback;
        this.failures = failures;
    }

    @Override
    public void onError(Exception e)
    {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();

        // The counter is shared with the task that created this callback, so errors count across
        // callbacks: the first makes it 1, the second makes it 2 and completes the step.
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
            this.balance.element = new Gson().fromJson(s, ZenrotecBalanceResponse.class);
            this.callback.onComplete();
        }
        catch (Exception e)
        {
            // Gson throws before the assignment, so a malformed body leaves the holder as it was.
            e.printStackTrace();
            this.callback.onComplete();
        }

    }

}
