package app.stats;

import static org.junit.Assert.assertEquals;

import app.format.CoinRegistry;
import app.format.WalletCoin;
import app.poolstats.PerformancePoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pool.xmrvsbeast.XMRvsBeastPoolProvider;

import poolprovider.url.YiimpStatsProvider;

import testing.TestSupport;

/**
 * The providers on the other bases: a Yiimp pool's wallet answer turned into stats, an XMRvsBeast
 * wallet's load, and the registry holding each provider once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OtherProvidersTest {
    // A Yiimp walletEx answer; "unsold" is empty, as some Yiimp pools send it.
    private static final String WALLET_EX = "{\"currency\":\"RVN\",\"unsold\": ,\"balance\":1.25,\"unpaid\":2.5,"
            + "\"paid24h\":0.0,\"total\":2.5,\"miners\":["
            + "{\"version\":\"ccminer/2.3\",\"password\":\"c=RVN\",\"ID\":\"rig1\",\"algo\":\"kawpow\",\"difficulty\":0.5,\"subscribe\":1,\"accepted\":1500000.0,\"rejected\":0},"
            + "{\"version\":\"t-rex\",\"password\":\"c=RVN\",\"ID\":\"\",\"algo\":\"kawpow\",\"difficulty\":0.5,\"subscribe\":1,\"accepted\":2000000.0,\"rejected\":0},"
            + "{\"version\":\"ccminer/2.3\",\"password\":\"c=RVN\",\"ID\":\"idle\",\"algo\":\"kawpow\",\"difficulty\":0.5,\"subscribe\":1,\"accepted\":0.0,\"rejected\":0}],"
            + "\"payouts\":[{\"amount\":\"0.75\",\"time\":\"1600000000\",\"tx\":\"abc\"}]}";

    private static final String[] PROVIDERS = {
            "app.pool.aikapool.AikaPoolProvider", "app.pool.aionmine.AionmineProvider", "app.pool.api.EmcdPoolProvider",
            "app.pool.bcmonster.BcmonsterPoolProvider", "app.pool.clopool.ClopoolOrgProvider",
            "app.pool.coinblockers.CoinBlockersPoolProvider", "app.pool.coinmine.CoinminePoolProvider",
            "app.pool.cpupool.CpuPoolComProvider", "app.pool.cryptopool.CryptoPoolProvider",
            "app.pool.cryptopool2.CryptopoolAtProvider", "app.pool.ethermine.EtherminePoolProvider",
            "app.pool.feathercoin.FeathercoinPoolProvider", "app.pool.ginasis.GinasisMiningPoolProvider",
            "app.pool.hub.MiningPoolHubProvider", "app.pool.intrepid.IntrepidPoolProvider",
            "app.pool.moneroocean.MoneroOceanProvider", "app.pool.noncepool.NoncePoolProvider",
            "app.pool.nutucoin.NutucoinPoolProvider", "app.pool.piratesolo.PirateSoloProvider",
            "app.pool.poolovich.PoolovichProPoolProvider", "app.pool.veco.VecoPoolProvider", "app.pool.vippool.VippoolProvider",
            "app.pool.welririx.WelririxNetProvider", "app.provider.bitpool.BitPoolRoProvider",
            "app.provider.callisto.CallistopoolPoolProvider", "app.provider.dapool.XdDapoolMeProvider",
            "app.provider.energi.EnergiPoolProvider", "app.provider.gethash.GethashPoolProvider",
            "app.provider.grinmint.GrinMintEuPoolProvider", "app.provider.grinmint.GrinMintPoolProvider",
            "app.provider.grinmint.GrinMintUsPoolProvider", "app.provider.luckyaltcoin.LuckyaltcoinProvider",
            "app.provider.nicepool.NicepoolOrgPoolProvider", "app.provider.pommhash.PomMHashPoolProvider",
            "app.provider.semipool.SemipoolPoolProvider", "app.provider.zenrorex.SolominingIoPoolProvider",
            "app.provider.zero.ZeroPoolProvider", "app.zenrorex.ZenrorexProvider", "pool.c3pool.C3poolComProvider",
            "pool.coinminerz.CoinminerzPoolProvider", "pool.energi.EnergiPoolProvider", "pool.equihash.EquihashPoolProvider",
            "pool.equipool.Equipool1dsUsProvider", "pool.fomo.FomominersComPoolProvider", "pool.forgetop.ForgetopPoolProvider",
            "pool.nosuch.NoSuchPoolProvider", "pool.pickaxe.PickaxePoolProvider", "pool.pigeoncoin.PigeoncoinOrgPoolProvider",
            "pool.poolmin.PoolminComPoolProvider", "pool.provider.aionpool.AionpoolTechPoolProvider",
            "pool.provider.blockfoundry.MultipoolBlockfoundryPoolProvider", "pool.provider.poolbux.PoolBuxPoolProvider",
            "pools.deeponion.DeepOnionCommunityPoolProvider", "pools.solodgb256.SoloDgb256OnlinePoolProvider",
            "provider.altpool.BtcPrivateAltpoolProvider", "provider.altpool.BtgAltpoolProvider",
            "provider.altpool.CloAltpoolProvider", "provider.bohemianpool.BohemianPoolProvider",
            "provider.c0banpool.C0banpoolProvider", "provider.goscx.GosCxProvider", "provider.lethean.LetheanPoolProvider",
            "provider.smartcash.SmartCashAsiaProvider", "provider.smartcash.SmartCashEuProvider",
            "provider.smartcash.SmartCashUsProvider", "provider.solrolor.SolroLorProvider", "provider.suprnova.SuprnovaProvider",
            "provider.yiimp.YiimpProvider", "providers.blockmasters.BlockMastersPoolProvider",
            "providers.luckpool.LuckPoolProvider", "providers.persianmine.PersianmineComPoolProvider",
            "providers.sinovate.SinovatePoolProvider"
    };

    private HttpServer server;
    private String base;
    private final List<String> asked = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.initRealm();
        server = TestSupport.serve(0, "/", asked, uri -> WALLET_EX);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void yiimpWalletAnswerBecomesStats() throws Exception {
        // A Yiimp pool whose API host is the local server, as the pools of this base set theirs.
        YiimpStatsProvider provider = new YiimpStatsProvider(base, base, true) {
            @Override
            public Pool getPool() {
                return new Pool("Local Yiimp", base);
            }

            @Override
            public String getCoinId() {
                return "LocalYiimpPoolProvider";
            }
        };
        WalletDb wallet = new WalletDb("yiimp-wallet", true, "", "RAddr1", "", new WalletTypeDb("Ravencoin", false, "RVN"), "LocalYiimpPoolProvider", 0L);
        List<StatsDb> stats = TestSupport.loadStats(provider, wallet);
        assertEquals(1, stats.size());
        assertEquals("/api/walletEx?address=RAddr1", asked.get(0));
        StatsDb result = stats.get(0);
        assertEquals("yiimp-wallet", result.getWalletId());
        // The hashrate is the miners' accepted rates summed; unpaid goes before balance, and the
        // empty unsold is read as 0.
        assertEquals(3500000f, result.getHashrate(), 0f);
        assertEquals(2.5f, result.getBalanceUnpaid(), 0f);
        assertEquals(0f, result.getBalanceUnconfirmed(), 0f);
        // The idle miner is left out; a miner without an ID is named by its version.
        List<WorkerDb> workers = result.getWorkers();
        assertEquals(2, workers.size());
        assertEquals("rig1", workers.get(0).getName());
        assertEquals(1500000f, workers.get(0).getCurrentHashrate(), 0f);
        assertEquals("t-rex", workers.get(1).getName());
    }

    @Test
    public void xmrvsbeastWalletLoadsItsStats() throws Exception {
        // xmrvsbeast.com is this machine (src/test/resources/hosts); the pool takes the address as
        // the "wa" cookie.
        HttpsServer pool = TestSupport.httpsServer();
        List<String> cookies = new ArrayList<>();
        pool.createContext("/stats", exchange -> {
            cookies.add(exchange.getRequestHeaders().getFirst("Cookie"));
            TestSupport.respond(exchange, 200, "{\"miner_hashrate\":5200.0,\"miner_balance\":0.0125,\"worker_count\":2.0}");
        });
        pool.start();
        try {
            WalletCoin provider = CoinRegistry.INSTANCE.getCoins().stream().filter(coin -> coin instanceof XMRvsBeastPoolProvider).findFirst().get();
            WalletDb wallet = new WalletDb("xmr-wallet", true, "", "4XmrAddr", "", provider.getWalletTypes().get(0), "XMRvsBeastPoolProvider", 0L);
            List<StatsDb> stats = TestSupport.loadStats(provider, wallet);
            assertEquals(Arrays.asList("wa=4XmrAddr"), cookies);
            assertEquals(5200f, stats.get(0).getHashrate(), 0f);
            assertEquals(0.0125f, stats.get(0).getBalanceUnpaid(), 0f);
            assertEquals(2, stats.get(0).getWorkers().size());
        } finally {
            pool.stop(0);
        }
    }

    @Test
    public void performancePoolPaymentTimesAreReadInUtc() throws Exception {
        // A payments page as the pool sends it, its times in UTC; the device is three hours east.
        HttpServer pool = TestSupport.serve(0, "/", null, uri -> "[{\"address\":\"ZAddr1\",\"addressInfoLink\":\"\",\"amount\":1.5,"
                + "\"coin\":\"ZER\",\"created\":\"2021-01-01T00:00:00.123Z\",\"transactionConfirmationData\":\"tx1\",\"transactionInfoLink\":\"\"}]");
        String poolBase = "http://127.0.0.1:" + pool.getAddress().getPort();
        TimeZone deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"));
        try {
            PerformancePoolProvider provider = new PerformancePoolProvider() {
                @Override
                public String getBaseUrl(WalletDb wallet) {
                    return poolBase;
                }

                @Override
                public String getPoolName(WalletDb wallet) {
                    return "zero";
                }

                @Override
                public List<WalletTypeDb> getWalletTypes() {
                    return Arrays.asList(new WalletTypeDb("Zero", false, "ZER"));
                }

                @Override
                public Pool getPool() {
                    return new Pool("Local Performance Pool", poolBase);
                }

                @Override
                public String getCoinId() {
                    return "LocalPerformancePoolProvider";
                }

                @Override
                public String getWalletAddress(WalletDb wallet) {
                    return poolBase;
                }
            };
            WalletDb wallet = new WalletDb("zero-wallet", true, "", "ZAddr1", "", new WalletTypeDb("Zero", false, "ZER"), "LocalPerformancePoolProvider", 0L);
            List<TransactionsDb> delivered = TestSupport.loadTransactions(provider, wallet);
            // 2021-01-01T00:00:00 UTC, whatever the device's zone.
            assertEquals(1609459200000L, delivered.get(0).getTransactions().get(0).getTimestamp());
        } finally {
            TimeZone.setDefault(deviceZone);
            pool.stop(0);
        }
    }

    @Test
    public void registryHoldsEachProviderOnce() throws Exception {
        List<WalletCoin> coins = CoinRegistry.INSTANCE.getCoins();
        for (String name : PROVIDERS) {
            Class<?> type = Class.forName(name);
            assertEquals(name, 1, coins.stream().filter(coin -> coin.getClass() == type).count());
        }
    }
}
