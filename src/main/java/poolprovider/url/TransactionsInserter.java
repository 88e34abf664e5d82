/*
 * Realm write block that wraps a wallet and its parsed payouts in a TransactionsDb and saves it
 * through the saveTransactions extension. StatsSaveTask creates it only for a non-empty list and
 * runs it via writeToDefaultRealm, which supplies the Realm.
 */
package poolprovider.url;

import app.realm.RealmExtensionsKt;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import io.realm.Realm;
import io.realm.RealmList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TransactionsInserter extends Lambda implements Function1 {
    final WalletDb wallet;
    final RealmList<TransactionDb> transactions;

    TransactionsInserter(WalletDb wallet, RealmList<TransactionDb> transactions) {
        super(1);
        this.wallet = wallet;
        this.transactions = transactions;
    }

    public final void addTransactions(Realm it) {
        // A new TransactionsDb is built on each invoke from the stored wallet and list.
        TransactionsDb transactionsDb = new TransactionsDb(this.wallet, this.transactions);
        RealmExtensionsKt.saveTransactions$default(it, transactionsDb, null, 2, null);
    }

    @Override
    public Object invoke(Object realm) {
        this.addTransactions((Realm) realm);
        return Unit.INSTANCE;
    }

}
