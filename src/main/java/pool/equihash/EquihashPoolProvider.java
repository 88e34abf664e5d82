/*
 * Describes one pool to the rest of the app. A fixed list of ten coins, all served from the same
 * pool site and quoted in sol/s, supplies both the wallet types the user can pick and the lookup
 * table for a wallet's base URL. The provider keeps no state of its own. Every method answers from
 * constants or from the coin list, which nothing here changes.
 */
package pool.equihash;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.stats.WalletStatsProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EquihashPoolProvider extends WalletStatsProvider {

    /**
     * Constant handed back unchanged by getLastSyncTime; nothing in this class updates it.
     */
    private static final long LAST_SYNC_TIME = 1561901135265L;
    /**
     * The list order is the order of the types returned by getWalletTypes, because the mapping
     * walks the list front to back. Each entry's server is what getBaseUrl returns for a wallet
     * that matches it.
     */
    private final List<CoinInfo> coins = CollectionsKt.listOf(
            new CoinInfo("BitcoinZ", "BTCZ", "https://equihash.pro", false, 0.0, "sol/s"),
            new CoinInfo("Bzedge", "", "https://equihash.pro", false, 0.0, "sol/s"),
            new CoinInfo("Genesis Network", "GENX", "https://equihash.pro", false, 0.0, "sol/s"),
            new CoinInfo("LitecoinZ", "LTZ", "https://equihash.pro", false, 0.0, "sol/s"),
            new CoinInfo("SafeCoin", "SAFE", "https://equihash.pro", false, 0.0, "sol/s"),
            new CoinInfo("SnowGem", "XSG", "https://equihash.pro", false, 0.0, "sol/s"),
            new CoinInfo("ZClassic", "ZCL", "https://equihash.pro", false, 0.0, "sol/s"),
            new CoinInfo("ZelCash", "ZEL", "https://equihash.pro", false, 0.0, "sol/s"),
            new CoinInfo("Horizen", "ZEN", "https://equihash.pro", false, 0.0, "sol/s"),
            new CoinInfo("Zero", "ZER", "https://equihash.pro", false, 0.0, "sol/s")
    );



    @Override
    public String getCoinId() {
        return "EquihashProProvider";
    }
    @Override
    public long getLastSyncTime() {
        return LAST_SYNC_TIME;
    }

    @Override
    public Pool getPool() {
        return new Pool("Equihash.pro", "https://equihash.pro");
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Builds a new list on every call, one WalletTypeDb per coin in list order, copying the
        // coin's name, solo flag and price from the CoinInfo.
        return CollectionsKt.map(coins, coin -> new WalletTypeDb(coin.getName(), coin.isSolo(), coin.getPrice()));
    }

    @Override
    public String getBaseUrl(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        String baseUrl = null;
        // CoinLookup decides which coin the wallet belongs to; a null result means it matched none
        // of the entries above.
        CoinInfo coin = CoinLookup.findForWallet(coins, wallet, null);
        if (coin != null) {
            baseUrl = coin.getServer();
        }
        // An unmatched wallet, or a coin with a null server, yields the empty string, so callers
        // get a non-null result. A matched wallet gets the shared pool site, since every entry
        // uses the same server.
        return baseUrl == null ? "" : baseUrl;
    }

}
