/*
 * Describes a single-coin pool for the PoolProvider base: a fixed identity, one wallet type, and
 * one base address that is returned whatever type is passed.
 */
package app.pool.webchain;

import app.pool.provider.PoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WebchainPoolProvider extends PoolProvider {

    public WebchainPoolProvider() {
        // Passes false where EuropoolProvider passes true; PoolProvider interprets the flag.
        super(false);
    }

    @Override
    public long getLastSyncTime() {
        return 1567329632000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Webchain Mining Pool", "https://pool.webchain.network");
    }

    @Override
    public String getCoinId() {
        return "WebchainNetworkPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(

                new WalletTypeDb("Webchain", false, "WEBC")
        );
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        return "https://pool.webchain.network";
    }
}
