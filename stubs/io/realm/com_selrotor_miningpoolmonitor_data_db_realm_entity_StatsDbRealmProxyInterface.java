// Stand-in for Realm's runtime (in-memory, for running the app on the JVM).
// Accessor interface that Realm's annotation processor would generate for StatsDb.
package io.realm;

@SuppressWarnings("rawtypes")
public interface com_selrotor_miningpoolmonitor_data_db_realm_entity_StatsDbRealmProxyInterface {
    float realmGet$averageHashrate();
    RealmList realmGet$balanceExtended();
    float realmGet$balanceUnconfirmed();
    float realmGet$balanceUnpaid();
    int realmGet$blocksFoundDay();
    int realmGet$blocksFoundMonth();
    float realmGet$hashrate();
    long realmGet$lastShare();
    long realmGet$lastUpdate();
    long realmGet$shares();
    String realmGet$walletId();
    RealmList realmGet$workers();
    void realmSet$averageHashrate(float value);
    void realmSet$balanceExtended(RealmList value);
    void realmSet$balanceUnconfirmed(float value);
    void realmSet$balanceUnpaid(float value);
    void realmSet$blocksFoundDay(int value);
    void realmSet$blocksFoundMonth(int value);
    void realmSet$hashrate(float value);
    void realmSet$lastShare(long value);
    void realmSet$lastUpdate(long value);
    void realmSet$shares(long value);
    void realmSet$walletId(String value);
    void realmSet$workers(RealmList value);
}
