/*
 * Sets one wallet record's active flag inside a write function given to writeToRealm, capturing
 * the record and the new value.
 */
package app.realm;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import io.realm.Realm;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

final class SetWalletActiveTx extends Lambda implements Function1 {
    final WalletDb db;
    final boolean active;

    SetWalletActiveTx(WalletDb db, boolean active) {
        super(1);
        this.db = db;
        this.active = active;
    }

    public final void execute(Realm it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // db must be a managed object of the Realm this runs with, which setWalletActive ensures
        // by finding it through that realm.
        this.db.setActive(this.active);
    }

    @Override
    public Object invoke(Object p1) {
        this.execute((Realm) p1);
        return Unit.INSTANCE;
    }
}
