/*
 * Task that fetchTransactions schedules when no entry in coins matches the wallet. The listener
 * gets onError with a message-less Exception, the same kind the invalid-wallet case sends.
 */
package provider.flexpool;

import kotlin.jvm.internal.Lambda;

import app.coin.TransactionsListener;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class TransactionsNoCoinTask extends Lambda implements Function0 {
    final TransactionsListener $listener;

    TransactionsNoCoinTask(TransactionsListener transactionsListener) {
        super(0);
        this.$listener = transactionsListener;
    }

    public final void dispatch() {
        this.$listener.onError(new Exception());
    }

    @Override
    public Object invoke() {
        dispatch();
        return Unit.INSTANCE;
    }
}
