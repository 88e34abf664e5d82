package app.pool.etcturk;

import al.Intrinsics;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import app.pool.provider.PoolProvider;

import pk.CollectionsKt;

/**
 * Single-coin pool on a fixed host.
 */
public final class EtcTurkPoolProvider extends PoolProvider {
    public EtcTurkPoolProvider() {
        super(false);
    }

    /**
     * Returns a fixed value, not one computed at runtime.
     */
    @Override
    public long getLastSyncTime() {
        return 1573639785000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("ETC Türk", "http://etcturk.sytes.net");
    }

    @Override
    public String getCoinId() {
        return "EtcTurkSytesNetPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt
                .b(new WalletTypeDb("Ethereum Classic", false, "ETC"));
    }

    /**
     * The type is ignored: the only listed coin is served from this plain-http host.
     */
    @Override
    public String getBaseUrl(WalletTypeDb type) {
        Intrinsics.f(type, "type");
        return "http://etcturk.sytes.net";
    }
}
