/*
 * A reusable one-argument function that deletes every ValreVoDb row returned by queryPromotedPools
 * from the realm it is given. clearPromotedPools hands it to writeToRealm, so the deletion runs
 * inside a write transaction.
 */
package app.realm;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.ValreVoDb;

import io.realm.Realm;
import io.realm.RealmResults;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClearPromotedPools extends Lambda implements Function1 {
    public static final ClearPromotedPools INSTANCE = new ClearPromotedPools();

    ClearPromotedPools() {
        super(1);
    }

    public final void invoke(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "it");
        RealmResults<ValreVoDb> promotedPools = RealmExtensionsKt.queryPromotedPools(realm);
        if (promotedPools != null) {
            promotedPools.deleteAllFromRealm();
        }
    }

    @Override
    public Object invoke(Object obj) {
        // The typed overload does the work; this bridge casts the argument and returns Unit to
        // satisfy the Function1 signature.
        invoke((Realm) obj);
        return Unit.INSTANCE;
    }
}
