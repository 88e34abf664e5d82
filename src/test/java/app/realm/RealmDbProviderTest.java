package app.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.entity.Stats;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.TestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RealmDbProviderTest {
    private final RealmDbProvider provider = new RealmDbProvider();

    @Before
    public void setUp() {
        TestSupport.initRealm();
    }

    @After
    public void tearDown() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(WalletDb.class);
            r.delete(StatsDb.class);
        });
        realm.close();
    }

    private static WalletDb wallet(String id, String address, String pool) {
        return new WalletDb(id, true, "", address, "", new WalletTypeDb(), pool, System.currentTimeMillis());
    }

    private static StatsDb stats(String walletId, long lastUpdate, float hashrate) {
        return new StatsDb(lastUpdate, walletId, hashrate, hashrate, 0, 0, 10L, lastUpdate, 1f, 0f, new RealmList<>());
    }

    @Test
    public void twoWalletsEachReadTheirLatestStatsBack() {
        Realm realm = Realm.getDefaultInstance();
        RealmExtensionsKt.addWalletIfAbsent(realm, wallet("w1", "addr1", "poolA"));
        RealmExtensionsKt.addWalletIfAbsent(realm, wallet("w2", "addr2", "poolB"));
        RealmExtensionsKt.saveStats(realm, stats("w1", 1000L, 10f));
        RealmExtensionsKt.saveStats(realm, stats("w1", 5000L, 11f));
        RealmExtensionsKt.saveStats(realm, stats("w2", 3000L, 20f));
        realm.close();

        assertEquals(2, provider.getWallets().size());
        Stats first = provider.getStatsByWalletId("w1");
        assertEquals(5000L, first.getLastUpdate());
        assertEquals(11f, first.getHashrate(), 0f);
        Stats second = provider.getStatsByWalletId("w2");
        assertEquals(3000L, second.getLastUpdate());
        assertEquals(20f, second.getHashrate(), 0f);
        assertEquals(2, provider.getStatsByWallet(provider.getWallet("w1")).size());
    }

    @Test
    public void statsSavedThroughAClosedRealmAreStoredAtAFreeTimestamp() {
        Realm realm = Realm.getDefaultInstance();
        RealmExtensionsKt.saveStats(realm, stats("w1", 1000L, 10f));
        realm.close();

        // The closed realm is replaced by a new default one, and the taken timestamp is moved on.
        StatsDb again = stats("w1", 1000L, 12f);
        RealmExtensionsKt.saveStats(realm, again);
        assertEquals(1001L, again.getLastUpdate());
        assertEquals(12f, provider.getStatsByWalletId("w1").getHashrate(), 0f);
        assertNull(provider.getStatsByWalletId("unknown"));
        assertTrue(realm.isClosed());
    }
}
