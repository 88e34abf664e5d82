/*
 * The workers step depends on the balance step. This task reads the balance holder filled by the
 * balance callback and, when it is set, sends the workers request, whose parsed reply goes into
 * the workers holder.
 */
package zenrotec;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import callbacks.ResultCallback;

import tasks.BooleanResultTask;

import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec.ZenrotecBalanceResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec.ZenrotecWorkersResponse;

import java.util.concurrent.atomic.AtomicInteger;

public final class WorkersFetchTask extends BooleanResultTask
{

    final Ref.ObjectRef<ZenrotecBalanceResponse> balance;
    final String url;
    final Ref.ObjectRef<ZenrotecWorkersResponse> workers;
    final AtomicInteger failures;

    WorkersFetchTask(Ref.ObjectRef<ZenrotecBalanceResponse> balance, String url, Ref.ObjectRef<ZenrotecWorkersResponse> workers, AtomicInteger failures)
    {
        this.balance = balance;
        this.url = url;
        this.workers = workers;
        this.failures = failures;
    }

    @Override
    public void executeWithCallback(ResultCallback<Boolean> listener)
    {
        Intrinsics.checkNotNullParameter(listener, "listener");

        // Workers are only requested once the balance has been loaded
        if (this.balance.element == null)
        {
            // Completing at once without a request leaves the workers holder null, so the
            // completion listener emits placeholder stats. This relies on the balance task having
            // run by the time this one executes.
            listener.onComplete();
        }
        else
        {
            NetworkHelper.get(this.url, new WorkersFetchCallback(this.workers, listener, this.failures));
        }

    }

}
