package provider.flexpool;

import al.Lambda;

import app.coin.TransactionsListener;

import ok.Unit;

import zk.Function0;

/**
 * Reports an invalid wallet as a transactions error with a bare Exception, posted through
 * ThreadUtil.
 */
final class TransactionsWalletInvalidTask extends Lambda implements Function0 {
    final TransactionsListener $listener;

    TransactionsWalletInvalidTask(TransactionsListener transactionsListener) {
        this.$listener = transactionsListener;
        super(0);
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
