/*
 * Describes the Cash2 pool at pool1.cash2.org for the inherited Cryptonote provider: one Cash2
 * wallet type with an empty third field, a fixed units value of 1000000000, and fixed API and site
 * URLs that ignore the wallet passed in.
 */
package app.provider.pool1cash2;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import app.pool.CryptonoteProvider;

import kotlin.collections.CollectionsKt;

public final class Pool1Cash2Provider extends CryptonoteProvider {

    @Override
    public Pool getPool() {
        return new Pool("Pool1.cash2.org", "https://pool1.cash2.org");
    }

    @Override
    public String getCoinId() {
        return "Pool1Cash2OrgProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(new WalletTypeDb("Cash2", false, ""));
    }

    @Override
    public long getUnits(WalletDb wallet) {
        return 1000000000L;
    }

    @Override
    public String getApiUrl(WalletDb wallet) {
        // The API is reached on port 8119 of the same host, while getSiteUrl gives the plain site
        // address without a port.
        return "https://pool1.cash2.org:8119";
    }

    @Override
    public String getSiteUrl(WalletDb wallet) {
        return "https://pool1.cash2.org";
    }
}
