package app.provider.ubiqpool;

import al.Intrinsics;

import app.pool.provider.PoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import pk.h_2;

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
        // A single wallet type, Ubiq, with ticker UBQ.
        return h_2.b(new WalletTypeDb("Ubiq", false, "UBQ"));
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        Intrinsics.f(type, "type");
        // Every wallet type gets the same base URL. The type is only null-checked.
        return "https://ubiqpool.io";
    }
}
