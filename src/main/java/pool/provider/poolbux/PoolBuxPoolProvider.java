/*
 * Uses the MoneroPoolProvider logic for a single pool with fixed values: a name and site, an id,
 * one wallet type, a site link, an API root, and a hash scale of 100. None of the overrides read
 * the wallet they are given.
 */
package pool.provider.poolbux;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

import monero.pool.MoneroPoolProvider;

public final class PoolBuxPoolProvider extends MoneroPoolProvider {

    @Override
    public Pool getPool() {
        return new Pool("PoolBux.com", "https://poolbux.com");
    }

    @Override
    public String getCoinId() {
        return "PoolbuxPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // One wallet type, whose third argument is an empty string.
        return CollectionsKt.listOf(new WalletTypeDb("uPlexa", false, ""));
    }

    @Override
    public String getWalletAddress(final WalletDb wallet) {
        return "https://poolbux.com";
    }

    @Override
    public String getBaseUrl(final WalletDb wallet) {
        return "https://uplexa.poolbux.com/api";
    }

    @Override
    public double getHashScale(final WalletDb wallet) {
        // The same 100.0 for every wallet, since the wallet argument is not read.
        return 100.0;
    }
}
