// Stand-in for Realm's runtime (in-memory, for running the app on the JVM).
// No class here implements it: entities check "this instanceof RealmObjectProxy", which stays false.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
