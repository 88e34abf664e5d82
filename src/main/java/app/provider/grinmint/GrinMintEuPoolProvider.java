/*
 * Describes the Grinmint EU pool for the shared GrinMintProvider logic, using the same API host as
 * the other Grinmint providers while reporting itself as disabled.
 */
package app.provider.grinmint;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

public final class GrinMintEuPoolProvider extends GrinMintProvider {
    public GrinMintEuPoolProvider() {
        super("https://api.grinmint.com");
    }

    @Override
    public Pool getPool() {
        return new Pool("Grinmint EU", "https://www.grinmint.com");
    }

    @Override
    public String getCoinId() {
        return "GrinMintEuPoolProvider";
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        // The wallet's stored address is appended unencoded as the dashboard's email query
        // parameter.
        return "https://grinmint.com/pages/dashboard.html?email=" + wallet.getAddr();
    }

    @Override
    public boolean isEnabled() {
        // Returns false unconditionally, unlike GrinMintPoolProvider, which does not override this
        // method.
        return false;
    }
}
