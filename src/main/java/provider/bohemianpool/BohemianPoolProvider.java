/*
 * Configures the Bohemian pool on top of MoneroPoolProvider by overriding only fixed values: a
 * sync-time constant, the pool name and URL, an identifier string, and the dashboard and API URLs.
 * None of these values depends on the wallet passed in.
 */
package provider.bohemianpool;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import monero.pool.MoneroPoolProvider;

public final class BohemianPoolProvider extends MoneroPoolProvider {

    @Override
    public long getLastSyncTime() {
        return 1557411830000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("BohemianPool", "https://bohemianpool.com");
    }

    @Override
    public String getCoinId() {
        return "BohemianPoolProvider";
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        // The wallet argument is ignored, so every wallet links to the same dashboard page.
        return "https://bohemianpool.com/#/dashboard";
    }

    @Override
    public String getBaseUrl(WalletDb wallet) {
        return "https://bohemianpool.com/api";
    }
}
