// Stand-in for Realm's runtime (in-memory, for running the app on the JVM).
// Accessor interface that Realm's annotation processor would generate for WalletTypeDb.
package io.realm;

public interface com_selrotor_miningpoolmonitor_data_db_realm_entity_WalletTypeDbRealmProxyInterface {
    String realmGet$extLabel();
    String realmGet$id();
    boolean realmGet$isSolo();
    String realmGet$name();
    String realmGet$paymentOption();
    String realmGet$priceTag();
    void realmSet$extLabel(String value);
    void realmSet$id(String value);
    void realmSet$isSolo(boolean value);
    void realmSet$name(String value);
    void realmSet$paymentOption(String value);
    void realmSet$priceTag(String value);
}
