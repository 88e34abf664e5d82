/*
 * Zero-argument callback that delivers parsed transactions to the listener, wrapped together with
 * their wallet in a TransactionsDb; PaymentsListener posts it to the main thread.
 */
package prileza;

import app.coin.TransactionsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import io.realm.RealmList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TransactionsReadyCallback extends Lambda implements Function0 {
    final List $transactions;
    final TransactionsListener $transactionsListener;
    final WalletDb $wallet;

    TransactionsReadyCallback(List list, TransactionsListener transactionsListener, WalletDb walletDb) {
        super(0);
        this.$transactions = list;
        this.$transactionsListener = transactionsListener;
        this.$wallet = walletDb;
    }

    public final void deliver() {
        // The RealmList is filled here, when the callback runs, and the list passed in is only
        // read, so a read-only empty list works.
        RealmList realmList = new RealmList();
        realmList.addAll($transactions);
        $transactionsListener.onTransactions(new TransactionsDb($wallet, realmList));
    }

    @Override
    public Object invoke() {
        this.deliver();
        return Unit.INSTANCE;
    }
}
