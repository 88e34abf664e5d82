/*
 * Reports a 2xx response whose body could not be read. handleResponse queues this task through
 * ThreadUtil, and invoke turns it into a ServerError passed to onError.
 */
package app.network.okhttp;

import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.network.ServerError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

final class UnknownErrorTask extends Lambda implements Function0 {
    final NetworkInterface.ResponseCallback callback;
    final Response response;

    UnknownErrorTask(NetworkInterface.ResponseCallback callback, Response response) {
        super(0);
        this.callback = callback;
        this.response = response;
    }

    public final void deliverUnknownError() {
        // The success status code is kept, but the fixed message UNKNOWN stands in for the body,
        // so a 200 yields ServerError(200, UNKNOWN).
        this.callback.onError((new ServerError(this.response.code(), "UNKNOWN")));
    }

    @Override
    public Object invoke() {
        this.deliverUnknownError();
        return Unit.INSTANCE;
    }
}
