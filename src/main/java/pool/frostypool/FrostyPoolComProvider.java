/*
 * Declares a pool serving a single coin, whose server address sits in a one-entry CoinInfo table.
 * Wallet types are derived from that table, and the base-URL lookup searches it by wallet type.
 * Hashrate figures are scaled by a fixed factor, and the sync value is a constant.
 */
package pool.frostypool;

import kotlin.jvm.internal.Intrinsics;

import app.coin.CoinInfo;
import app.coin.CoinLookup;

import app.format.WalletTypeMapperKt;

import app.pool.provider.PoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FrostyPoolComProvider extends PoolProvider {
    /**
     * Coin table shared by getWalletTypes and getBaseUrl, so an entry added here becomes both
     * selectable and resolvable to a server.
     */
    private final List<CoinInfo> coins;

    public FrostyPoolComProvider() {
        super(false);
        this.coins = CollectionsKt.listOf(new CoinInfo("Cortex", "CTXC", "http://cortex.frostypool.com", false, 1.0, "h/s"));
    }

    @Override
    public long getLastSyncTime() {
        return 1578513843000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("FrostyPool ", "http://frostypool.com");
    }

    @Override
    public String getCoinId() {
        return "FrostyPoolComProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return WalletTypeMapperKt.toWalletTypes(this.coins);
    }

    @Override
    public float getHashrateMultiplier(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        // Scales reported hashrate by one millionth for every wallet, e.g. a raw 2,500,000 becomes
        // 2.5.
        return 1.0E-6F;
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        Intrinsics.checkNotNullParameter(type, "type");
        List<CoinInfo> coinList = this.coins;
        String server = null;
        // A null lookup result leads to the fallback below.
        CoinInfo coin = CoinLookup.findForWalletType(coinList, type, null);
        if (coin != null) {
            server = coin.getServer();
        }
        // Falls back to the pool's own URL when the coin has no server
        return server == null ? this.getPool().getUrl() : server;
    }

}
