/*
 * Describes the Sandpool pool for Metaverse (ETP). It offers one wallet type and sends every
 * request to one fixed HTTP address, whatever wallet type is passed.
 */
package pool.sandpool;

import app.pool.provider.PoolProvider;

import kotlin.collections.CollectionsKt;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SandpoolPoolProvider extends PoolProvider {
    public SandpoolPoolProvider() {
        super(true);
    }

    @Override
    public Pool getPool() {
        return new Pool("Sandpool - Metaverse mining pool", "http://etp.sandpool.org");
    }

    @Override
    public String getCoinId() {
        return "SandpoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(new WalletTypeDb("Metaverse", false, "ETP"));
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // The type is only null-checked. Every type maps to the same address as the pool URL from
        // getPool.
        return "http://etp.sandpool.org";
    }
}
