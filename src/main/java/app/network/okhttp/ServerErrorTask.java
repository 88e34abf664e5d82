/*
 * Carries a non-2xx response from handleResponse to ThreadUtil. When invoked, it builds a
 * ServerError from the status code and the body text already read, then passes it to onError. The
 * body may be empty if it could not be read.
 */
package app.network.okhttp;

import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;
import com.selrotor.miningpoolmonitor.data.network.ServerError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.Response;

final class ServerErrorTask extends Lambda implements Function0 {
    final NetworkInterface.ResponseCallback callback;
    final Response response;
    final String body;

    ServerErrorTask(
            NetworkInterface.ResponseCallback callback,
            Response response,
            String body
    ) {
        super(0);
        this.callback = callback;
        this.response = response;
        this.body = body;
    }

    public final void deliverServerError() {
        // The code is read from the stored Response after its body was closed; the status line
        // stays available because the body was already consumed.
        this.callback.onError((new ServerError(this.response.code(), this.body)));
    }

    @Override
    public Object invoke() {
        this.deliverServerError();
        return Unit.INSTANCE;
    }
}
