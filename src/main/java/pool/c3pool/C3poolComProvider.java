/*
 * Describes one pool to the app by overriding the Monero base provider with fixed values: a
 * constant sync value, the pool name and site, a provider id, a dashboard page used as the wallet
 * link, and an API host. No override reads the wallet it receives, so every wallet gets the same
 * values.
 */
package pool.c3pool;

import kotlin.jvm.internal.Intrinsics;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import monero.pool.MoneroPoolProvider;

public final class C3poolComProvider extends MoneroPoolProvider {
    @Override
    public long getLastSyncTime() {
        return 1561901135265L;
    }

    @Override
    public Pool getPool() {
        return new Pool("c3pool", "https://c3pool.com");
    }

    @Override
    public String getCoinId() {
        return "C3poolComPoolProvider";
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        return "https://c3pool.com/#/dashboard";
    }

    @Override
    public String getBaseUrl(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        return "https://api.c3pool.com";
    }

}
