package pool.btccom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.format.CoinRegistry;
import app.format.WalletCoin;
import app.realm.RealmDbProvider;
import app.realm.RealmExtensionsKt;
import app.state.AuthRepository;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.AuthDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.RequestDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.entity.Auth;
import com.sun.net.httpserver.HttpsServer;

import io.realm.Realm;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testing.TestSupport;

/**
 * The providers that ask for credentials: BTC.com pool turns its account and worker answers into
 * stats, and each is registered once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CredentialProvidersTest {
    // Recorded-looking answers of the BTC.com pool API: the account, and two workers of which one
    // is inactive.
    private static final String ACCOUNT_JSON = "{\"err_no\":0,\"data\":{\"user_id\":41,\"user_name\":\"miner41\","
            + "\"address\":\"1BoatSLRHtKNngkdXEeobR76b53LETtpyT\",\"coin_type\":\"BTC\",\"current_puid\":77,"
            + "\"pay_amount_limit\":0.005,\"region_name\":\"Europe\",\"unpaid\":\"150000000\"}}";
    private static final String WORKERS_JSON = "{\"err_no\":0,\"data\":{\"page\":1,\"page_count\":1,\"page_size\":500,"
            + "\"total_count\":2,\"data\":["
            + "{\"worker_id\":\"1\",\"worker_name\":\"rig1\",\"shares_5m\":\"12.5\",\"shares_unit\":\"T\","
            + "\"shares_1d\":\"11\",\"shares_1d_unit\":\"T\",\"status\":\"ACTIVE\",\"last_share_time\":1700000000},"
            + "{\"worker_id\":\"2\",\"worker_name\":\"rig2\",\"shares_5m\":\"0\",\"shares_unit\":\"H\","
            + "\"shares_1d\":\"3\",\"shares_1d_unit\":\"T\",\"status\":\"INACTIVE\",\"last_share_time\":1600000000}]}}";

    private HttpsServer server;
    private final List<String> asked = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.initRealm();
        AuthRepository auths = new AuthRepository(RuntimeEnvironment.getApplication(), new RealmDbProvider());
        auths.saveAuth(new Auth(System.currentTimeMillis(), "a1", "w1", "", "key-41", true));
        Module module = new Module(false, false);
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(AuthRepository.class),
                null, (scope, parameters) -> auths, Kind.Single, CollectionsKt.emptyList(), module.makeOptions(false, false), new Properties(new HashMap<>())));
        GlobalContextExtKt.startKoin(GlobalContext.INSTANCE, app -> {
            app.modules(module);
            return Unit.INSTANCE;
        });

        // pool.api.btc.com is this machine (src/test/resources/hosts), and its certificate is in
        // the test trust store.
        server = TestSupport.httpsServer();
        TestSupport.serve(server, "/v1/", asked, uri -> uri.startsWith("/v1/worker") ? WORKERS_JSON : ACCOUNT_JSON);
    }

    @After
    public void tearDown() {
        server.stop(0);
        GlobalContextExtKt.stopKoin();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(RequestDb.class);
            r.delete(AuthDb.class);
            r.delete(NetworkInfoDb.class);
        });
        realm.close();
    }

    @Test
    public void accountAndWorkersGiveTheStats() throws Exception {
        WalletDb wallet = new WalletDb("w1", true, "", "77", "", new WalletTypeDb("Bitcoin", false, "BTC"),
                "PoolBtcComProvider", System.currentTimeMillis());
        List<StatsDb> delivered = TestSupport.loadStats(new PoolBtcComProvider(), wallet);
        assertEquals(1, delivered.size());
        assertEquals(List.of("/v1/account/info?access_key=key-41&puid=77",
                "/v1/worker?access_key=key-41&puid=77&page_size=500"), asked);
        StatsDb stats = delivered.get(0);
        assertEquals("w1", stats.getWalletId());
        // Only the active worker counts: its 5-minute and 1-day shares scaled by their units.
        assertEquals(1, stats.getWorkers().size());
        assertEquals("rig1", stats.getWorkers().get(0).getName());
        assertEquals(12.5e12f, stats.getHashrate(), 1e6f);
        assertEquals(11e12f, stats.getAverageHashrate(), 1e6f);
        // The unpaid satoshis in BTC.
        assertEquals(1.5f, stats.getBalanceUnpaid(), 0.00001f);
    }

    @Test
    public void payoutTimeIsItsDayAndTimeInTheDeviceZone() throws Exception {
        // A device in Tokyo (UTC+9): the payout of 2023-11-14 at 08:30:00 is that time there.
        server.createContext("/v1/account/earn-history", exchange -> TestSupport.respond(exchange, 200,
                "{\"err_no\":0,\"data\":{\"page\":1,\"page_count\":1,\"page_size\":50,\"total_count\":1,\"list\":["
                + "{\"date\":20231114,\"paid_amount\":\"50000000\",\"payment_time\":\"2023-11-14 08:30:00\",\"payment_tx\":\"tx1\"}]}}"));
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            WalletDb wallet = new WalletDb("w1", true, "", "77", "", new WalletTypeDb("Bitcoin", false, "BTC"),
                    "PoolBtcComProvider", System.currentTimeMillis());
            List<TransactionsDb> delivered = TestSupport.loadTransactions(new PoolBtcComProvider(), wallet);
            TransactionDb payout = delivered.get(0).getTransactions().get(0);
            assertEquals(Instant.parse("2023-11-13T23:30:00Z").toEpochMilli(), payout.getTimestamp());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void kanoStatsStoreThePoolsNetworkInfoAsCurrent() throws Exception {
        // kano.is is this machine too; the same answer stands for the workers and the account.
        server.createContext("/index.php", exchange -> TestSupport.respond(exchange, 200,
                "{\"workername:0\":\"77.rig1\",\"w_hashrate5m:0\":\"2E12\",\"w_shareacc:0\":\"5\",\"w_lastshareacc:0\":\"1\","
                + "\"u_hashrate5m\":\"2E12\",\"u_hashrate1hr\":\"1E12\",\"p_hashrate5m\":\"9E15\",\"currndiff\":\"8E13\"}"));
        WalletDb wallet = new WalletDb("w1", true, "", "77", "", new WalletTypeDb("Bitcoin", false, "BTC"),
                "KanoIsPoolProvider", System.currentTimeMillis());
        assertEquals(2e12f, TestSupport.loadStats(new kano.KanoIsPoolProvider(), wallet).get(0).getHashrate(), 1e6f);
        Realm realm = Realm.getDefaultInstance();
        try {
            NetworkInfoDb info = RealmExtensionsKt.findNetworkInfoForWallet(realm, wallet);
            assertEquals(9e15, info.getPoolHashrate(), 1);
            assertTrue(info.isNotOutdated());
        } finally {
            realm.close();
        }
    }

    @Test
    public void eachProviderIsRegisteredOnce() {
        List<WalletCoin> coins = CoinRegistry.INSTANCE.getCoins();
        for (Class<?> provider : new Class<?>[]{kano.KanoIsPoolProvider.class, PoolBtcComProvider.class}) {
            assertEquals(provider.getName(), 1, coins.stream().filter(coin -> coin.getClass() == provider).count());
        }
    }
}
