package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.format.CoinRegistry;
import app.format.WalletCoin;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import provider.altpool.AltpoolProvider;

import testing.TestSupport;

// The providers on PoolProvider and CryptonoteProvider.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PoolProvidersTest {
    private static final String ACCOUNT = "{\"currentHashrate\":250000000,\"hashrate\":240000000,\"roundShares\":12,"
            + "\"stats\":{\"balance\":2500000000,\"immature\":500000000,\"blocksFound\":3,\"lastShare\":1700000000},"
            + "\"payments\":[{\"amount\":1000000000,\"timestamp\":1690000000,\"tx\":\"0xt1\"}],"
            + "\"workers\":{\"rig1\":{\"hr\":150000000,\"hr2\":140000000,\"shares\":7,\"lastBeat\":1700000000},"
            + "\"rig2\":{\"hr\":100000000,\"hr2\":100000000,\"shares\":5,\"lastBeat\":1700000000},"
            + "\"old\":{\"hr\":0,\"hr2\":0,\"shares\":0,\"lastBeat\":1600000000}}}";

    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        TestSupport.initRealm();
        server = TestSupport.serve(0, "/api/accounts/0xabc", null, uri -> ACCOUNT);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void accountAnswerGivesHashrateWorkersAndBalance() throws Exception {
        AltpoolProvider provider = new AltpoolProvider() {
            @Override
            public String getBaseUrl(WalletTypeDb type) {
                return base;
            }
        };
        WalletDb wallet = new WalletDb("w1", true, "", "0xabc", "", new WalletTypeDb("Ethereum", false, "ETH"), "AltPool", 0L);
        List<StatsDb> delivered = new ArrayList<>();
        provider.requestBalance(wallet, new app.coin.StatsListener() {
            @Override
            public void onStats(StatsDb stats) {
                delivered.add(stats);
            }

            @Override
            public void onError(Exception exception) {
            }
        });

        TestSupport.waitUntil(() -> !delivered.isEmpty());
        assertEquals(1, delivered.size());
        StatsDb stats = delivered.get(0);
        assertEquals("w1", stats.getWalletId());
        assertEquals(2.5e8f, stats.getHashrate(), 1f);
        // The worker without hashrate is left out.
        assertEquals(2, stats.getWorkers().size());
        // Amounts come in 1e-9 units.
        assertEquals(2.5f, stats.getBalanceUnpaid(), 1e-6f);
        assertEquals(0.5f, stats.getBalanceUnconfirmed(), 1e-6f);
    }

    @Test
    public void coinTablesScaleBalancesByTheCoinsAtomicUnits() {
        // Equilibria counts in 10^-4 and Monero in 10^-12 of a coin.
        WalletDb equilibria = new WalletDb("xeq", true, "", "TRaddr", "", new WalletTypeDb("Equilibria", false, "XEQ"), "AllaviaXyzPoolProvider", 0L);
        assertEquals(10000L, new allavia.AllaviaXyzProvider().getUnits(equilibria));
        WalletDb monero = new WalletDb("xmr", true, "", "4addr", "", new WalletTypeDb("Monero", false, "XMR"), "CryptoPoolSpaceProvider", 0L);
        assertEquals(1e12, new app.pool.cryptopool.CryptoPoolProvider().getHashScale(monero), 0);
    }

    @Test
    public void registryHoldsEachProviderOnce() {
        List<Class<? extends WalletCoin>> group = Arrays.asList(
                app.pool.arhash.ArhashProvider.class, app.pool.dbix.DbixPoolProvider.class,
                app.pool.etcget.EtcGetNetPoolProvider.class, app.pool.etcturk.EtcTurkPoolProvider.class,
                app.pool.europool.EuropoolProvider.class, app.pool.gonsmine.GonsminePoolProvider.class,
                app.pool.hydnora.HydnoraPoolProvider.class, app.pool.masterpro.HoraMasterProProvider.class,
                app.pool.moac.MoacPoolProvider.class, app.pool.solopool.SoloPoolProvider.class,
                app.pool.twominers.TwoMinersPoolProvider.class, app.pool.upool.UpoolPoolProvider.class,
                app.pool.webchain.WebchainPoolProvider.class, app.provider.cryptodig.CryptodigRuProvider.class,
                app.provider.epool.EpoolIoPoolProvider.class, app.provider.etchvpps.EtcHvppsPoolProvider.class,
                app.provider.spool.SPoolProvider.class, app.provider.ubiqpool.UbiqpoolPoolProvider.class,
                app.provider.zenmine.ZenminePoolProvider.class, app.zalrafen.ZalrafenProvider.class,
                brarino.BrarinoProvider.class, galnoro.GalnoRoProvider.class,
                pool.ellaism.EllaismPoolProvider.class, pool.farmine.FarminePoolProvider.class,
                pool.frostypool.FrostyPoolComProvider.class, pool.provider.maxhash.MaxHashPoolProvider.class,
                pool.sandpool.SandpoolPoolProvider.class, pools.dgpool.DgpoolRuProvider.class,
                AltpoolProvider.class, provider.bitcoiin.BitcoiinPoolDragonminingProvider.class,
                provider.etherdig.EtherdigProvider.class, provider.etherdig.EtherdigRuProvider.class,
                provider.gonspool.GonspoolProvider.class, provider.onestpool.OneStPoolOrgProvider.class,
                provider.pirl.CryptopoolsInfoProvider.class, provider.wattpool.WattpoolProvider.class,
                allavia.AllaviaXyzProvider.class, app.pool.bytecoin.BytecoinPoolProvider.class,
                app.pool.cryptonote.CryptonoteClubPoolProvider.class, app.pool.easyhash.EasyhashProProvider.class,
                app.pool.minercountry.MinerCountryComPoolProvider.class, app.pool.minexmr.MinexmrPoolProvider.class,
                app.pool.optimusblue.OptimusblueProvider.class, app.pool.ryo.RyoPoolProvider.class,
                app.pool.swap.SwapPoolProvider.class, app.pool.xmrschool.XmrSchoolProvider.class,
                app.pools.Crypto9CoinProvider.class, app.provider.arqma.ArqmaPoolProvider.class,
                app.provider.blockfoundry.BlockFoundryPoolProvider.class,
                app.provider.electronero.ElectroneroPoolProvider.class,
                app.provider.electronero.ElectroneroPulsePoolProvider.class,
                app.provider.pool1cash2.Pool1Cash2Provider.class, app.provider.uspool.UspoolProvider.class,
                app.solrolor.SolroLorIOProvider.class, app.welririx.WelririxProvider.class,
                lornevio.LorneVioProvider.class, lorralio.LorraLioProvider.class, mimefen.MimeFenProvider.class,
                pool.herominers.HerominersPoolProvider.class, pool.upxpool.UpxpoolComProvider.class,
                pools.bittube.MiningBittubeappComProvider.class, provider.cash2pool.Cash2PoolProvider.class,
                provider.minexcash.MinexcashProvider.class, provider.miningpoolfun.MiningPoolFunProvider.class,
                provider.soloblox.SoloBloxProvider.class, torvelio.TorveLioPoolsProvider.class);
        assertEquals(66, group.size());
        for (Class<? extends WalletCoin> type : group) {
            long count = CoinRegistry.INSTANCE.getCoins().stream().filter(coin -> coin.getClass() == type).count();
            assertTrue(type.getName() + " registered " + count + " times", count == 1);
        }
    }
}
