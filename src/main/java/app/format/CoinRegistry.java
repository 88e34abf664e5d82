/*
 * Holds the app's fixed catalogue of WalletCoin providers, built once when the class is first
 * initialized, and serves it through the single INSTANCE. The static block constructs the
 * providers into one ArrayList. On API level 24 or higher it appends one more at the end, and then
 * stores the list in coins, which is never replaced. getCoins hands out that list, and findById
 * walks it front to back comparing coin ids, so both reads see the same entries in the same order.
 * Both methods lock on INSTANCE, and findById calls getCoins while already holding that lock,
 * which Java's reentrant monitors allow.
 */
package app.format;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.pool.prohashing.ProhashingPoolProvider;


/**
 * Has no instance state: all data lives in the static coins field, and the instance methods only
 * read it. Callers reach those methods through INSTANCE, since the constructor is private.
 */
public final class CoinRegistry {

    /**
     * Initialized before the static block fills coins, which causes no problem because the
     * constructor reads nothing. It is also the monitor both synchronized methods lock on, so on
     * this sole instance at most one getCoins or findById call runs at a time.
     */
    @NotNull
    public static final CoinRegistry INSTANCE = new CoinRegistry();

    /**
     * Assigned once, at the end of the static block, and never reassigned. The reference is final,
     * but the ArrayList itself is mutable and getCoins returns it directly. Any add or remove made
     * through that result changes what every later getCoins and findById call sees.
     */
    @NotNull
    private static final ArrayList<WalletCoin> coins;

    static {
        // Every provider is constructed eagerly here, in this order. The order is the iteration
        // order of getCoins, and it decides which entry findById returns when two share a coin id.
        // Construction stays cheap because WalletCoin defers its Analytics lookup until getService
        // is called. A provider constructor that throws here fails class initialization, which
        // leaves CoinRegistry unusable for the rest of the process.
        // The tree's concrete providers, each once, in the order getCoins gives them.
        ArrayList<WalletCoin> arrayList = CollectionsKt.arrayListOf(
                // Providers on PoolProvider
                new app.pool.arhash.ArhashProvider(),
                new app.pool.dbix.DbixPoolProvider(),
                new app.pool.etcget.EtcGetNetPoolProvider(),
                new app.pool.etcturk.EtcTurkPoolProvider(),
                new app.pool.europool.EuropoolProvider(),
                new app.pool.gonsmine.GonsminePoolProvider(),
                new app.pool.hydnora.HydnoraPoolProvider(),
                new app.pool.masterpro.HoraMasterProProvider(),
                new app.pool.moac.MoacPoolProvider(),
                new app.pool.solopool.SoloPoolProvider(),
                new app.pool.twominers.TwoMinersPoolProvider(),
                new app.pool.upool.UpoolPoolProvider(),
                new app.pool.webchain.WebchainPoolProvider(),
                new app.provider.cryptodig.CryptodigRuProvider(),
                new app.provider.epool.EpoolIoPoolProvider(),
                new app.provider.etchvpps.EtcHvppsPoolProvider(),
                new app.provider.spool.SPoolProvider(),
                new app.provider.ubiqpool.UbiqpoolPoolProvider(),
                new app.provider.zenmine.ZenminePoolProvider(),
                new app.zalrafen.ZalrafenProvider(),
                new brarino.BrarinoProvider(),
                new galnoro.GalnoRoProvider(),
                new pool.ellaism.EllaismPoolProvider(),
                new pool.farmine.FarminePoolProvider(),
                new pool.frostypool.FrostyPoolComProvider(),
                new pool.provider.maxhash.MaxHashPoolProvider(),
                new pool.sandpool.SandpoolPoolProvider(),
                new pools.dgpool.DgpoolRuProvider(),
                new provider.altpool.AltpoolProvider(),
                new provider.bitcoiin.BitcoiinPoolDragonminingProvider(),
                new provider.etherdig.EtherdigProvider(),
                new provider.etherdig.EtherdigRuProvider(),
                new provider.gonspool.GonspoolProvider(),
                new provider.onestpool.OneStPoolOrgProvider(),
                new provider.pirl.CryptopoolsInfoProvider(),
                new provider.wattpool.WattpoolProvider(),
                // Providers on CryptonoteProvider
                new allavia.AllaviaXyzProvider(),
                new app.pool.bytecoin.BytecoinPoolProvider(),
                new app.pool.cryptonote.CryptonoteClubPoolProvider(),
                new app.pool.easyhash.EasyhashProProvider(),
                new app.pool.minercountry.MinerCountryComPoolProvider(),
                new app.pool.minexmr.MinexmrPoolProvider(),
                new app.pool.optimusblue.OptimusblueProvider(),
                new app.pool.ryo.RyoPoolProvider(),
                new app.pool.swap.SwapPoolProvider(),
                new app.pool.xmrschool.XmrSchoolProvider(),
                new app.pools.Crypto9CoinProvider(),
                new app.provider.arqma.ArqmaPoolProvider(),
                new app.provider.blockfoundry.BlockFoundryPoolProvider(),
                new app.provider.electronero.ElectroneroPoolProvider(),
                new app.provider.electronero.ElectroneroPulsePoolProvider(),
                new app.provider.pool1cash2.Pool1Cash2Provider(),
                new app.provider.uspool.UspoolProvider(),
                new app.solrolor.SolroLorIOProvider(),
                new app.welririx.WelririxProvider(),
                new lornevio.LorneVioProvider(),
                new lorralio.LorraLioProvider(),
                new mimefen.MimeFenProvider(),
                new pool.herominers.HerominersPoolProvider(),
                new pool.upxpool.UpxpoolComProvider(),
                new pools.bittube.MiningBittubeappComProvider(),
                new provider.cash2pool.Cash2PoolProvider(),
                new provider.minexcash.MinexcashProvider(),
                new provider.miningpoolfun.MiningPoolFunProvider(),
                new provider.soloblox.SoloBloxProvider(),
                new torvelio.TorveLioPoolsProvider(),
                // Providers on WalletCoin
                new app.bratanor.BratanorIoPoolProvider(),
                new app.britevex.BriteVexProvider(),
                new app.dalretix.DalreTixProvider(),
                new app.dalreto.DalretoProvider(),
                new app.midalix.MidaLixProvider(),
                new app.pool.cruxpool.CruxpoolProvider(),
                new app.pool.fairhash.FairHashPoolProvider(),
                new app.pool.molepool.MolePoolProvider(),
                new app.pool.ontopool.OntopoolProvider(),
                new app.pool.topmining.TopminingPoolProvider(),
                new app.provider.comining.CominingIoPoolProvider(),
                new app.provider.grimmravepool.GrimmRavepoolProvider(),
                new app.provider.pelvero.PelveroProvider(),
                new app.provider.rplant.RplantPoolProvider(),
                new app.provider.taler.TalerPoolProvider(),
                new app.ralrorix.RalrorixProvider(),
                new belmero.BelmeRoProvider(),
                new brabenia.provider.BrabeNiaTopProvider(),
                new cyvedor.provider.CyvedorPoolProvider(),
                new dornetec.DornetecOnlineProvider(),
                new ellatra.EllaTraPoolProvider(),
                new fendevel.FendeVelPoolProvider(),
                new fenralia.FenraliaPoolProvider(),
                new jalnevia.JalneViaPoolProvider(),
                new jaltetro.JaltetroPoolProvider(),
                new mivitix.MivitixPoolProvider(),
                new normelor.SunpoolTopProvider(),
                new normenex.NormeNexProvider(),
                new obtenia.ObteNiaComPoolProvider(),
                new pool.hashvault.HashVaultPoolProvider(),
                new pool.icemining.IceminingPoolProvider(),
                new pool.spacepools.SpacepoolsPoolProvider(),
                new pool.unmineable.UnMineablePoolProvider(),
                new pool.xmrvsbeast.XMRvsBeastPoolProvider(),
                new pool.zetmining.ZetMiningPoolProvider(),
                new prileza.PrilezaProvider(),
                new provider.coinminingpool.CoinMiningPoolProvider(),
                new provider.flexpool.FlexpoolPoolProvider(),
                new provider.litecoinpool.LitecoinpoolProvider(),
                new provider.minerpool.MinerPoolOrgProvider(),
                new provider.multipool.MultiPoolProvider(),
                new provider.nanopool.NanopoolPoolProvider(),
                new provider.pool99miners.Pool99MinersProvider(),
                new provider.ravenminer.RavenminerPoolProvider(),
                new provider.rustpoolxyz.RustpoolXyzPoolProvider(),
                new provider.sigmapool.SigmapoolProvider(),
                new provider.sparkpool.SparkPoolProvider(),
                new provider.uupool.UupoolCnProvider(),
                new quanonor.QuanonorProvider(),
                new solbevia.SolbeViaProvider(),
                new talbeto.TalbeToPoolProvider(),
                new valbenia.provider.WoolypoolyComProvider(),
                new welvevia.provider.WelveViaEuProvider(),
                new zenroro.ZenroroPoolProvider(),
                new zenrotec.ZenrotecPoolProvider(),
                // Brought in with the add-wallet wizard's auth dialogs
                new app.auth.BinancePoolProvider(),
                new pelvero.PelveroNewProvider(),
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
                new providers.sinovate.SinovatePoolProvider(),
                // Providers that ask for credentials
                new kano.KanoIsPoolProvider(),
                new pool.btccom.PoolBtcComProvider()
        );

        // This provider is only registered on API level 24 and above.
        boolean bVar = Build.VERSION.SDK_INT >= 24;
        // The check runs once, during class initialization, so the list's length is fixed for the
        // life of the process: one entry longer on API 24 and above than below it. On older
        // devices, a lookup for this provider's coin id finds some other entry with the same id,
        // if one exists, or returns null.
        if (bVar) {
            // Appended after every provider in the literal list, so it is the last entry getCoins
            // yields. It can only be returned by findById for an id that no earlier provider
            // reports.
            arrayList.add(new ProhashingPoolProvider());
        }
        Unit unit = Unit.INSTANCE;
        // The list is stored only after the conditional add, so nothing reading coins sees it
        // without the API-dependent entry. Class initialization finishes before any other thread
        // can use the class.
        coins = arrayList;
    }

    /**
     * Private, so INSTANCE is the only CoinRegistry. It does no work, so creating INSTANCE before
     * the static block runs never touches the still-unset coins field.
     */
    private CoinRegistry() {
    }

    /**
     * Returns the stored list itself rather than a copy, so the lock covers only reading the
     * reference. A caller that iterates the result does so outside the lock. The result is never
     * null and holds one entry per registered provider, in registration order.
     */
    public final synchronized List<WalletCoin> getCoins() {
        return coins;
    }

    /**
     * Linear search, so its cost grows with the number of registered providers, and getCoinId is
     * called on each entry up to the match. A null id is accepted and matches the first provider
     * whose getCoinId returns null. Example: with A and then B registered, both reporting "eth",
     * findById("eth") returns A and never calls B.getCoinId.
     */
    public final synchronized WalletCoin findById(String id) {
        for (WalletCoin walletCoin : getCoins()) {
            // Intrinsics.areEqual is null-safe equality: it is true when both sides are null and
            // otherwise uses equals. Ids therefore compare by content, not by reference, and a
            // provider returning a null id does not throw here.
            if (Intrinsics.areEqual(walletCoin.getCoinId(), id)) {
                // Returning inside the loop ends the scan at the first hit, so getCoinId is not
                // called on the remaining providers.
                return walletCoin;
            }
        }
        // Reached when no provider reports the id, including an id that only the provider skipped
        // below API level 24 would have; callers receive null and must handle it.
        return null;
    }
}
