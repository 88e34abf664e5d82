/*
 * Carries a form POST transport failure until ThreadUtil runs it. invoke then passes the stored
 * IOException to the callback's onError and returns Unit, as Kotlin's no-argument function type
 * expects.
 */
package app.network.okhttp;

import com.selrotor.miningpoolmonitor.data.network.NetworkInterface;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PostFormFailureTask extends Lambda implements Function0 {
    final NetworkInterface.ResponseCallback callback;
    final IOException exception;

    PostFormFailureTask(NetworkInterface.ResponseCallback callback, IOException exception) {
        // An arity of 0 marks this as a Kotlin function with no parameters.
        super(0);
        this.callback = callback;
        this.exception = exception;
    }

    public final void deliverFailure() {
        this.callback.onError(this.exception);
    }

    @Override
    public Object invoke() {
        this.deliverFailure();
        return Unit.INSTANCE;
    }
}
