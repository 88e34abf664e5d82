/*
 * Describes a single Cryptonote-style pool whose coin settings sit in a one-entry CoinInfo list.
 * Each per-wallet getter looks up the wallet's entry in that list and reads one field from it.
 * When no entry matches or the field is null, it falls back to the pool's own URL, or to 1 for
 * units.
 */
package app.provider.arqma;

import kotlin.jvm.internal.Intrinsics;

import app.coin.CoinInfo;
import app.coin.CoinLookup;

import app.pool.CryptonoteProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ArqmaPoolProvider extends CryptonoteProvider {
    /**
     * The last argument, 1.0E9, is the balance corrector that getUnits turns into the units value.
     */
    private final List<CoinInfo> pools = CollectionsKt.listOf(new CoinInfo("ArQmA", "", "https://pool.arqma.com", "https://api.arqma.com/pool_api", 1.0E9d));

    @Override
    public long getLastSyncTime() {
        return 1563309655252L;
    }

    @Override
    public Pool getPool() {
        return new Pool("ArQmA Mining Pool", "https://pool.arqma.com");
    }

    @Override
    public String getCoinId() {
        return "ArqmaComPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return toWalletTypes(this.pools);
    }

    @Override
    public String getApiUrl(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        // The same lookup is repeated in each getter, and nothing is cached between calls.
        CoinInfo coin = CoinLookup.findForWallet$default(this.pools, wallet, null, 2, null);
        String apiServer = coin == null ? null : coin.getApiServer();
        return (apiServer == null) ? getPool().getUrl() : apiServer;
    }

    @Override
    public long getUnits(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        CoinInfo coin = CoinLookup.findForWallet$default(this.pools, wallet, null, 2, null);
        Double balanceCorrector = coin == null ? null : coin.getBalanceCorrector();
        // With the listed coin this gives 1.0E9, cast to 1000000000, while an unmatched wallet
        // gets 1.
        double d = balanceCorrector != null ? (double) balanceCorrector : 1.0d;
        return (long) d;
    }

    @Override
    public String getSiteUrl(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        CoinInfo coin = CoinLookup.findForWallet$default(this.pools, wallet, null, 2, null);
        String server = coin == null ? null : coin.getServer();
        return (server == null) ? getPool().getUrl() : server;
    }
}
