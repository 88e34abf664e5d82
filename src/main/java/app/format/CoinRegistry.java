package app.format;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.pool.prohashing.ProhashingPoolProvider;
import tremolite.TremolitePoolProvider;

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
        ArrayList<WalletCoin> arrayList = CollectionsKt.arrayListOf(
                new agate.AgatePoolProvider(), new amber.AmberPoolProvider(), new granite.QuartzPoolProvider(),
                new amethyst.AmethystPoolProvider(), new apatite.ApatitePoolProvider(),
                new azurite.AzuritePoolProvider(), new barite.BaritePoolProvider(), new beryl.BerylPoolProvider(),
                new bismuth.BismuthPoolProvider(), new granite.FeldsparPoolProvider(), new granite.MicaPoolProvider(),
                new borax.BoraxPoolProvider(),
                new bornite.BornitePoolProvider(), new granite.HornblendePoolProvider(), new calcite.CalcitePoolProvider(),
                new carnelian.CarnelianPoolProvider(), new cinnabar.CinnabarPoolProvider(), new citrine.CitrinePoolProvider(),
                new coral.CoralPoolProvider(),
                new corundum.CorundumPoolProvider(), new cuprite.CupritePoolProvider(), new diamond.DiamondPoolProvider(),
                new diorite.DioritePoolProvider(), new dolomite.DolomitePoolProvider(), new emerald.EmeraldPoolProvider(),
                new epidote.EpidotePoolProvider(),
                new flint.FlintPoolProvider(), new fluorite.FluoritePoolProvider(), new basalt.AugitePoolProvider(),
                new basalt.OlivinePoolProvider(), new gabbro.GabbroPoolProvider(), new galena.GalenaPoolProvider(),
                new garnet.GarnetPoolProvider(),
                new gneiss.GneissPoolProvider(), new graphite.GraphitePoolProvider(), new gypsum.GypsumPoolProvider(),
                new halite.HalitePoolProvider(), new hematite.HematitePoolProvider(), new howlite.HowlitePoolProvider(),
                new iolite.IolitePoolProvider(),
                new schist.KyanitePoolProvider(), new schist.StaurolitePoolProvider(), new schist.ChloritePoolProvider(),
                new jade.JadePoolProvider(), new jasper.JasperPoolProvider(), new jet.JetPoolProvider(),
                new kaolinite.KaolinitePoolProvider(),
                new labradorite.LabradoritePoolProvider(), new lapis.LapisPoolProvider(), new lepidolite.LepidolitePoolProvider(),
                new limestone.LimestonePoolProvider(), new limonite.LimonitePoolProvider(), new lodestone.LodestonePoolProvider(),
                new magnetite.MagnetitePoolProvider(),
                new malachite.MalachitePoolProvider(), new marble.MarblePoolProvider(), new moonstone.MoonstonePoolProvider(),
                new muscovite.MuscovitePoolProvider(), new nephrite.NephritePoolProvider(), new obsidian.ObsidianPoolProvider(),
                new onyx.OnyxPoolProvider(),
                new opal.OpalPoolProvider(), new orthoclase.OrthoclasePoolProvider(), new pearl.PearlPoolProvider(),
                new peridot.PeridotPoolProvider(), new pumice.PumicePoolProvider(), new pyrite.PyritePoolProvider(),
                new quartzite.QuartzitePoolProvider(),
                new rhodonite.RhodonitePoolProvider(), new ruby.RubyPoolProvider(), new rutile.RutilePoolProvider(),
                new sandstone.SandstonePoolProvider(), new slate.SericitePoolProvider(), new slate.IllitePoolProvider(),
                new sapphire.SapphirePoolProvider(),
                new serpentine.SerpentinePoolProvider(), new shale.ShalePoolProvider(), new pegmatite.PetalitePoolProvider(),
                new siderite.SideritePoolProvider(), new sodalite.SodalitePoolProvider(), new sphalerite.SphaleritePoolProvider(),
                new spinel.SpinelPoolProvider(),
                new sulfur.SulfurPoolProvider(), new sunstone.SunstonePoolProvider(), new talc.TalcPoolProvider(),
                new pegmatite.SpodumenePoolProvider(), new tanzanite.TanzanitePoolProvider(), new topaz.TopazPoolProvider(),
                new tourmaline.TourmalinePoolProvider(),
                new turquoise.TurquoisePoolProvider(), new zircon.ZirconPoolProvider(), new adamite.AdamitePoolProvider(),
                new actinolite.ActinolitePoolProvider(), new alunite.AlunitePoolProvider(), new anatase.AnatasePoolProvider(),
                new andalusite.AndalusitePoolProvider(),
                new anglesite.AnglesitePoolProvider(), new ankerite.AnkeritePoolProvider(), new apophyllite.ApophyllitePoolProvider(),
                new aragonite.AragonitePoolProvider(), new atacamite.AtacamitePoolProvider(), new aventurine.AventurinePoolProvider(),
                new axinite.AxinitePoolProvider(),
                new benitoite.BenitoitePoolProvider(), new bloodstone.BloodstonePoolProvider(), new boracite.BoracitePoolProvider(),
                new brookite.BrookitePoolProvider(), new brucite.BrucitePoolProvider(), new calaverite.CalaveritePoolProvider(),
                new carnotite.CarnotitePoolProvider(),
                new celestine.CelestinePoolProvider(), new cerussite.CerussitePoolProvider(), new chabazite.ChabazitePoolProvider(),
                new breccia.ChertPoolProvider(), new chromite.ChromitePoolProvider(), new chrysoberyl.ChrysoberylPoolProvider(),
                new chrysocolla.ChrysocollaPoolProvider(),
                new cobaltite.CobaltitePoolProvider(), new cordierite.CordieritePoolProvider(), new covellite.CovellitePoolProvider(),
                new cryolite.CryolitePoolProvider(), new danburite.DanburitePoolProvider(), new datolite.DatolitePoolProvider(),
                new diopside.DiopsidePoolProvider(),
                new dioptase.DioptasePoolProvider(), new enargite.EnargitePoolProvider(), new enstatite.EnstatitePoolProvider(),
                new erythrite.ErythritePoolProvider(), new euclase.EuclasePoolProvider(), new fayalite.FayalitePoolProvider(),
                new forsterite.ForsteritePoolProvider(),
                new gahnite.GahnitePoolProvider(), new gibbsite.GibbsitePoolProvider(), new glauconite.GlauconitePoolProvider(),
                new goethite.GoethitePoolProvider(), new greenockite.GreenockitePoolProvider(), new hauyne.HauynePoolProvider(),
                new hemimorphite.HemimorphitePoolProvider(),
                new heulandite.HeulanditePoolProvider(), new hiddenite.HiddenitePoolProvider(), new ilmenite.IlmenitePoolProvider(),
                new jadeite.JadeitePoolProvider(), new kunzite.KunzitePoolProvider(), new kernite.KernitePoolProvider(),
                new lazulite.LazulitePoolProvider(),
                new leucite.LeucitePoolProvider(), new linarite.LinaritePoolProvider(), new magnesite.MagnesitePoolProvider(),
                new marcasite.MarcasitePoolProvider(), new mimetite.MimetitePoolProvider(), new molybdenite.MolybdenitePoolProvider(),
                new monazite.MonazitePoolProvider(),
                new natrolite.NatrolitePoolProvider(), new nepheline.NephelinePoolProvider(), new orpiment.OrpimentPoolProvider(),
                new pectolite.PectolitePoolProvider(), new pentlandite.PentlanditePoolProvider(), new phenakite.PhenakitePoolProvider(),
                new prehnite.PrehnitePoolProvider(),
                new proustite.ProustitePoolProvider(), new psilomelane.PsilomelanePoolProvider(), new pyrolusite.PyrolusitePoolProvider(),
                new pyromorphite.PyromorphitePoolProvider(), new pyrrhotite.PyrrhotitePoolProvider(), new realgar.RealgarPoolProvider(),
                new rhodochrosite.RhodochrositePoolProvider(),
                new scapolite.ScapolitePoolProvider(), new scheelite.ScheelitePoolProvider(), new scolecite.ScolecitePoolProvider(),
                new selenite.SelenitePoolProvider(), new smithsonite.SmithsonitePoolProvider(), new sphene.SphenePoolProvider(),
                new stibnite.StibnitePoolProvider(),
                new stilbite.StilbitePoolProvider(), new sugilite.SugilitePoolProvider(), new sylvite.SylvitePoolProvider(),
                new tennantite.TennantitePoolProvider(), new thulite.ThulitePoolProvider(), new thomsonite.ThomsonitePoolProvider(),
                new TremolitePoolProvider(),
                new ulexite.UlexitePoolProvider(), new uraninite.UraninitePoolProvider(), new vanadinite.VanadinitePoolProvider(),
                new variscite.VariscitePoolProvider(), new vesuvianite.VesuvianitePoolProvider(), new wavellite.WavellitePoolProvider(),
                new willemite.WillemitePoolProvider(),
                new witherite.WitheritePoolProvider(), new wollastonite.WollastonitePoolProvider(), new wulfenite.WulfenitePoolProvider(),
                new zeolite.ZeolitePoolProvider(), new zoisite.ZoisitePoolProvider(), new albite.AlbitePoolProvider(),
                new alabaster.AlabasterPoolProvider(),
                new allanite.AllanitePoolProvider(), new ammolite.AmmolitePoolProvider(), new porphyry.AnorthitePoolProvider(),
                new porphyry.BiotitePoolProvider(), new porphyry.BytownitePoolProvider(), new analcime.AnalcimePoolProvider(),
                new andesite.AndesitePoolProvider(),
                new anhydrite.AnhydritePoolProvider(), new annabergite.AnnabergitePoolProvider(), new antigorite.AntigoritePoolProvider(),
                new arsenopyrite.ArsenopyritePoolProvider(), new autunite.AutunitePoolProvider(), new bauxite.BauxitePoolProvider(),
                new bentonite.BentonitePoolProvider(),
                new bixbyite.BixbyitePoolProvider(), new boehmite.BoehmitePoolProvider(), new bournonite.BournonitePoolProvider(),
                new brochantite.BrochantitePoolProvider(), new cacoxenite.CacoxenitePoolProvider(), new cancrinite.CancrinitePoolProvider(),
                new cassiterite.CassiteritePoolProvider(),
                new celadonite.CeladonitePoolProvider(), new chalcocite.ChalcocitePoolProvider(), new chalcopyrite.ChalcopyritePoolProvider(),
                new chiastolite.ChiastolitePoolProvider(), new chrysotile.ChrysotilePoolProvider(), new clinochlore.ClinochlorePoolProvider(),
                new colemanite.ColemanitePoolProvider(),
                new crocoite.CrocoitePoolProvider(), new cristobalite.CristobalitePoolProvider(), new descloizite.DescloizitePoolProvider(),
                new dumortierite.DumortieritePoolProvider(), new eudialyte.EudialytePoolProvider(), new franklinite.FranklinitePoolProvider(),
                new gadolinite.GadolinitePoolProvider(),
                new gaylussite.GaylussitePoolProvider(), new gismondine.GismondinePoolProvider(), new grossular.GrossularPoolProvider(),
                new gyrolite.GyrolitePoolProvider(), new halloysite.HalloysitePoolProvider(), new hedenbergite.HedenbergitePoolProvider(),
                new hessonite.HessonitePoolProvider(),
                new hydrozincite.HydrozincitePoolProvider(), new idocrase.IdocrasePoolProvider(), new jamesonite.JamesonitePoolProvider(),
                new jarosite.JarositePoolProvider(), new kermesite.KermesitePoolProvider(), new kieserite.KieseritePoolProvider(),
                new lawsonite.LawsonitePoolProvider(),
                new lazurite.LazuritePoolProvider(), new lizardite.LizarditePoolProvider(), new breccia.ChalcedonyPoolProvider(),
                new mesolite.MesolitePoolProvider()
        );

        // This provider is only registered on API level 24 and above.
        boolean bVar = Build.VERSION.SDK_INT >= 24;
        if (bVar) {
            // This is appended after the fixed list, so on API 24 and above it is always the last
            // entry. Below 24 the list is one shorter, and findById returns null for this
            // provider's id.
            arrayList.add(new ProhashingPoolProvider());
        }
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
