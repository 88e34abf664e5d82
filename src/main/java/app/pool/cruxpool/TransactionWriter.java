/*
 * Saves one wallet's converted payments. StatsBuilder passes an instance to writeToDefaultRealm,
 * which invokes it with a Realm, and writeTransaction hands the TransactionsDb to saveTransactions
 * with a null third argument.
 */
package app.pool.cruxpool;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.realm.RealmExtensionsKt;

final class TransactionWriter extends Lambda implements Function1 {
    final TransactionsDb transactionsDb;

    TransactionWriter(TransactionsDb transactionsDb) {
        super(1);
        this.transactionsDb = transactionsDb;
    }

    public final void writeTransaction(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "it");
        RealmExtensionsKt.saveTransactions(realm, transactionsDb, null);
    }

    @Override
    public Object invoke(Object obj) {
        writeTransaction((Realm) obj);
        return Unit.INSTANCE;
    }
}
