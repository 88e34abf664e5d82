package app.format;

import app.auth.BinancePoolProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import pelvero.PelveroNewProvider;
import provider.minexcash.MinexcashProvider;


/**
 * This is the single process-wide list of every WalletCoin, built once when the class initializes.
 */
public final class CoinRegistry {

    @NotNull
    public static final CoinRegistry INSTANCE = new CoinRegistry();

    @NotNull
    private static final ArrayList<WalletCoin> coins;

    static {
        // Every provider is constructed eagerly here, in this order. The order is the iteration
        // order of getCoins, and it decides which entry findById returns when two share a coin id.
        // Construction stays cheap because WalletCoin defers its Analytics lookup until getService
        // is called. A provider constructor that throws here fails class initialization, which
        // leaves CoinRegistry unusable for the rest of the process.
        // The tree's concrete providers, each once, in the order getCoins gives them. Providers
        // join this list as they come into the build.
        ArrayList<WalletCoin> arrayList = CollectionsKt.arrayListOf(
                // Providers on the other bases
                new app.pool.aikapool.AikaPoolProvider(),
                new app.pool.aionmine.AionmineProvider(),
                new app.pool.api.EmcdPoolProvider(),
                new app.pool.bcmonster.BcmonsterPoolProvider(),
                new app.pool.clopool.ClopoolOrgProvider(),
                new app.pool.coinblockers.CoinBlockersPoolProvider(),
                new app.pool.coinmine.CoinminePoolProvider(),
                new app.pool.cpupool.CpuPoolComProvider(),
                new app.pool.cryptopool.CryptoPoolProvider(),
                new app.pool.cryptopool2.CryptopoolAtProvider(),
                new app.pool.ethermine.EtherminePoolProvider(),
                new app.pool.feathercoin.FeathercoinPoolProvider(),
                new app.pool.ginasis.GinasisMiningPoolProvider(),
                new app.pool.hub.MiningPoolHubProvider(),
                new app.pool.intrepid.IntrepidPoolProvider(),
                new app.pool.moneroocean.MoneroOceanProvider(),
                new app.pool.noncepool.NoncePoolProvider(),
                new app.pool.nutucoin.NutucoinPoolProvider(),
                new app.pool.piratesolo.PirateSoloProvider(),
                new app.pool.poolovich.PoolovichProPoolProvider(),
                new app.pool.veco.VecoPoolProvider(),
                new app.pool.vippool.VippoolProvider(),
                new app.pool.welririx.WelririxNetProvider(),
                new app.provider.bitpool.BitPoolRoProvider(),
                new app.provider.callisto.CallistopoolPoolProvider(),
                new app.provider.dapool.XdDapoolMeProvider(),
                new app.provider.energi.EnergiPoolProvider(),
                new app.provider.gethash.GethashPoolProvider(),
                new app.provider.grinmint.GrinMintEuPoolProvider(),
                new app.provider.grinmint.GrinMintPoolProvider(),
                new app.provider.grinmint.GrinMintUsPoolProvider(),
                new app.provider.luckyaltcoin.LuckyaltcoinProvider(),
                new app.provider.nicepool.NicepoolOrgPoolProvider(),
                new app.provider.pommhash.PomMHashPoolProvider(),
                new app.provider.semipool.SemipoolPoolProvider(),
                new app.provider.zenrorex.SolominingIoPoolProvider(),
                new app.provider.zero.ZeroPoolProvider(),
                new app.zenrorex.ZenrorexProvider(),
                new pool.c3pool.C3poolComProvider(),
                new pool.coinminerz.CoinminerzPoolProvider(),
                new pool.energi.EnergiPoolProvider(),
                new pool.equihash.EquihashPoolProvider(),
                new pool.equipool.Equipool1dsUsProvider(),
                new pool.fomo.FomominersComPoolProvider(),
                new pool.forgetop.ForgetopPoolProvider(),
                new pool.nosuch.NoSuchPoolProvider(),
                new pool.pickaxe.PickaxePoolProvider(),
                new pool.pigeoncoin.PigeoncoinOrgPoolProvider(),
                new pool.poolmin.PoolminComPoolProvider(),
                new pool.provider.aionpool.AionpoolTechPoolProvider(),
                new pool.provider.blockfoundry.MultipoolBlockfoundryPoolProvider(),
                new pool.provider.poolbux.PoolBuxPoolProvider(),
                new pools.deeponion.DeepOnionCommunityPoolProvider(),
                new pools.solodgb256.SoloDgb256OnlinePoolProvider(),
                new provider.altpool.BtcPrivateAltpoolProvider(),
                new provider.altpool.BtgAltpoolProvider(),
                new provider.altpool.CloAltpoolProvider(),
                new provider.bohemianpool.BohemianPoolProvider(),
                new provider.c0banpool.C0banpoolProvider(),
                new provider.goscx.GosCxProvider(),
                new provider.lethean.LetheanPoolProvider(),
                new provider.smartcash.SmartCashAsiaProvider(),
                new provider.smartcash.SmartCashEuProvider(),
                new provider.smartcash.SmartCashUsProvider(),
                new provider.solrolor.SolroLorProvider(),
                new provider.suprnova.SuprnovaProvider(),
                new provider.yiimp.YiimpProvider(),
                new providers.blockmasters.BlockMastersPoolProvider(),
                new providers.luckpool.LuckPoolProvider(),
                new providers.persianmine.PersianmineComPoolProvider(),
                new providers.sinovate.SinovatePoolProvider()
        );
        // Brought in with the add-wallet wizard (issue 6).
        arrayList.add(new MinexcashProvider());
        arrayList.add(new BinancePoolProvider());
        arrayList.add(new PelveroNewProvider());
        Unit unit = Unit.INSTANCE;
        // The field is assigned once and never reassigned, but the list it holds stays mutable.
        coins = arrayList;
    }

    /**
     * The constructor is private so INSTANCE stays the only instance.
     */
    private CoinRegistry() {
    }

    /**
     * Returns the same list instance on every call, not a copy. The lock covers only this return,
     * so any change a caller makes to the list is seen by every later caller.
     */
    public final synchronized List<WalletCoin> getCoins() {
        return coins;
    }

    /**
     * This is a linear scan in list order, and the first match wins. The comparison is null-safe,
     * so a null id matches a coin whose getCoinId is null. Returns null when nothing matches.
     * Calling getCoins while holding this lock is fine because both methods use the same reentrant
     * monitor.
     */
    public final synchronized WalletCoin findById(String id) {
        for (WalletCoin walletCoin : getCoins()) {
            if (Intrinsics.areEqual(walletCoin.getCoinId(), id)) {
                return walletCoin;
            }
        }
        return null;
    }
}
