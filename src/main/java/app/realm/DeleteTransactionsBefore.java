/*
 * Deletes TransactionsDb rows whose lastUpdate is strictly less than timestamp, as a function that
 * writeToRealm applies to a Realm.
 */
package app.realm;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;

import io.realm.Realm;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

final class DeleteTransactionsBefore extends Lambda implements Function1 {
    final long timestamp;

    DeleteTransactionsBefore(long timestamp) {
        super(1);
        this.timestamp = timestamp;
    }

    public final void execute(Realm it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The field is named by the literal "lastUpdate", not a constant, so a rename in
        // TransactionsDb shows up only when Realm rejects the query at run time.
        it.where(TransactionsDb.class)
                .lessThan("lastUpdate", this.timestamp)
                .findAll()
                .deleteAllFromRealm();
    }

    @Override
    public Object invoke(Object p1) {
        this.execute((Realm) p1);
        return Unit.INSTANCE;
    }
}
