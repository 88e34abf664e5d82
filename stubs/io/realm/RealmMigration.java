// Stand-in for Realm's runtime (in-memory, for running the app on the JVM).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
