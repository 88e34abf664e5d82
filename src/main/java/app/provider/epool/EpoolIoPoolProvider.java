/*
 * Describes the Epool.io pool, listing each coin twice: once with a plain subdomain server and
 * once with an s-prefixed server flagged true. The inherited toWalletTypes builds the wallet types
 * from that list. getBaseUrl resolves a wallet type to its entry's server, using an alias map for
 * names that differ, and falls back to the pool site. getDailyRewardCount reads the account's
 * blocks-found figure for the stats layer.
 */
package app.provider.epool;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.OepAccountResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.OepStatsResponse;

import java.util.List;
import java.util.Map;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.pool.provider.PoolProvider;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class EpoolIoPoolProvider extends PoolProvider {

    private final List<CoinInfo> coins = CollectionsKt.listOf(
            new CoinInfo("Ethereum Classic", "ETC", "https://etc.epool.io", false, 1.0, "h/s"),
            new CoinInfo("Ethereum Classic", "ETC", "https://setc.epool.io", true, 1.0, "h/s"),
            new CoinInfo("Callisto", "CLO", "https://clo.epool.io", false, 1.0, "h/s"),
            new CoinInfo("Callisto", "CLO", "https://sclo.epool.io", true, 1.0, "h/s"),
            new CoinInfo("Musicoin", "MUSIC", "https://gmc.epool.io", false, 1.0, "h/s"),
            new CoinInfo("Musicoin", "MUSIC", "https://smc.epool.io", true, 1.0, "h/s"),
            new CoinInfo("Mix Blockchain", "", "https://mix.epool.io", false, 1.0, "h/s"),
            new CoinInfo("Mix Blockchain", "", "https://smix.epool.io", true, 1.0, "h/s")
    );
    /**
     * Passed to the wallet-type lookup so that the name Mix can be matched to the entries named
     * Mix Blockchain.
     */
    private final Map<String, String> coinAliases = MapsKt.mapOf(TuplesKt.to("Mix", "Mix Blockchain"));

    @Override
    public Pool getPool() {
        return new Pool("Epool.io", "https://www.epool.io");
    }

    @Override
    public String getCoinId() {
        return "EpoolIoPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return this.toWalletTypes(this.coins);
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        CoinInfo coin = CoinLookup.findForWalletType(this.coins, type, this.coinAliases);
        String server = coin == null ? null : coin.getServer();
        return server == null ? getPool().getUrl() : server;
    }

    @Override
    public int getDailyRewardCount(OepAccountResponse accountResponse) {
        OepStatsResponse stats = accountResponse.getStats();
        Double blocksFound = stats == null ? null : stats.getBlocksFound();
        // The double is truncated toward zero, so 3.9 blocks found counts as 3.
        Integer found = blocksFound == null ? null : (int) blocksFound.doubleValue();
        // A missing stats object or blocks figure yields the StatsDb no-data sentinel instead of
        // 0, so absent data stays distinguishable from zero rewards.
        return found == null ? com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb.Companion.getNoDataInt() : found;
    }
}
