/*
 * Main-thread action that forwards a failed LuckPool payments request's exception to the
 * transactions listener.
 */
package providers.luckpool;

import app.coin.TransactionsListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TransactionsErrorAction extends Lambda implements Function0 {
   final TransactionsListener transactionsListener;
   final Exception exception;

   TransactionsErrorAction(TransactionsListener transactionsListener, Exception exception) {
      super(0);
      this.transactionsListener = transactionsListener;
      this.exception = exception;
   }

   public final void notifyError() {
      this.transactionsListener.onError(this.exception);
   }

   @Override
   public Object invoke() {
      this.notifyError();
      return Unit.INSTANCE;
   }
}
