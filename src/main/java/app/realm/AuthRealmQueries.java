/*
 * Reads and writes AuthDb records in a Realm that the caller opens and closes. It offers a lookup
 * of the first record whose "id" equals a value, a delete of a record already loaded, and an
 * insert-or-update. Each write is a local one-argument function class that captures the record and
 * is handed to writeToRealm with realm.
 */
package app.realm;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.AuthDb;

import io.realm.Realm;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class AuthRealmQueries {
    public static final AuthDb findAuth(Realm realm, String id) {
        return queryAuthById(realm, id);
    }
    public static final void deleteAuth(Realm realm, AuthDb auth) {
        deleteAuthRecord(realm, auth);
    }
    public static final void saveAuth(Realm realm, AuthDb auth) {
        insertAuthRecord(realm, auth);
    }
    private static final AuthDb queryAuthById(Realm realm, String id) {
        // Gives null when nothing matches; a found record is managed by realm and can be read only
        // while realm stays open.
        return (AuthDb) realm.where(AuthDb.class).equalTo("id", id).findFirst();
    }
    private static final void deleteAuthRecord(Realm realm, final AuthDb db) {

        final class DeleteAuthTx extends Lambda implements Function1 {
            DeleteAuthTx() {
                super(1);
            }

            public final void execute(Realm it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // deleteFromRealm works only on a managed object, which is why deleteAuth in
                // RealmDbProvider first finds db through this same realm.
                db.deleteFromRealm();
            }

            @Override
            public Object invoke(Object p1) {
                // The cast to Realm and the Unit.INSTANCE result let the class satisfy the untyped
                // Function1 contract; any other argument type fails with ClassCastException.
                this.execute((Realm) p1);
                return Unit.INSTANCE;
            }

        }
        RealmExtensionsKt.writeToRealm(realm, new DeleteAuthTx());
    }
    private static final void insertAuthRecord(Realm realm, final AuthDb db) {

        final class InsertAuthTx extends Lambda implements Function1 {
            InsertAuthTx() {
                super(1);
            }

            public final void execute(Realm it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Realm's insertOrUpdate replaces a stored row with the same primary key when the
                // class defines one; otherwise it adds a row.
                it.insertOrUpdate(db);
            }

            @Override
            public Object invoke(Object p1) {
                this.execute((Realm) p1);
                return Unit.INSTANCE;
            }

        }
        RealmExtensionsKt.writeToRealm(realm, new InsertAuthTx());
    }
}
