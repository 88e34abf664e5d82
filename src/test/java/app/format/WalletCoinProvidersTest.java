package app.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.coin.TransactionsListener;
import app.dalreto.TransactionsResponseHandler;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.RequestDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dornetec.DornetecOnlineProvider;

import ellatra.EllaTraPoolProvider;

import quanonor.QuanonorProvider;

import testing.TestSupport;

/**
 * The providers that extend WalletCoin directly: one of them fetches a wallet from a local server,
 * and each is registered once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WalletCoinProvidersTest {
    // A recorded-looking answer of the Quanonor wallet API: two miners, one of them idle.
    private static final String WALLET_JSON = "{\"balance\":0.0123,\"currency\":\"BTC\",\"miners\":["
            + "{\"ID\":\"17\",\"accepted\":120.5,\"algo\":\"sha256\",\"difficulty\":65536,\"password\":\"rig1\",\"rejected\":2,\"subscribe\":1,\"version\":\"cgminer/4.11.1\"},"
            + "{\"ID\":\"18\",\"accepted\":0,\"algo\":\"sha256\",\"difficulty\":65536,\"password\":\"rig2\",\"rejected\":0,\"subscribe\":1,\"version\":\"cgminer/4.11.1\"}],"
            + "\"miners_count\":2,\"payouts\":[{\"amount\":0.005,\"time\":1600000000,\"txid\":\"9f2c41\"}],"
            + "\"total_earned\":0.0173,\"total_paid\":0.005,\"total_unpaid\":0.0123,\"unsold\":0.0004}";

    private HttpServer server;
    private final List<String> asked = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.initRealm();
        // The server stands in as the HTTP proxy, so the provider keeps its own URL.
        server = TestSupport.serve(0, "/", asked, uri -> WALLET_JSON);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(RequestDb.class));
        realm.close();
    }

    @Test
    public void walletStatsComeFromThePoolAnswer() throws Exception {
        WalletDb wallet = new WalletDb("q1", true, "", "1BoatSLRHtKNngkdXEeobR76b53LETtpyT", "",
                new WalletTypeDb("Bitcoin", false, "BTC"), "QuanonorProvider", System.currentTimeMillis());
        List<StatsDb> delivered = TestSupport.loadStats(new QuanonorProvider(), wallet);
        assertEquals(1, delivered.size());
        assertEquals("http://api.quanonor.com/wallet/1BoatSLRHtKNngkdXEeobR76b53LETtpyT", asked.get(0));
        StatsDb stats = delivered.get(0);
        assertEquals("q1", stats.getWalletId());
        // The hashrate is the miners' accepted total; the idle miner is not listed as a worker.
        assertEquals(120.5f, stats.getHashrate(), 0.0001f);
        assertEquals(1, stats.getWorkers().size());
        assertEquals("rig1", stats.getWorkers().get(0).getName());
        assertEquals(0.0123f, stats.getBalanceUnpaid(), 0.00001f);
        assertEquals(0.0004f, stats.getBalanceUnconfirmed(), 0.00001f);
    }

    @Test
    public void ellaTraDashAmountsAreInDuffs() {
        WalletDb wallet = new WalletDb("d1", true, "", "XdAbc", "", new WalletTypeDb("Dash", false, "DASH"), "EllaTraPoolProvider", 0L);
        // 10^8 duffs make one Dash.
        assertEquals(1.5, new EllaTraPoolProvider().convertAmount(150000000.0, wallet), 1e-9);
    }

    @Test
    public void anEmptyPayoutsAnswerIsReportedAsAnError() throws Exception {
        WalletDb wallet = new WalletDb("p1", true, "", "addr1", "", new WalletTypeDb("Bitcoin", false, "BTC"), "DornetecOnlineProvider", 0L);
        List<Exception> errors = new ArrayList<>();
        TransactionsListener listener = new TransactionsListener() {
            @Override
            public void onTransactions(TransactionsDb transactions) {
            }

            @Override
            public void onError(Exception e) {
                errors.add(e);
            }
        };
        // An empty body parses to null, which the batch keeps under the request's URL.
        new TransactionsResponseHandler(listener, "u1", "addr1", wallet).onSuccess(Collections.singletonMap("u1", null));
        new DornetecOnlineProvider.TransactionsCallback(listener, "u2", "addr1", new DornetecOnlineProvider(), wallet).onSuccess(Collections.singletonMap("u2", null));
        TestSupport.waitUntil(() -> errors.size() == 2);
        assertEquals(2, errors.size());
    }

    @Test
    public void eachProviderIsRegisteredOnce() {
        String[] providers = {
                "app.bratanor.BratanorIoPoolProvider", "app.britevex.BriteVexProvider", "app.dalretix.DalreTixProvider",
                "app.dalreto.DalretoProvider", "app.midalix.MidaLixProvider", "app.pool.cruxpool.CruxpoolProvider",
                "app.pool.fairhash.FairHashPoolProvider", "app.pool.molepool.MolePoolProvider",
                "app.pool.ontopool.OntopoolProvider", "app.pool.prohashing.ProhashingPoolProvider",
                "app.pool.topmining.TopminingPoolProvider", "app.provider.comining.CominingIoPoolProvider",
                "app.provider.grimmravepool.GrimmRavepoolProvider", "app.provider.pelvero.PelveroProvider",
                "app.provider.rplant.RplantPoolProvider", "app.provider.taler.TalerPoolProvider",
                "app.ralrorix.RalrorixProvider", "belmero.BelmeRoProvider", "brabenia.provider.BrabeNiaTopProvider",
                "cyvedor.provider.CyvedorPoolProvider", "dornetec.DornetecOnlineProvider", "ellatra.EllaTraPoolProvider",
                "fendevel.FendeVelPoolProvider", "fenralia.FenraliaPoolProvider", "jalnevia.JalneViaPoolProvider",
                "jaltetro.JaltetroPoolProvider", "mivitix.MivitixPoolProvider", "normelor.SunpoolTopProvider",
                "normenex.NormeNexProvider", "obtenia.ObteNiaComPoolProvider", "pool.hashvault.HashVaultPoolProvider",
                "pool.icemining.IceminingPoolProvider", "pool.spacepools.SpacepoolsPoolProvider",
                "pool.unmineable.UnMineablePoolProvider", "pool.xmrvsbeast.XMRvsBeastPoolProvider",
                "pool.zetmining.ZetMiningPoolProvider", "prileza.PrilezaProvider",
                "provider.coinminingpool.CoinMiningPoolProvider", "provider.flexpool.FlexpoolPoolProvider",
                "provider.litecoinpool.LitecoinpoolProvider", "provider.minerpool.MinerPoolOrgProvider",
                "provider.multipool.MultiPoolProvider", "provider.nanopool.NanopoolPoolProvider",
                "provider.pool99miners.Pool99MinersProvider", "provider.ravenminer.RavenminerPoolProvider",
                "provider.rustpoolxyz.RustpoolXyzPoolProvider", "provider.sigmapool.SigmapoolProvider",
                "provider.sparkpool.SparkPoolProvider", "provider.uupool.UupoolCnProvider", "quanonor.QuanonorProvider",
                "solbevia.SolbeViaProvider", "talbeto.TalbeToPoolProvider", "valbenia.provider.WoolypoolyComProvider",
                "welvevia.provider.WelveViaEuProvider", "zenroro.ZenroroPoolProvider", "zenrotec.ZenrotecPoolProvider"};
        List<WalletCoin> coins = CoinRegistry.INSTANCE.getCoins();
        for (String provider : providers) {
            assertEquals(provider, 1, coins.stream().filter(coin -> coin.getClass().getName().equals(provider)).count());
        }
        // The SDK rule appends Prohashing last.
        assertTrue(coins.get(coins.size() - 1).getClass().getName().endsWith("ProhashingPoolProvider"));
    }
}
