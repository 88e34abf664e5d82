/*
 * Maps Semipool's many coins to per-coin web and API hosts and balance scale factors for the
 * inherited MoneroPoolProvider logic. The private coin table is the single source: getWalletTypes
 * turns it into selectable wallet types, while getWalletAddress, getBaseUrl and getHashScale each
 * search it again for the given wallet, passing the alias map every time. When a search finds
 * nothing, the URL methods fall back to the pool's home page and the scale falls back to 1.0, so
 * these methods still return a value for an unmatched wallet.
 */
package app.provider.semipool;

import app.coin.CoinInfo;
import app.coin.CoinLookup;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;
import java.util.Map;

import monero.pool.MoneroPoolProvider;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class SemipoolPoolProvider extends MoneroPoolProvider {
    /**
     * Arguments per entry are display name, symbol, web host, API host and balance corrector; in
     * each entry the API URL ends in "/api" on the same host as the web page. Several entries have
     * an empty symbol. The corrector differs per coin, from 100.0 up to 1E12, and is what
     * getHashScale returns.
     */
    private final List<CoinInfo> coins = CollectionsKt.listOf(
            new CoinInfo("2ACoin", "ARMS", "https://webarms.semipool.com", "https://webarms.semipool.com/api", 1E08),
            new CoinInfo("Adon", "", "https://webadon.semipool.com", "https://webadon.semipool.com/api", 1E12),
            new CoinInfo("Aeon", "AEON", "https://webaeon.semipool.com", "https://webaeon.semipool.com/api", 1E12),
            new CoinInfo("ArQmA", "ARQ", "https://webarq.semipool.com", "https://webarq.semipool.com/api", 1E12),
            new CoinInfo("BitcoinHekaton", "", "https://webbtch.semipool.com", "https://webbtch.semipool.com/api", 1E12),
            new CoinInfo("BitcoinMono", "", "https://webbtcm.semipool.com", "https://webbtcm.semipool.com/api", 1E12),
            new CoinInfo("Bitsum", "", "https://webbsm.semipool.com", "https://webbsm.semipool.com/api", 1E10),
            new CoinInfo("Bytecoin", "BCN", "https://webbcn.semipool.com", "https://webbcn.semipool.com/api", 1E12),
            new CoinInfo("Conceal", "CCX", "https://webccx.semipool.com", "https://webccx.semipool.com/api", 1E06),
            new CoinInfo("CyprusCoin", "", "https://webxcy.semipool.com", "https://webxcy.semipool.com/api", 1E12),
            new CoinInfo("Dero", "DERO", "https://webdero.semipool.com", "https://webdero.semipool.com/api", 1E12),
            new CoinInfo("DeroGold", "", "https://webdego.semipool.com", "https://webdego.semipool.com/api", 1E12),
            new CoinInfo("Electroneum", "ETN", "https://webetn.semipool.com", "https://webetn.semipool.com/api", 100.0),
            new CoinInfo("FREDEnergy", "FRED", "https://webfred.semipool.com", "https://webfred.semipool.com/api", 1E12),
            new CoinInfo("Graft", "GRFT", "https://webgrft.semipool.com", "https://webgrft.semipool.com/api", 1E10),
            new CoinInfo("HITC", "", "https://webhitc.semipool.com", "https://webhitc.semipool.com/api", 1E12),
            new CoinInfo("Haven", "XHV", "https://webxhv.semipool.com", "https://webxhv.semipool.com/api", 1E12),
            new CoinInfo("Iridium", "", "https://webird.semipool.com", "https://webird.semipool.com/api", 1E08),
            new CoinInfo("Karbo", "KRB", "https://webkrb.semipool.com", "https://webkrb.semipool.com/api", 1E12),
            new CoinInfo("Kegcoin Gold", "", "https://webkeg.semipool.com", "https://webkeg.semipool.com/api", 1E12),
            new CoinInfo("Lethean", "LTHN", "https://lethean.blockharbor.net", "https://lethean.blockharbor.net/api", 1E08),
            new CoinInfo("Loki", "LOKI", "https://weblok.semipool.com", "https://weblok.semipool.com/api", 1E09),
            new CoinInfo("Monero", "XMR", "https://webxmr.semipool.com", "https://webxmr.semipool.com/api", 1E12),
            new CoinInfo("NibbleClassic", "", "https://webnbx.semipool.com", "https://webnbx.semipool.com/api", 1E12),
            new CoinInfo("SecureCash", "", "https://webscsx.semipool.com", "https://webscsx.semipool.com/api", 1E12),
            new CoinInfo("Sumokoin", "SUMO", "https://websumo.semipool.com", "https://websumo.semipool.com/api", 1E09),
            new CoinInfo("Tellurium", "", "https://webtlrm.semipool.com", "https://webtlrm.semipool.com/api", 1E12),
            new CoinInfo("TurtleCoin", "TRTL", "https://webtrtl.semipool.com", "https://webtrtl.semipool.com/api", 100.0),
            new CoinInfo("UltraNote", "XUN", "https://webxun.semipool.com", "https://webxun.semipool.com/api", 1E12),
            new CoinInfo("Worktips", "", "https://webwtip.semipool.com", "https://webwtip.semipool.com/api", 1E12),
            new CoinInfo("XTRI", "", "https://webxeq.semipool.com", "https://webxeq.semipool.com/api", 1E12),
            new CoinInfo("XtendCash", "XTNC", "https://webxtnc.semipool.com", "https://webxtnc.semipool.com/api", 1E09),
            new CoinInfo("ZentCash", "", "https://webztc.semipool.com", "https://webztc.semipool.com/api", 1E12),
            new CoinInfo("Tickets", "TKTS", "https://webtkts.semipool.com", "https://webtkts.semipool.com/api", 100.0),
            new CoinInfo("TraaittPlatform", "ETRX", "https://webetrx.semipool.com", "https://webetrx.semipool.com/api", 1E08),
            new CoinInfo("NashCash", "NACA", "https://webnaca.semipool.com", "https://webnaca.semipool.com/api", 1E08),
            new CoinInfo("Chimera", "CMRA", "https://webcmra.semipool.com", "https://webcmra.semipool.com/api", 100.0),
            new CoinInfo("ZumCoin", "ZUM", "https://webzum.semipool.com/", "https://webzum.semipool.com/api", 1E08)
    );

    /**
     * Passed to every CoinLookup.findForWallet call in this class; the keys mix a full name
     * (ConcealCoin) and symbols (CMRA, XTRI), each mapped to another spelling.
     */
    private final Map<String, String> symbolAliases = MapsKt.mapOf(
            new Pair<>("ConcealCoin", "Conceal"),
            new Pair<>("CMRA", "Chimera"),
            new Pair<>("XTRI", "XEQ")
    );

    @Override
    public long getLastSyncTime() {
        return 1595400000000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Semipool.com", "https://semipool.com");
    }

    @Override
    public String getCoinId() {
        return "SemipoolComPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Built from the same table the lookups use, so offered types and lookups stay in step
        // when a coin is added or removed.
        return toWalletTypes(coins);
    }


    @Override
    public String getWalletAddress(WalletDb wallet) {
        // Each of the three wallet methods repeats this lookup on its own and none caches the
        // result, so a change to the table or alias map takes effect for all of them together.
        CoinInfo info = CoinLookup.findForWallet(coins, wallet, symbolAliases);
        String url = info == null ? null : info.getServer();
        return url != null ? url : getPool().getUrl();
    }

    @Override
    public String getBaseUrl(WalletDb wallet) {
        CoinInfo info = CoinLookup.findForWallet(coins, wallet, symbolAliases);
        String url = info == null ? null : info.getApiServer();
        return url != null ? url : getPool().getUrl();
    }

    @Override
    public double getHashScale(WalletDb wallet) {
        CoinInfo info = CoinLookup.findForWallet(coins, wallet, symbolAliases);
        // 1.0 is the neutral factor for an unmatched wallet. Example: a wallet resolved to Conceal
        // gets 1E06, one resolved to Electroneum gets 100.0.
        return info == null ? 1.0 : info.getBalanceCorrector();
    }


}
