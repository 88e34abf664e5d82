/*
 * Realm write step that stores a wallet's transactions. The one-argument invoke casts its
 * parameter to Realm, wraps the transaction list in a RealmList inside a TransactionsDb for the
 * wallet, and passes that to RealmExtensionsKt.saveTransactions. StatsBuildTask passes it to
 * writeToDefaultRealm before building stats.
 */
package app.pool.molepool;

import kotlin.jvm.internal.Lambda;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

import kotlin.Unit;

import app.realm.RealmExtensionsKt;

import kotlin.jvm.functions.Function1;

final class SaveTransactionsTask extends Lambda implements Function1 {
    final WalletDb wallet;
    final List<TransactionDb> transactions;

    SaveTransactionsTask(WalletDb walletDb, List<? extends TransactionDb> list) {
        super(1);
        this.wallet = walletDb;
        this.transactions = (List<TransactionDb>) list;
    }

    public final void saveTransactions(Realm realm) {
        WalletDb walletDb = wallet;
        RealmList<TransactionDb> realmList = new RealmList<>();
        // Copies the list into a new RealmList because TransactionsDb takes a RealmList; an empty
        // list still produces a save call.
        realmList.addAll(transactions);
        Unit unit = Unit.INSTANCE;
        RealmExtensionsKt.saveTransactions(realm, new TransactionsDb(walletDb, realmList), null);
    }

    @Override
    public Object invoke(Object obj) {
        saveTransactions((Realm) obj);
        return Unit.INSTANCE;
    }
}
