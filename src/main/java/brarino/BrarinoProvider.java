/*
 * Describes one mining pool to the app: its name and URL, the coins it serves as CoinInfo entries,
 * and how to derive base URLs and a reward count. The constructor builds a fixed coin list and an
 * alias map, both using the static suffix. getWalletTypes and getBaseUrl read these through
 * toWalletTypes and CoinLookup. The static initializer finishes before any instance exists, so the
 * constructor always sees the suffix set.
 */
package brarino;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.OepAccountResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.OepStatsResponse;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.pool.provider.PoolProvider;

import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BrarinoProvider extends PoolProvider {
    /**
     * Appended to coin names for the variants served from the gsolo hosts and from most plain
     * hosts; exposed through getSuffix and Companion.
     */
    private static final String guaranteedSuffix;
    /**
     * Only forwards to getSuffix, so it reads the suffix at call time rather than keeping its own
     * copy.
     */
    public static final Constants Companion = new Constants(null);
    private final Map<String, String> aliases;
    private final List<CoinInfo> pools;

    @Override
    public Pool getPool() {
        // Builds a new Pool on each call; getBaseUrl uses its URL as the fallback.
        return new Pool("Brarino.org", "https://www.brarino.org");
    }

    @Override
    public String getCoinId() {
        return "BrarinoOrgProvider";
    }

    public static final String getSuffix() {
        return guaranteedSuffix;
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return toWalletTypes(this.pools);
    }

    /**
     * Same rule as GalnoRoProvider: blocksFound is truncated to int, and absent stats give the
     * empty sentinel.
     */
    @Override
    public int getDailyRewardCount(OepAccountResponse accountResponse) {
        Integer valueOf;
        OepStatsResponse stats = accountResponse.getStats();
        if (stats != null) {
            Double blocksFound = stats.getBlocksFound();
            if (blocksFound != null) {
                // The cast truncates toward zero and clamps, so 2.9 gives 2, -1.5 gives -1, 1e12
                // gives Integer.MAX_VALUE and NaN gives 0.
                valueOf = Integer.valueOf((int) blocksFound.doubleValue());
                Integer num = valueOf;
                return num == null ? StatsDb.Companion.getNoDataInt() : num.intValue();
            }
        }
        valueOf = null;
        Integer num2 = valueOf;
        return num2 == null ? StatsDb.Companion.getNoDataInt() : num2.intValue();
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        // The alias map is passed so the lookup can relate the paired spellings, such as Moac and
        // MOAC. If no entry matches, or the match has no server, the pool's own URL is returned.
        CoinInfo findForWalletType = CoinLookup.findForWalletType(this.pools, type, this.aliases);
        String server = findForWalletType == null ? null : findForWalletType.getServer();
        return server == null ? getPool().getUrl() : server;
    }

    public BrarinoProvider() {
        super(false);
        // Read once into a local, so every suffixed name below uses the same text, giving names
        // such as "Pirl (Guaranteed)".
        String suffix = guaranteedSuffix;
        // Names repeat across hosts and flag values. "Ethereum Classic (Guaranteed)" appears both
        // on a plain host with false and on a gsolo host with true, and plain "Ethereum Classic"
        // appears on a solo host with true. Both Reosc entries have an empty symbol. Which
        // duplicate a lookup returns is decided by CoinLookup.
        this.pools = CollectionsKt.listOf(new CoinInfo[]{new CoinInfo("Ethereum", "ETH", "https://eth.brarino.org", false, 1.0, "h/s"), new CoinInfo(Intrinsics.stringPlus("Ethereum Classic", suffix), "ETC", "https://etc.brarino.org", false, 1.0, "h/s"), new CoinInfo(Intrinsics.stringPlus("Callisto", suffix), "CLO", "https://clo.brarino.org", false, 1.0, "h/s"), new CoinInfo(Intrinsics.stringPlus("Musicoin", suffix), "MUSIC", "https://music.brarino.org", false, 1.0, "h/s"), new CoinInfo(Intrinsics.stringPlus("MOAC", suffix), "MOAC", "https://moac.brarino.org", false, 1.0, "h/s"), new CoinInfo(Intrinsics.stringPlus("Expanse", suffix), "EXP", "https://exp.brarino.org", false, 1.0, "h/s"), new CoinInfo(Intrinsics.stringPlus("Pirl", suffix), "PIRL", "https://pirl.brarino.org", false, 1.0, "h/s"), new CoinInfo(Intrinsics.stringPlus("Ellaism", suffix), "ELLA", "https://ella.brarino.org", false, 1.0, "h/s"), new CoinInfo(Intrinsics.stringPlus("Bitcoiin2Gen", suffix), "B2G", "https://b2g.brarino.org", false, 1.0, "h/s"), new CoinInfo(Intrinsics.stringPlus("Reosc Ecosystem", suffix), "", "https://reosc.brarino.org", false, 1.0, "h/s"), new CoinInfo(Intrinsics.stringPlus("Ethereum Classic", suffix), "ETC", "https://gsolo-etc.brarino.org", true, 1.0, "h/s"), new CoinInfo(Intrinsics.stringPlus("Callisto", suffix), "CLO", "https://gsolo-clo.brarino.org", true, 1.0, "h/s"), new CoinInfo(Intrinsics.stringPlus("Musicoin", suffix), "MUSIC", "https://gsolo-music.brarino.org", true, 1.0, "h/s"), new CoinInfo(Intrinsics.stringPlus("MOAC", suffix), "MOAC", "https://gsolo-moac.brarino.org", true, 1.0, "h/s"), new CoinInfo(Intrinsics.stringPlus("Expanse", suffix), "EXP", "https://gsolo-exp.brarino.org", true, 1.0, "h/s"), new CoinInfo(Intrinsics.stringPlus("Pirl", suffix), "PIRL", "https://gsolo-pirl.brarino.org", true, 1.0, "h/s"), new CoinInfo(Intrinsics.stringPlus("Ellaism", suffix), "ELLA", "https://gsolo-ella.brarino.org", true, 1.0, "h/s"), new CoinInfo(Intrinsics.stringPlus("Bitcoiin2Gen", suffix), "B2G", "https://gsolo-b2g.brarino.org", true, 1.0, "h/s"), new CoinInfo("Ethereum", "ETH", "https://solo-eth.brarino.org", true, 1.0, "h/s"), new CoinInfo("Ethereum Classic", "ETC", "https://solo-etc.brarino.org", true, 1.0, "h/s"), new CoinInfo("Callisto", "CLO", "https://solo-clo.brarino.org", true, 1.0, "h/s"), new CoinInfo("Metaverse", "ETP", "https://solo-etp.brarino.org", true, 1.0, "h/s"), new CoinInfo("Musicoin", "MUSIC", "https://solo-music.brarino.org", true, 1.0, "h/s"), new CoinInfo("MOAC", "MOAC", "https://solo-moac.brarino.org", true, 1.0, "h/s"), new CoinInfo("Expanse", "EXP", "https://solo-exp.brarino.org", true, 1.0, "h/s"), new CoinInfo("Pirl", "PIRL", "https://solo-pirl.brarino.org", true, 1.0, "h/s"), new CoinInfo("Ellaism", "ELLA", "https://solo-ella.brarino.org", true, 1.0, "h/s"), new CoinInfo("Bitcoiin2Gen", "B2G", "https://solo-b2g.brarino.org", true, 1.0, "h/s"), new CoinInfo("Reosc Ecosystem", "", "https://solo-reosc.brarino.org", true, 1.0, "h/s"), new CoinInfo("DubaiCoin", "DBIX", "https://solo-dbix.brarino.org", true, 1.0, "h/s")});
        // Pairs each alternate spelling with the listed name, once bare and once with the suffix,
        // so "Moac (Guaranteed)" pairs with "MOAC (Guaranteed)".
        this.aliases = MapsKt.mapOf(TuplesKt.to("Reosc", "Reosc Ecosystem"), TuplesKt.to(Intrinsics.stringPlus("Reosc", suffix), Intrinsics.stringPlus("Reosc Ecosystem", suffix)), TuplesKt.to("Moac", "MOAC"), TuplesKt.to(Intrinsics.stringPlus("Moac", suffix), Intrinsics.stringPlus("MOAC", suffix)));
    }

    public static final class Constants {
        private Constants() {
        }

        public Constants(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getSuffix() {
            return BrarinoProvider.getSuffix();
        }
    }

    static {
        guaranteedSuffix = " (Guaranteed)";
    }
}
