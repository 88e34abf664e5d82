/*
 * Supplies fixed details of one pool to the WalletStatsProvider base: display name and site, one
 * Zelcash wallet type measured in sol/s, the base URL, and a rule for converting reported
 * hashrates.
 */
package pool.fomo;

import app.stats.WalletStatsProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FomominersComPoolProvider extends WalletStatsProvider {

    @Override
    public long getLastSyncTime() {
        return 1568279979000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("FOMOMiners", "https://fomominers.com");
    }

    @Override
    public String getCoinId() {
        return "FomominersComPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(new WalletTypeDb("Zelcash", false,
                "ZEL", "sol/s"));
    }

    @Override
    public double convertHashrate(WalletDb wallet, double hashrate) {
        // Doubles the reported rate, then divides by a million. A raw 1,500,000 becomes 3,000,000
        // / 1,000,000 = 3.0.
        double v = 2 * hashrate;
        return v / (1000 * 1000);
    }

    @Override
    public String getBaseUrl(WalletDb wallet) {
        return "https://fomominers.com";
    }
}
