/*
 * Describes the main Grinmint pool for GrinMintProvider, sharing its API host and dashboard link
 * format with the EU and US variants but leaving isEnabled to the base class.
 */
package app.provider.grinmint;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

public final class GrinMintPoolProvider extends GrinMintProvider {
    public GrinMintPoolProvider() {
        super("https://api.grinmint.com");
    }

    @Override
    public Pool getPool() {
        return new Pool("Grinmint", "https://www.grinmint.com");
    }

    @Override
    public String getCoinId() {
        return "GrinMintPoolProvider";
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        // Builds the dashboard link by appending the wallet's address, unencoded, as the email
        // parameter.
        return "https://grinmint.com/pages/dashboard.html?email=" + wallet.getAddr();
    }
}
