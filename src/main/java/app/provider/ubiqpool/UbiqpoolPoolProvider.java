/*
 * Describes a single Ubiq pool for the PoolProvider base class. It passes false to the base
 * constructor and offers one wallet type with the UBQ symbol.
 */
package app.provider.ubiqpool;

import kotlin.jvm.internal.Intrinsics;

import app.pool.provider.PoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class UbiqpoolPoolProvider extends PoolProvider {
    public UbiqpoolPoolProvider() {
        super(false);
    }

    @Override
    public Pool getPool() {
        return new Pool("ubiqpool.io", "https://ubiqpool.io");
    }

    @Override
    public String getCoinId() {
        return "UbiqpoolIoPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(new WalletTypeDb("Ubiq", false, "UBQ"));
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Ignores the wallet type and returns the same URL as getPool, so any type maps to the
        // pool root.
        return "https://ubiqpool.io";
    }
}
