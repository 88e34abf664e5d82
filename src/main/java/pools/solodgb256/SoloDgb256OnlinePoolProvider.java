/*
 * Configures a ZenrorexProvider for a single DigiByte solo pool, where the wallet link and the API
 * base are the same fixed host for every wallet.
 */
package pools.solodgb256;

import app.zenrorex.ZenrorexProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SoloDgb256OnlinePoolProvider extends ZenrorexProvider {
    @Override
    public long getLastSyncTime() {
        // Returns -1 rather than a fixed timestamp constant like the Bittube and DeepOnion
        // providers.
        return -1L;
    }

    @Override
    public Pool getPool() {
        return new Pool("solo.dgb256.online", "http://solo.dgb256.online");
    }

    @Override
    public String getCoinId() {
        return "SoloDgb256OnlinePoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Only DGB is offered, so every wallet here is a DigiByte wallet.
        return CollectionsKt.listOf(new WalletTypeDb("DigiByte", false, "DGB"));
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        // The wallet is not consulted; every wallet links to the pool's front page.
        return "http://solo.dgb256.online";
    }

    @Override
    public String getApiUrl(WalletDb wallet) {
        // Same host as the link above and the pool URL, regardless of wallet.
        return "http://solo.dgb256.online";
    }
}
