/*
 * Main-thread action that wraps the parsed LuckPool transactions and their wallet in a
 * TransactionsDb and passes it to the listener. TransactionsFetchCallback queues it after
 * filtering out unparsable entries.
 */
package providers.luckpool;

import app.coin.TransactionsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import io.realm.RealmList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TransactionsSaveAction extends Lambda implements Function0 {
   final WalletDb wallet;
   final RealmList transactions;
   final TransactionsListener transactionsListener;

   TransactionsSaveAction(WalletDb wallet, RealmList transactions, TransactionsListener transactionsListener) {
      super(0);
      this.wallet = wallet;
      this.transactions = transactions;
      this.transactionsListener = transactionsListener;
   }

   public final void notifyTransactions() {
      // The wallet and list are bundled here, on the main thread, rather than in the callback that
      // built the list.
      TransactionsDb transactions = new TransactionsDb(this.wallet, this.transactions);
      this.transactionsListener.onTransactions(transactions);
   }

   @Override
   public Object invoke() {
      this.notifyTransactions();
      return Unit.INSTANCE;
   }
}
