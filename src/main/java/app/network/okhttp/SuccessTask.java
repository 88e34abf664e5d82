/*
 * Carries the text of a successful response from handleResponse to ThreadUtil. When invoked, it
 * passes that text unchanged to onSuccess and returns Unit, as Kotlin's no-argument function type
 * requires.
 */
package app.network.okhttp;

import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SuccessTask extends Lambda implements Function0 {
    final NetworkInterface.ResponseCallback callback;
    final String body;

    SuccessTask(NetworkInterface.ResponseCallback callback, String body) {
        super(0);
        this.callback = callback;
        this.body = body;
    }

    public final void deliverSuccess() {
        this.callback.onSuccess(this.body);
    }

    @Override
    public Object invoke() {
        this.deliverSuccess();
        return Unit.INSTANCE;
    }
}
