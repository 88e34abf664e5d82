/*
 * Describes the ZENMine pool for the inherited PoolProvider logic: its identity, a single Horizen
 * (ZEN) wallet type, a fixed coin unit and a base URL.
 */
package app.provider.zenmine;

import app.pool.provider.PoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ZenminePoolProvider extends PoolProvider {


    public ZenminePoolProvider() {
        super(true);
    }

    @Override
    public Pool getPool() {
        return new Pool("ZENMine", "https://zenmine.pro");
    }

    @Override
    public String getCoinId() {
        return "ZenMinePoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(
                new WalletTypeDb("Horizen", false, "ZEN")

        );
    }

    @Override
    public long getCoinUnit(WalletDb wallet) {
        // The constant 100000000 (1E8) is returned for any wallet, since Horizen is the only type
        // offered.
        return 100000000L;
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        // Same site root as the pool URL, whatever type is passed.
        return "https://zenmine.pro";
    }
}
