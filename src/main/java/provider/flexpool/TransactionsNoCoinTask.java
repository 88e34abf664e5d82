package provider.flexpool;

import al.Lambda;

import app.coin.TransactionsListener;

import ok.Unit;

import zk.Function0;

/**
 * Reports a wallet whose type matches no provider coin as an error with a bare Exception, posted
 * through ThreadUtil.
 */
final class TransactionsNoCoinTask extends Lambda implements Function0 {
    final TransactionsListener $listener;

    TransactionsNoCoinTask(TransactionsListener transactionsListener) {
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
