package com.selrotor.miningpoolmonitor.data.db.realm.migration;

import static io.realm.FieldAttribute.REQUIRED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RealmMigrationsTest {
    // A store of its own, so the default store of the other tests is untouched.
    private static final String NAME = "migrations-test.realm";

    // A version 18 store (the classes and fields steps 18-20 read) opened as Application opens it.
    @Test
    public void version18StoreSplitsAuthPerWalletAndGainsTheNewFields() {
        DynamicRealm old = DynamicRealm.getInstance(new RealmConfiguration.Builder().name(NAME).schemaVersion(18L).build());
        RealmSchema schema = old.getSchema();
        RealmObjectSchema type = schema.createWithPrimaryKeyField("WalletType", "id", String.class).addField("name", String.class);
        schema.createWithPrimaryKeyField("Wallet", "id", String.class).addField("walletType", String.class)
                .addField("poolProviderId", String.class).addRealmObjectField("type", type);
        schema.createWithPrimaryKeyField("Auth", "id", String.class).addField("poolProviderId", String.class)
                .addField("walletName", String.class, REQUIRED).addField("updateTime", long.class)
                .addField("email", String.class, REQUIRED).addField("token", String.class, REQUIRED).addField("status", boolean.class);
        schema.createWithPrimaryKeyField("Price", "id", String.class).addField("price", float.class);
        schema.create("Settings").addField("hashrateDropThreshold", int.class);
        old.beginTransaction();
        wallet(old, "w1", "Bitcoin", "btccom");
        wallet(old, "w2", "Bitcoin", "btccom");
        wallet(old, "w3", "Litecoin", "btccom");
        wallet(old, "w4", "Bitcoin", "kano");
        DynamicRealmObject auth = old.createObject("Auth", "a1");
        auth.setString("poolProviderId", "btccom");
        auth.setString("walletName", "Bitcoin");
        auth.setLong("updateTime", 7L);
        auth.setString("token", "t1");
        auth.setBoolean("status", true);
        old.createObject("Price", "p1").setFloat("price", 2.5f);
        old.createObject("Settings");
        old.commitTransaction();
        old.close();

        long before = System.currentTimeMillis();
        RealmConfiguration app = new RealmConfiguration.Builder().name(NAME).schemaVersion(RealmMigrations.DB_VERSION)
                .migration(new RealmMigrations()).build();
        Realm.getInstance(app).close();
        DynamicRealm realm = DynamicRealm.getInstance(app);
        assertEquals(21L, realm.getVersion());

        // One Auth row per wallet of the same pool and type, each with its own key.
        List<DynamicRealmObject> auths = realm.where("Auth").findAll();
        Set<String> walletIds = new HashSet<>();
        Set<String> ids = new HashSet<>();
        for (DynamicRealmObject row : auths) {
            walletIds.add(row.getString("walletId"));
            ids.add(row.getString("id"));
            assertEquals("t1", row.getString("token"));
            assertEquals(7L, row.getLong("updateTime"));
        }
        assertEquals(Set.of("w1", "w2"), walletIds);
        assertEquals(2, ids.size());

        assertEquals("", realm.where("WalletType").findFirst().getString("paymentOption"));
        DynamicRealmObject price = realm.where("Price").findFirst();
        assertEquals("", price.getString("currency"));
        assertEquals(2.5f, price.getFloat("price"), 0f);
        DynamicRealmObject settings = realm.where("Settings").findFirst();
        assertEquals(15, settings.getInt("hashrateIncreaseThreshold"));
        for (DynamicRealmObject wallet : realm.where("Wallet").findAll()) {
            long created = wallet.getLong("creationTimestamp");
            assertTrue(created >= before && created <= System.currentTimeMillis());
        }
        realm.close();
    }

    // Since step 3 a wallet names its coin through its type link; wallets added since keep an empty walletType.
    private static void wallet(DynamicRealm realm, String id, String typeName, String poolProviderId) {
        DynamicRealmObject type = realm.createObject("WalletType", "type-" + id);
        type.setString("name", typeName);
        DynamicRealmObject wallet = realm.createObject("Wallet", id);
        wallet.setString("walletType", "");
        wallet.set("type", type);
        wallet.setString("poolProviderId", poolProviderId);
    }
}
