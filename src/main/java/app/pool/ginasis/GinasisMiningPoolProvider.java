/*
 * Describes one mining pool to the stats layer through a fixed list of five coin entries, each
 * with its own server address and a unit of "sol/s". The list supplies the wallet types and is
 * searched again to pick the server address for a given wallet.
 */
package app.pool.ginasis;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.stats.WalletStatsProvider;

import kotlin.collections.CollectionsKt;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GinasisMiningPoolProvider extends WalletStatsProvider {
    /**
     * The third argument of each entry is the per-coin server address; the other arguments are the
     * same for all five entries.
     */
    private final List<CoinInfo> wallets = CollectionsKt.listOf(new CoinInfo[]{new CoinInfo("Red Fox", "", "https://rfox.ginasismining.com", false, 1.0, "sol/s"), new CoinInfo("Verus", "", "https://vrsc.ginasismining.com", false, 1.0, "sol/s"), new CoinInfo("Zaddex", "", "https://zexo.ginasismining.com", false, 1.0, "sol/s"), new CoinInfo("Crypto Union", "", "https://ourc.ginasismining.com", false, 1.0, "sol/s"), new CoinInfo("BZEdge", "", "https://bze.ginasismining.com", false, 1.0, "sol/s")});

    @Override
    public String getCoinId() {
        return "GinasisMiningPoolProvider";
    }

    @Override
    public Pool getPool() {
        return new Pool("GinasisMining", "https://ginasismining.com");
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return toWalletTypes(this.wallets);
    }

    @Override
    public String getBaseUrl(WalletDb walletDb) {
        String server;
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        CoinInfo coinInfoFindForWallet = CoinLookup.findForWallet$default(this.wallets, walletDb, null, 2, null);
        // Returns an empty string, not null, when no entry matches the wallet or the matched entry
        // has no server.
        return (coinInfoFindForWallet == null || (server = coinInfoFindForWallet.getServer()) == null) ? "" : server;
    }
}
