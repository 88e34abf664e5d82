/*
 * Zero-argument callback that reports a transactions failure with a message-less Exception;
 * fetchTransactions posts it to the main thread when the wallet's coin is not in the provider's
 * list.
 */
package prileza;

import app.coin.TransactionsListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoCoinTransactionsCallback extends Lambda implements Function0 {
    final TransactionsListener $transactionsListener;

    NoCoinTransactionsCallback(TransactionsListener transactionsListener) {
        super(0);
        this.$transactionsListener = transactionsListener;
    }

    public final void deliver() {
        $transactionsListener.onError(new Exception());
    }

    @Override
    public Object invoke() {
        this.deliver();
        return Unit.INSTANCE;
    }
}
