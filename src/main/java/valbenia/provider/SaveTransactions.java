/*
 * Realm write callback that saves one TransactionsDb into the Realm it is given.
 * AccountStatsWithWorkers passes it to writeToDefaultRealm, which calls invoke with the Realm.
 * saveTo then delegates to saveTransactions with null as its last argument.
 */
package valbenia.provider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;

import io.realm.Realm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.realm.RealmExtensionsKt;

final class SaveTransactions extends Lambda implements Function1 {

    private final TransactionsDb transactionsDb;

    SaveTransactions(TransactionsDb transactionsDb) {
        super(1);
        this.transactionsDb = transactionsDb;
    }

    public final void saveTo(Realm realm) {
        RealmExtensionsKt.saveTransactions(realm, this.transactionsDb, null);
    }


    @Override
    public Object invoke(Object realm) {
        // Any argument not of type Realm makes this cast throw ClassCastException.
        saveTo((Realm) realm);
        return Unit.INSTANCE;
    }
}
