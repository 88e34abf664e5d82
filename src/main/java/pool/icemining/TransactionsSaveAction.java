/*
 * One-argument Kotlin function that writeToDefaultRealm calls with a Realm. It copies the wallet's
 * payment records into a RealmList, wraps them in a TransactionsDb for that wallet, and saves them
 * through that Realm.
 */
package pool.icemining;

import kotlin.jvm.internal.Lambda;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import app.realm.RealmExtensionsKt;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

final class TransactionsSaveAction extends Lambda implements Function1 {
    final WalletDb wallet;
    final List transactions;

    TransactionsSaveAction(WalletDb wallet, List transactions) {
        super(1);
        this.wallet = wallet;
        this.transactions = transactions;
    }

    public final void saveTransactions(Realm it) {
        RealmList transactionList = new RealmList();
        transactionList.addAll(transactions);
        RealmExtensionsKt.saveTransactions(it, new TransactionsDb(wallet, transactionList), null);
    }

    @Override
    public Object invoke(Object p1) {
        // Function1 receives its argument as Object, so it is cast to the Realm it is called with.
        saveTransactions((Realm) p1);
        return Unit.INSTANCE;
    }
}
