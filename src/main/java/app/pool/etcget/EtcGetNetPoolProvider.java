/*
 * Describes the Etcget.net pool to the provider framework. It offers a single Ethereum Classic
 * wallet type. The same homepage URL serves as the pool URL and as the base URL for every wallet
 * type.
 */
package app.pool.etcget;

import kotlin.jvm.internal.Intrinsics;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import app.pool.provider.PoolProvider;

import kotlin.collections.CollectionsKt;

public final class EtcGetNetPoolProvider extends PoolProvider {
    public EtcGetNetPoolProvider() {
        super(false);
    }

    @Override
    public Pool getPool() {
        return new Pool("Etcget.net", "https://etcget.net");
    }

    @Override
    public String getCoinId() {
        return "EtcGetNetPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(new WalletTypeDb("Ethereum Classic", false, "ETC"));
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // The type is only null-checked, so any wallet type, including one not in getWalletTypes,
        // gets the homepage.
        return "https://etcget.net";
    }
}
