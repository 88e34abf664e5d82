/*
 * Task scheduled through runOnMainThread that passes the exception from a failed payments batch
 * unchanged to the listener's onError. invoke runs dispatch and returns Unit so it fits Function0.
 */
package provider.flexpool;

import kotlin.jvm.internal.Lambda;

import app.coin.TransactionsListener;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class TransactionsErrorTask extends Lambda implements Function0 {
    final Exception $exception;
    final TransactionsListener $listener;

    TransactionsErrorTask(TransactionsListener transactionsListener, Exception exc) {
        super(0);
        this.$listener = transactionsListener;
        this.$exception = exc;
    }

    public final void dispatch() {
        this.$listener.onError(this.$exception);
    }

    @Override
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }
}
