/*
 * Main-thread action that wraps the parsed payouts in a TransactionsDb for the wallet and delivers
 * it to the TransactionsListener.
 */
package app.dalretix;

import app.coin.TransactionsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import io.realm.RealmList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TransactionsSuccessAction extends Lambda implements Function0 {
   final TransactionsListener $listener;
   final List<TransactionDb> $transactions;
   final WalletDb $wallet;

   TransactionsSuccessAction(List<? extends TransactionDb> transactions, TransactionsListener listener, WalletDb wallet) {
      super(0);
      this.$transactions = (List<TransactionDb>)transactions;
      this.$listener = listener;
      this.$wallet = wallet;
   }

   @Override
   public Object invoke() {
      this.notifySuccess();
      return Unit.INSTANCE;
   }

   public final void notifySuccess() {
      // The RealmList is created here on the main thread rather than in the callback, and the list
      // built there is copied into it in the same order.
      RealmList transactions = new RealmList();
      transactions.addAll(this.$transactions);
      this.$listener.onTransactions(new TransactionsDb(this.$wallet, transactions));
   }
}
