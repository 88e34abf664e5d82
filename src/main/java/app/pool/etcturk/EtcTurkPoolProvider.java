/*
 * Describes a single-coin Ethereum Classic pool built on the generic pool provider, served from
 * one fixed host.
 */
package app.pool.etcturk;

import kotlin.jvm.internal.Intrinsics;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import app.pool.provider.PoolProvider;

import kotlin.collections.CollectionsKt;

public final class EtcTurkPoolProvider extends PoolProvider {
    public EtcTurkPoolProvider() {
        super(false);
    }

    /**
     * Returns a fixed epoch-millisecond constant instead of a clock reading, so this value never
     * changes between runs.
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
                .listOf(new WalletTypeDb("Ethereum Classic", false, "ETC"));
    }

    /**
     * Every wallet type resolves to the same host, because only one coin is offered.
     */
    @Override
    public String getBaseUrl(WalletTypeDb type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return "http://etcturk.sytes.net";
    }
}
