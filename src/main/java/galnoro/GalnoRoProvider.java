/*
 * Describes a second pool with three coin entries, and builds wallet links, base URLs and reward
 * counts from its fixed CoinInfo list. getWalletTypes, getWalletAddress and getBaseUrl all read
 * the same list without any alias map. The address and base URL methods fall back to the pool URL
 * when nothing matches.
 */
package galnoro;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.OepAccountResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.OepStatsResponse;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.format.WalletTypeMapperKt;
import app.pool.provider.PoolProvider;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GalnoRoProvider extends PoolProvider {
    /**
     * The two Ethereum Classic entries share a name but differ in host and flag, so which one a
     * name lookup returns depends on CoinLookup.
     */
    private final List<CoinInfo> pools = CollectionsKt.listOf(new CoinInfo[]{new CoinInfo("Ethereum Classic", "ETC", "https://pps-etc.galnoro.org", false, 1.0, "h/s"), new CoinInfo("Ethereum Classic", "ETC", "https://solo-etc.galnoro.org", true, 1.0, "h/s"), new CoinInfo("Ethereum", "ETH", "https://pps-eth.galnoro.org", false, 1.0, "h/s")});

    public GalnoRoProvider() {
        super(false);
    }

    @Override
    public long getLastSyncTime() {
        // Returns a fixed constant rather than a time tracked at runtime.
        return 1593181400000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Crazy Mining Pools", "http://galnoro.org");
    }

    @Override
    public String getCoinId() {
        return "CrazyMiningPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return WalletTypeMapperKt.toWalletTypes(this.pools);
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        // Unlike BrarinoProvider, no alias map is passed here, so wallets only match by the names
        // in pools.
        CoinInfo findForWallet = CoinLookup.findForWallet$default(this.pools, wallet, null, 2, null);
        // When no coin matches, the pool's home URL is returned instead of an account link.
        if (findForWallet == null) {
            return getPool().getUrl();
        }
        // For wallet address A matched to the solo ETC entry, this yields that entry's server
        // followed by "/#/account/A".
        return findForWallet.getServer() + "/#/account/" + wallet.getAddr();
    }

    @Override
    public int getDailyRewardCount(OepAccountResponse accountResponse) {
        Integer num = null;
        OepStatsResponse stats = accountResponse.getStats();
        if (stats != null) {
            Double blocksFound = stats.getBlocksFound();
            if (blocksFound != null) {
                // Uses the same truncating cast as BrarinoProvider, so 3.7 blocks give 3.
                num = Integer.valueOf((int) blocksFound.doubleValue());
            }
        }
        if (num == null) {
            return StatsDb.Companion.getNoDataInt();
        }
        return num.intValue();
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        // Again no alias map is passed; when no entry or server is found, the pool URL is used.
        CoinInfo findForWalletType = CoinLookup.findForWalletType(this.pools, type, null);
        String server = findForWalletType == null ? null : findForWalletType.getServer();
        return server == null ? getPool().getUrl() : server;
    }
}
