/*
 * Holds a TransactionsDb and acts as the Realm block that writeToDefaultRealm runs. invoke
 * receives the open Realm and stores the held payments through RealmExtensionsKt.saveTransactions.
 */
package jaltetro;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.realm.RealmExtensionsKt;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;

import io.realm.Realm;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

final class TransactionsWriter extends Lambda<Unit> implements Function1<Realm, Unit> {
    final TransactionsDb transactions;

    TransactionsWriter(TransactionsDb transactions) {
        // Arity 1 matches the single Realm argument of Function1.
        super(1);
        this.transactions = transactions;
    }

    public final void applyTransactions(Realm it) {
        Intrinsics.checkNotNullParameter(it, "it");
        RealmExtensionsKt.saveTransactions(it, transactions, null);
    }

    @Override
    public Unit invoke(Realm realm) {
        applyTransactions(realm);
        return Unit.INSTANCE;
    }
}
