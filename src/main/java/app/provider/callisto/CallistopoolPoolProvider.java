/*
 * Supplies the pool identity, its single Callisto (CLO) wallet type and a base URL to the
 * inherited AltpoolProvider logic, which does the remaining work.
 */
package app.provider.callisto;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

import provider.altpool.AltpoolProvider;

public final class CallistopoolPoolProvider extends AltpoolProvider {

    @Override
    public Pool getPool() {
        return new Pool("Callistopool.org", "http://callistopool.org");
    }

    @Override
    public String getCoinId() {
        return "CallistopoolOrgPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(
                new WalletTypeDb("Callisto", false, "CLO")
        );
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        // The same site root is returned whatever wallet type is passed, since only one type is
        // offered.
        return "http://callistopool.org";
    }

}
