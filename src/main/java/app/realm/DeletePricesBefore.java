/*
 * Deletes every PriceDb row whose LAST_UPDATE is below a cutoff, packaged as a one-argument
 * function that writeToRealm runs with a Realm.
 */
package app.realm;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.PriceDb;

import io.realm.Realm;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

final class DeletePricesBefore extends Lambda implements Function1 {
    final long timestamp;

    DeletePricesBefore(long timestamp) {
        super(1);
        this.timestamp = timestamp;
    }

    public final void execute(Realm it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The lessThan test is strict. With timestamp 1000, a row at 999 is removed and a row at
        // 1000 is kept; if no row matches, nothing is deleted.
        it.where(PriceDb.class)
                .lessThan(PriceDb.LAST_UPDATE, this.timestamp)
                .findAll()
                .deleteAllFromRealm();
    }

    @Override
    public Object invoke(Object p1) {
        this.execute((Realm) p1);
        return Unit.INSTANCE;
    }
}
