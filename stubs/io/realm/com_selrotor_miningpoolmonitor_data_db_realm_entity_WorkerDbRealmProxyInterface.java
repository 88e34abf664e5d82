// Stand-in for Realm's runtime (in-memory, for running the app on the JVM).
// Accessor interface that Realm's annotation processor would generate for WorkerDb.
package io.realm;

public interface com_selrotor_miningpoolmonitor_data_db_realm_entity_WorkerDbRealmProxyInterface {
    String realmGet$algo();
    float realmGet$currentHashrate();
    long realmGet$lastShare();
    String realmGet$name();
    long realmGet$validShares();
    void realmSet$algo(String value);
    void realmSet$currentHashrate(float value);
    void realmSet$lastShare(long value);
    void realmSet$name(String value);
    void realmSet$validShares(long value);
}
