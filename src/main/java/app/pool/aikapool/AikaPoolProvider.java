/*
 * Describes one mining pool to the rest of the app by answering the MposProvider hooks with fixed
 * data: a pool name and home page, a constant identifier and sync time, and a hard-coded coin
 * table. getWalletTypes turns that table into wallet types. getWalletAddress and getBaseUrl go the
 * other way, resolving a wallet type name back to a coin entry's server string through CoinLookup,
 * with an alias map for alternate spellings. Both paths read the same two final fields, which are
 * built once per instance and never reassigned, so no call order is needed beyond construction.
 */
package app.pool.aikapool;

import app.coin.CoinInfo;
import app.coin.CoinLookup;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;
import java.util.Map;

import auth.ui.MposProvider;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * https://aikapool.com/
 */
public final class AikaPoolProvider extends MposProvider {

    /**
     * Passes true up to MposProvider; what the flag controls lives in that superclass, so changing
     * it alters inherited behaviour rather than anything decided in this class.
     */
    public AikaPoolProvider() {
        super(true);
    }

    /**
     * A constant string, the same for every instance and independent of any wallet or coin in the
     * table.
     */
    @Override
    public String getCoinId() {
        return "AikapoolPoolProvider";
    }

    @Override
    public long getLastSyncTime() {
        // A hard-coded constant rather than a clock reading, so every call reports the same value
        // no matter when data was last fetched.
        return 1584550000000L;
    }

    @Override
    public Pool getPool() {
        // Builds a new Pool from the display name and home page on each call, so two calls return
        // equal data but distinct objects.
        return new Pool("AikaPool", "https://aikapool.com");
    }

    /**
     * The one table behind both the wallet-type list and the URL lookup, so adding a coin here
     * covers both. Entries for Equihash-family coins pass "sol/s" as a sixth argument; the rest
     * pass "h/s". The list from listOf is read-only.
     */
    private final List<CoinInfo> walletTypes = CollectionsKt.listOf(
            new CoinInfo("ADZcoin", "ADZ", "https://aikapool.com/adz", false, 1.0, "h/s"),
            new CoinInfo("AchieveCoin", "ACH", "https://aikapool.com/ach", false, 1.0, "sol/s"),
            new CoinInfo("Actinium", "ACM", "https://aikapool.com/acm", false, 1.0, "h/s"),
            new CoinInfo("Akroma", "AKA", "https://aikapool.com/aka", false, 1.0, "h/s"),
            new CoinInfo("AllGamesCoin", "XAGC", "https://aikapool.com/xagc", false, 1.0, "h/s"),
            new CoinInfo("Anon", "ANON", "https://aikapool.com/anon", false, 1.0, "sol/s"),
            new CoinInfo("Argoneum", "AGM", "https://aikapool.com/agm", false, 1.0, "h/s"),
            new CoinInfo("Atheios", "ATH", "https://aikapool.com/ath", false, 1.0, "h/s"),
            new CoinInfo("Aura", "ARA", "https://aikapool.com/ara", false, 1.0, "h/s"),
            new CoinInfo("AuroraCoin", "AUR", "https://aikapool.com/aur", false, 1.0, "h/s"),
            new CoinInfo("Bellcoin", "BELL", "https://aikapool.com/bell", false, 1.0, "h/s"),
            new CoinInfo("BitCore", "BTX", "https://aikapool.com/btx", false, 1.0, "h/s"),
            new CoinInfo("Bitcoin Gold", "BTG", "https://aikapool.com/btg", false, 1.0, "sol/s"),
            new CoinInfo("Bitcoin Private", "BTCP", "https://aikapool.com/btcp", false, 1.0, "sol/s"),
            new CoinInfo("BitcoinZ", "BTCZ", "https://aikapool.com/btcz", false, 1.0, "sol/s"),
            new CoinInfo("BlueMN", "BMN", "https://aikapool.com/bmn", false, 1.0, "h/s"),
            new CoinInfo("Buck", "BUCK", "https://aikapool.com/buck", false, 1.0, "sol/s"),
            new CoinInfo("C25", "C25", "https://aikapool.com/c25", false, 1.0, "h/s"),
            new CoinInfo("Cranepay", "CRP", "https://aikapool.com/crp", false, 1.0, "h/s"),
            new CoinInfo("CriptoReal", "CRS", "https://aikapool.com/crs", false, 1.0, "h/s"),
            new CoinInfo("DIMEcoin", "DIME", "https://aikapool.com/dime", false, 1.0, "h/s"),
            new CoinInfo("Dash", "DASH", "https://aikapool.com/dash", false, 1.0, "h/s"),
            new CoinInfo("Dinero", "DIN", "https://aikapool.com/din", false, 1.0, "h/s"),
            new CoinInfo("DogeCoin", "DOGE", "https://aikapool.com/doge", false, 1.0, "h/s"),
            new CoinInfo("Dogethereum", "DOGX", "https://aikapool.com/dogx", false, 1.0, "h/s"),
            new CoinInfo("DubaiCoin", "DBIX", "https://aikapool.com/dbix", false, 1.0, "h/s"),
            new CoinInfo("EasyNodeCoin", "ENCO", "https://aikapool.com/enco", false, 1.0, "h/s"),
            new CoinInfo("Expanse", "EXP", "https://aikapool.com/exp", false, 1.0, "h/s"),
            new CoinInfo("Feathercoin", "FTC", "https://aikapool.com/ftc", false, 1.0, "h/s"),
            new CoinInfo("Folm", "FLM", "https://aikapool.com/flm", false, 1.0, "h/s"),
            new CoinInfo("Fonero", "FNO", "https://aikapool.com/fno", false, 1.0, "h/s"),
            new CoinInfo("GoByte", "GBX", "https://aikapool.com/gbx", false, 1.0, "h/s"),
            new CoinInfo("Gravium", "GRV", "https://aikapool.com/grv", false, 1.0, "h/s"),
            new CoinInfo("Hedon", "HDN", "https://aikapool.com/hdn", false, 1.0, "h/s"),
            new CoinInfo("HelpTheHomeless", "HTH", "https://aikapool.com/hth", false, 1.0, "h/s"),
            new CoinInfo("Hilux", "HLX", "https://aikapool.com/hlx", false, 1.0, "h/s"),
            new CoinInfo("Horizen", "ZEN", "https://aikapool.com/zen", false, 1.0, "sol/s"),
            new CoinInfo("Hush", "HUSH", "https://aikapool.com/hush", false, 1.0, "sol/s"),
            new CoinInfo("Infinex", "IFX", "https://aikapool.com/ifx", false, 1.0, "h/s"),
            new CoinInfo("Innova", "INN", "https://aikapool.com/inn", false, 1.0, "h/s"),
            new CoinInfo("InterZone", "ITZ", "https://aikapool.com/itz", false, 1.0, "h/s"),
            new CoinInfo("Komodo", "KMD", "https://aikapool.com/kmd", false, 1.0, "sol/s"),
            new CoinInfo("LiteBitcoin", "LBTC", "https://aikapool.com/lbtc", false, 1.0, "h/s"),
            new CoinInfo("Litecoin", "LTC", "https://aikapool.com/ltc", false, 1.0, "h/s"),
            new CoinInfo("LitecoinFinance", "LTFN", "https://aikapool.com/ltfn", false, 1.0, "h/s"),
            new CoinInfo("LitecoinZ", "LTZ", "https://aikapool.com/ltz", false, 1.0, "sol/s"),
            new CoinInfo("LunaCoin", "LUNA", "https://aikapool.com/luna", false, 1.0, "h/s"),
            new CoinInfo("LuxCore", "LUX", "https://aikapool.com/lux", false, 1.0, "h/s"),
            new CoinInfo("Mano", "MANO", "https://aikapool.com/mano", false, 1.0, "h/s"),
            new CoinInfo("MegaCoin", "MEC", "https://aikapool.com/mec", false, 1.0, "h/s"),
            new CoinInfo("MobitGlobal", "MBGL", "https://aikapool.com/mbgl", false, 1.0, "h/s"),
            new CoinInfo("Monoeci", "XMCC", "https://aikapool.com/xmcc", false, 1.0, "h/s"),
            new CoinInfo("MoonCoin", "MOON", "https://aikapool.com/moon", false, 1.0, "h/s"),
            new CoinInfo("Motion", "XMN", "https://aikapool.com/xmn", false, 1.0, "h/s"),
            new CoinInfo("Musicoin", "MUSIC", "https://aikapool.com/music", false, 1.0, "h/s"),
            new CoinInfo("Nekonium", "NUKO", "https://aikapool.com/nuko", false, 1.0, "h/s"),
            new CoinInfo("NovaCoin", "NVC", "https://aikapool.com/nvc", false, 1.0, "h/s"),
            new CoinInfo("PhoenixCoin", "PXC", "https://aikapool.com/pxc", false, 1.0, "h/s"),
            new CoinInfo("Pigeoncoin", "PGN", "https://aikapool.com/pgn", false, 1.0, "h/s"),
            new CoinInfo("PinkCoin", "PINK", "https://aikapool.com/pink", false, 1.0, "h/s"),
            new CoinInfo("Pion", "PION", "https://aikapool.com/sov", false, 1.0, "h/s"),
            new CoinInfo("Pirl", "PIRL", "https://aikapool.com/pirl", false, 1.0, "h/s"),
            new CoinInfo("Prime-XI", "PXI", "https://aikapool.com/pxi", false, 1.0, "h/s"),
            new CoinInfo("Qbic", "QBIC", "https://aikapool.com/qbic", false, 1.0, "h/s"),
            new CoinInfo("RabbitCoin", "RABBIT", "https://aikapool.com/rabbit", false, 1.0, "h/s"),
            new CoinInfo("Ravencoin", "RVN", "https://aikapool.com/rvn", false, 1.0, "h/s"),
            new CoinInfo("Reden", "REDN", "https://aikapool.com/redn", false, 1.0, "h/s"),
            new CoinInfo("SagaCoin", "SAGA", "https://aikapool.com/saga", false, 1.0, "h/s"),
            new CoinInfo("SUQA", "SUQA", "https://aikapool.com/suqa", false, 1.0, "h/s"),
            new CoinInfo("SakuraCoin", "SKR", "https://aikapool.com/skr", false, 1.0, "h/s"),
            new CoinInfo("SnowGem", "XSG", "https://aikapool.com/xsg", false, 1.0, "sol/s"),
            new CoinInfo("Stim", "STM", "https://aikapool.com/stm", false, 1.0, "h/s"),
            new CoinInfo("StrengthCore", "STR", "https://aikapool.com/str", false, 1.0, "h/s"),
            new CoinInfo("Taler", "TLR", "https://aikapool.com/tlr", false, 1.0, "h/s"),
            new CoinInfo("Teslafunds", "TSF", "https://aikapool.com/tsf", false, 1.0, "h/s"),
            new CoinInfo("UCOM", "UCOM", "https://aikapool.com/ucom", false, 1.0, "h/s"),
            new CoinInfo("UralsCoin", "URALS", "https://aikapool.com/urals", false, 1.0, "h/s"),
            new CoinInfo("Veco", "VECO", "https://aikapool.com/veco", false, 1.0, "h/s"),
            new CoinInfo("Vertcoin", "VTC", "https://aikapool.com/vtc", false, 1.0, "h/s"),
            new CoinInfo("Victorium", "VIC", "https://aikapool.com/vic", false, 1.0, "h/s"),
            new CoinInfo("Vivo", "VIVO", "https://aikapool.com/vivo", false, 1.0, "h/s"),
            new CoinInfo("VoteCoin", "VOT", "https://aikapool.com/vot", false, 1.0, "sol/s"),
            new CoinInfo("Wavi", "WAVI", "https://aikapool.com/wavi", false, 1.0, "h/s"),
            new CoinInfo("WorldCoin", "WDC", "https://aikapool.com/wdc", false, 1.0, "h/s"),
            new CoinInfo("XChange", "XCG", "https://aikapool.com/xcg", false, 1.0, "h/s"),
            new CoinInfo("ZCore", "ZCR", "https://aikapool.com/zcr", false, 1.0, "h/s"),
            new CoinInfo("Zcash", "ZEC", "https://aikapool.com/zec", false, 1.0, "sol/s"),
            new CoinInfo("ZClassic", "ZCL", "https://aikapool.com/zcl", false, 1.0, "sol/s"),
            new CoinInfo("ZelCash", "ZEL", "https://aikapool.com/zel", false, 1.0, "sol/s"),
            new CoinInfo("MFCoin", "MFC", "https://aikapool.com/mfc", false, 1.0, "h/s")
    );

    /**
     * Maps alternate spellings of coin names to names, mostly those used in walletTypes, usually
     * differing only in case or an extra "Coin" suffix (for example "VertCoin" to "Vertcoin",
     * "VecoCoin" to "Veco"). getBaseUrl hands it to CoinLookup.findByName as the fourth argument.
     * Keys must stay unique, since a map holds one value per key, and the map from mapOf is
     * read-only, so new aliases have to be added here rather than at runtime.
     */
    private final Map<String, String> nameAliases = MapsKt.mapOf(
            new Pair<>("HelpTheHomeless", "Help The Homeless"),
            new Pair<>("LiteCoin", "Litecoin"),
            new Pair<>("PigeonCoin", "Pigeoncoin"),
            TuplesKt.to("RavenCoin", "Ravencoin"),
            TuplesKt.to("TeslaFunds", "Teslafunds"),
            TuplesKt.to("VecoCoin", "Veco"),
            TuplesKt.to("VertCoin", "Vertcoin"),
            TuplesKt.to("Zclassic", "ZClassic"),
            TuplesKt.to("BellCoin", "Bellcoin")
    );

    /**
     * Rebuilt from walletTypes through the inherited toWalletTypes on every call, with nothing
     * cached here, so editing the table is the only way to change what this method offers, and the
     * same table also drives the URL lookup below.
     */
    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return toWalletTypes(walletTypes);
    }

    /**
     * The result depends only on the wallet's type name, by way of getBaseUrl, so two wallets of
     * the same coin get the same string; a null wallet throws NullPointerException before any
     * lookup happens.
     */
    @Override
    public String getWalletAddress(WalletDb wallet) {
        return getBaseUrl(wallet.getTypeName());
    }

    /**
     * Resolves a wallet type name to the server string of its coin entry, and falls back to an
     * empty string, never null, when nothing matches or the entry has no server.
     */
    @Override
    public String getBaseUrl(String walletType) {
        // Searches the same table that getWalletTypes exposes, passing null as the third argument
        // and the alias map as the fourth; a null result is treated as "no matching entry".
        CoinInfo coinInfo = CoinLookup.findByName(walletTypes, walletType, null, nameAliases);
        // Starting from the empty string lets both failure cases, no entry and no server, share
        // one return, so callers must test for emptiness rather than null.
        String baseUrl = "";
        if (coinInfo != null) {
            String server = coinInfo.getServer();
            // Guards against an entry whose server is null. For example, if the lookup yields the
            // Litecoin entry, its server string is returned; if no entry matches a name, the empty
            // string from above is returned unchanged.
            if (server != null) {
                baseUrl = server;
            }
        }
        return baseUrl;
    }

}
