package app.provider.cryptodig;

import kotlin.jvm.internal.Intrinsics;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.pool.provider.PoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.OepAccountResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.OepStatsResponse;

import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Serves a fixed coin list and looks up each wallet type's server in it. Reward counts come from
 * the account response.
 */
public final class CryptodigRuProvider extends PoolProvider {

    private final List<CoinInfo> wallets;

    // Maps coin names as they may appear in wallet types to the names used in the list above
    private final Map<String, String> aliases;

    public CryptodigRuProvider() {
        super(true);
        // Callisto and Ethereum Classic each have two entries. They differ only in server and in
        // the fourth argument, so which one findForType picks decides the URL. Some entries have
        // an empty symbol.
        this.wallets = CollectionsKt.listOf(new CoinInfo[]{new CoinInfo("Akroma", "AKA", "http://aka-solo.cryptodig.ru", true, 1.0, "h/s"), new CoinInfo("Bitcoiin", "B2G", "http://b2g-solo.cryptodig.ru", true, 1.0, "h/s"), new CoinInfo("Callisto", "CLO", "http://clo-pplns.cryptodig.ru", false, 1.0, "h/s"), new CoinInfo("Callisto", "CLO", "http://clo-solo.cryptodig.ru", true, 1.0, "h/s"), new CoinInfo("DubaiCoin", "DBIX", "http://dbix-solo.cryptodig.ru", true, 1.0, "h/s"), new CoinInfo("EtherGem", "", "http://egem-solo.cryptodig.ru", true, 1.0, "h/s"), new CoinInfo("Ellaism", "ELLA", "http://ella-solo.cryptodig.ru", true, 1.0, "h/s"), new CoinInfo("Ether-1", "ETHO", "http://ether1-solo.cryptodig.ru", true, 1.0, "h/s"), new CoinInfo("Ethereum Classic", "ETC", "http://etc-pplns.cryptodig.ru", false, 1.0, "h/s"), new CoinInfo("Ethereum Classic", "ETC", "http://etc-solo.cryptodig.ru", true, 1.0, "h/s"), new CoinInfo("Mix Blockchain", "", "http://mix-solo.cryptodig.ru", true, 1.0, "h/s"), new CoinInfo("MOAC", "MOAC", "http://moac-solo.cryptodig.ru", true, 1.0, "h/s"), new CoinInfo("Musicoin", "MUSIC", "http://solo.musipool.ru", true, 1.0, "h/s"), new CoinInfo("Pirl", "PIRL", "http://pirl-solo.cryptodig.ru", true, 1.0, "h/s"), new CoinInfo("Teslafunds", "", "http://tsf-solo.cryptodig.ru", true, 1.0, "h/s"), new CoinInfo("Ubiq", "UBIQ", "http://ubiq-solo.cryptodig.ru", true, 1.0, "h/s")});
        this.aliases = MapsKt.mapOf(TuplesKt.to("MusiCoin", "Musicoin"), TuplesKt.to("MIX", "Mix Blockchain"));
    }

    @Override
    public long getLastSyncTime() {
        return 1555528058000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Cryptodig.ru", "http://cryptodig.ru");
    }

    @Override
    public String getCoinId() {
        return "CryptodigRuProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return toWalletTypes(this.wallets);
    }

    @Override
    public int getDailyRewardCount(OepAccountResponse accountResponse) {
        Intrinsics.checkNotNullParameter(accountResponse, "accountResponse");
        // The daily count is always the not-available marker. The argument is still checked for
        // null.
        return StatsDb.Companion.getNoDataInt();
    }

    @Override
    public int getMonthlyRewardCount(OepAccountResponse accountResponse) {
        Double blocksFound;
        Intrinsics.checkNotNullParameter(accountResponse, "accountResponse");
        OepStatsResponse stats = accountResponse.getStats();
        Integer num = null;
        if (stats != null && (blocksFound = stats.getBlocksFound()) != null) {
            // The cast truncates toward zero, so 3.9 blocks becomes 3. Values above
            // Integer.MAX_VALUE saturate to it, and NaN becomes 0.
            num = Integer.valueOf((int) blocksFound.doubleValue());
        }
        // Missing stats or a missing block count yields the not-available marker, not zero.
        return num == null ? StatsDb.Companion.getNoDataInt() : num.intValue();
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        String server;
        Intrinsics.checkNotNullParameter(type, "type");
        // When no coin matches, even after alias mapping, the result is an empty string rather
        // than null.
        CoinInfo coin = CoinLookup.findForWalletType(this.wallets, type, this.aliases);
        String baseUrl = "";
        if (coin != null && (server = coin.getServer()) != null) {
            baseUrl = server;
        }
        return baseUrl;
    }
}
