package valbenia.provider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;

import io.realm.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.realm.RealmExtensionsKt;

/**
 * Write callback given to writeToDefaultRealm. It forwards the held TransactionsDb to
 * writeTransactions together with the argument it is invoked with.
 */
final class SaveTransactions extends Lambda implements Function1 {

    private final TransactionsDb transactionsDb;

    SaveTransactions(TransactionsDb transactionsDb) {
        super(1);
        this.transactionsDb = transactionsDb;
    }

    public final void saveTo(z_2 realm) {
        RealmExtensionsKt.writeTransactions(realm, this.transactionsDb, null, 2, null);
    }


    @Override
    public Object invoke(Object realm) {
        // Any argument not of type z_2 makes this cast throw ClassCastException.
        saveTo((z_2) realm);
        return Unit.INSTANCE;
    }
}
