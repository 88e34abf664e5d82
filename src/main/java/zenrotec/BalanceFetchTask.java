/*
 * Requests one balance URL and sends the reply to a BalanceFetchCallback. It passes on the holder
 * that receives the parsed balance and the failure counter used by every callback this task
 * creates.
 */
package zenrotec;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import callbacks.ResultCallback;

import tasks.BooleanResultTask;

import com.selrotor.miningpoolmonitor.data.network.NetworkHelper;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec.ZenrotecBalanceResponse;

import java.util.concurrent.atomic.AtomicInteger;

public final class BalanceFetchTask extends BooleanResultTask
{

    final String url;
    final Ref.ObjectRef<ZenrotecBalanceResponse> balance;
    final AtomicInteger failures;

    BalanceFetchTask(String url, Ref.ObjectRef<ZenrotecBalanceResponse> balance, AtomicInteger failures)
    {
        this.url = url;
        this.balance = balance;
        this.failures = failures;
    }

    @Override
    public void executeWithCallback(ResultCallback<Boolean> listener)
    {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // A new callback is built for each execution, but the counter object stays the same, so
        // failures add up across executions.
        NetworkHelper.get(this.url, new BalanceFetchCallback(this.balance, listener, this.failures));
    }

}
