/*
 * Main-thread action that passes a transactions batch failure, or the callback's missing-payouts
 * error, to the listener unchanged.
 */
package app.dalretix;

import app.coin.TransactionsListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TransactionsErrorAction extends Lambda implements Function0 {
   final TransactionsListener $listener;
   final Exception $exception;

   TransactionsErrorAction(TransactionsListener listener, Exception exception) {
      super(0);
      this.$listener = listener;
      this.$exception = exception;
   }

   @Override
   public Object invoke() {
      this.notifyError();
      return Unit.INSTANCE;
   }

   public final void notifyError() {
      // The original exception object is delivered, so callers see its own type and message.
      this.$listener.onError(this.$exception);
   }
}
