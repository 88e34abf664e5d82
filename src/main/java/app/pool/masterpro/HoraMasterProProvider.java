/*
 * Describes the Masterpro.site pool for Hydnora: a fixed name, site URL, coin id, sync-time
 * constant, one wallet type and a base URL that ignores the wallet type passed in.
 */
package app.pool.masterpro;

import app.pool.provider.PoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HoraMasterProProvider extends PoolProvider {

    public HoraMasterProProvider() {
        super(true);
    }

    @Override
    public long getLastSyncTime() {
        return 1567329632000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Masterpro.site", "https://hora.masterpro.site");
    }

    @Override
    public String getCoinId() {
        return "HoraMasterProSiteProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Uses the three-argument WalletTypeDb constructor, so no hashrate unit is given here.
        return CollectionsKt.listOf(new WalletTypeDb("Hydnora", false, ""));
    }

    @Override
    public String getBaseUrl(WalletTypeDb wallet) {
        return "https://hora.masterpro.site";
    }

}
