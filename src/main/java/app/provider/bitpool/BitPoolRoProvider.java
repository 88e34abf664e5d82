/*
 * Describes the BitPool.ro pool for the wallet-stats framework, using a fixed list of eleven coin
 * entries built once in the constructor, each naming its own subdomain server. The inherited
 * toWalletTypes turns that list into the wallet types offered to the user. getBaseUrl maps a
 * wallet back to its entry to pick the server to query, and falls back to the pool's main site.
 */
package app.provider.bitpool;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.stats.WalletStatsProvider;

import kotlin.collections.CollectionsKt;

public final class BitPoolRoProvider extends WalletStatsProvider {

    public BitPoolRoProvider() {
        // The final field is assigned here and declared below. Every coin shares "sol/s",
        // and the fourth argument is false for all of them.
        this.coins = CollectionsKt.listOf(
                new CoinInfo("BitcoinZ", "BTCZ", "https://btcz.bitpool.ro", false, 1.0, "sol/s"),
                new CoinInfo("Bitcoin Private", "BTCP", "https://btcp.bitpool.ro", false, 1.0, "sol/s"),
                new CoinInfo("BZEdge", "", "https://bze.bitpool.ro", false, 1.0, "sol/s"),
                new CoinInfo("Commercium", "CMM", "https://cmm.bitpool.ro", false, 1.0, "sol/s"),
                new CoinInfo("Horizen", "ZEN", "https://zen.bitpool.ro", false, 1.0, "sol/s"),
                new CoinInfo("SafeCoin", "SAFE", "https://safe.bitpool.ro", false, 1.0, "sol/s"),
                new CoinInfo("SnowGem", "XSG", "https://xsg.bitpool.ro", false, 1.0, "sol/s"),
                new CoinInfo("Vidulum", "VDL", "https://vdl.bitpool.ro", false, 1.0, "sol/s"),
                new CoinInfo("Zclassic", "ZCL", "https://zcl.bitpool.ro", false, 1.0, "sol/s"),
                new CoinInfo("ZelCash", "ZEL", "https://zel.bitpool.ro", false, 1.0, "sol/s"),
                new CoinInfo("Zero", "ZER", "https://zer.bitpool.ro", false, 1.0, "sol/s")
        );
    }

    /**
     * Holds the coin entries read by both getWalletTypes and getBaseUrl, so a coin added here
     * becomes selectable and gets its server in one place.
     */
    private final List<CoinInfo> coins;

    @Override
    public Pool getPool() {
        return new Pool("BitPool.ro", "https://bitpool.ro");
    }

    @Override
    public String getCoinId() {
        return "BitPoolRoProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return this.toWalletTypes(this.coins);
    }

    @Override
    public String getBaseUrl(WalletDb wallet) {
        CoinInfo coin = CoinLookup.findForWallet$default(this.coins, wallet, null, 2, null);
        String server = coin == null ? null : coin.getServer();
        return server == null ? getPool().getUrl() : server;
    }

    @Override
    public boolean supportsBalance() {
        return false;
    }
}
