/*
 * Zero-argument callback that forwards a request exception unchanged to the transactions listener;
 * PaymentsListener.onError posts it to the main thread.
 */
package prileza;

import app.coin.TransactionsListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TransactionsErrorCallback extends Lambda implements Function0 {
    final TransactionsListener $transactionsListener;
    final Exception $error;

    TransactionsErrorCallback(TransactionsListener transactionsListener, Exception exception) {
        super(0);
        this.$transactionsListener = transactionsListener;
        this.$error = exception;
    }

    public final void deliver() {
        // The same exception object the batch reported, with no wrapping.
        $transactionsListener.onError($error);
    }

    @Override
    public Object invoke() {
        this.deliver();
        return Unit.INSTANCE;
    }
}
