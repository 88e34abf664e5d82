/*
 * Describes a single-coin pool on the CryptonoteProvider base whose API address, site address and
 * unit are constants, so every wallet resolves to the same values without any lookup.
 */
package app.pool.ryo;

import app.pool.CryptonoteProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RyoPoolProvider extends CryptonoteProvider {

    @Override
    public long getLastSyncTime() {
        return 1573639785000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Ryo Official Pool", "https://pool.ryo-currency.com");
    }

    @Override
    public String getCoinId() {
        return "PoolRyoCurrencyComProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // One wallet type, rebuilt as a new list on each call.
        return CollectionsKt.listOf(
                new WalletTypeDb("Ryo", false, "RYO")
        );
    }

    @Override
    public String getApiUrl(WalletDb wallet) {
        return "https://pool.ryo-currency.com/api";
    }

    @Override
    public long getUnits(WalletDb wallet) {
        // Same 1000000000 value that BytecoinPoolProvider falls back to when its coin table has no
        // match.
        return 1000000000L;
    }

    @Override
    public String getSiteUrl(WalletDb wallet) {
        return "https://pool.ryo-currency.com";
    }
}
