// Stand-in for Realm's runtime (in-memory, for running the app on the JVM).
// Accessor interface that Realm's annotation processor would generate for TransactionsDb.
package io.realm;

@SuppressWarnings("rawtypes")
public interface com_selrotor_miningpoolmonitor_data_db_realm_entity_TransactionsDbRealmProxyInterface {
    long realmGet$lastUpdate();
    RealmList realmGet$transactions();
    String realmGet$walletId();
    void realmSet$lastUpdate(long value);
    void realmSet$transactions(RealmList value);
    void realmSet$walletId(String value);
}
