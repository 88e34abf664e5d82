/*
 * Describes the Ellaism dev mining pool. One coin entry (ELLA, with its own API server) supplies
 * both the wallet types on offer and the base URL for requests. getBaseUrl looks the wallet type
 * up in that list and falls back to the pool's site URL when no entry or no server is found.
 */
package pool.ellaism;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.pool.provider.PoolProvider;

import kotlin.collections.CollectionsKt;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EllaismPoolProvider extends PoolProvider {
    private final List<CoinInfo> wallets = CollectionsKt.listOf(new CoinInfo("Ellaism", "ELLA", "https://poolapi.ellaism.org", false, 1.0, "h/s"));

    public EllaismPoolProvider() {
        super(false);
    }

    @Override
    public long getLastSyncTime() {
        // Returns a fixed constant, not a clock reading, so every call gives the same value.
        return 1561901135265L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Ellaism Dev Mining Pool", "https://pool.ellaism.org");
    }

    @Override
    public String getCoinId() {
        return "EllaismDevPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return toWalletTypes(this.wallets);
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        Intrinsics.checkNotNullParameter(type, "type");
        CoinInfo coin = CoinLookup.findForWalletType(wallets, type, null);
        String server = coin != null ? coin.getServer() : null;
        return server != null ? server : getPool().getUrl();
    }
}
