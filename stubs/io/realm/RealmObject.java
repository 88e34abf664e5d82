// Stand-in for Realm's runtime (in-memory, for running the app on the JVM).
// A stored ("managed") object is the instance itself; it remembers its Store so it can delete itself.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient Store realmStore;
    transient boolean realmDeleted;

    Object realmTable() {
        return getClass();
    }

    /** False once the object was deleted (or replaced by another with the same primary key). */
    public final boolean isValid() {
        return !realmDeleted;
    }

    public final boolean isManaged() {
        return realmStore != null || realmDeleted;
    }

    public final void deleteFromRealm() {
        Store store = realmStore;
        if (store == null) {
            if (realmDeleted) {
                throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted?");
            }
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.checkWrite();
        store.remove(this);
    }
}
