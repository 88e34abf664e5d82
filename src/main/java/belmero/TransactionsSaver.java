/*
 * Kotlin one-argument function object that BelmeRoProvider hands to writeToDefaultRealm. invoke
 * casts its argument to Realm, saves the held TransactionsDb through saveTransactions, and returns
 * Unit.
 */
package belmero;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;

import app.realm.RealmExtensionsKt;

import io.realm.Realm;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

final class TransactionsSaver extends Lambda implements Function1 {

    final TransactionsDb transactionsDb;

    TransactionsSaver(TransactionsDb transactionsDb) {
        // Arity 1 matches Function1.
        super(1);
        this.transactionsDb = transactionsDb;
    }

    public final void save(Realm it) {
        Intrinsics.checkNotNullParameter(it, "it");
        RealmExtensionsKt.saveTransactions(it, transactionsDb, null);
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a Realm throws ClassCastException here.
        save((Realm) o);
        return Unit.INSTANCE;
    }

}
