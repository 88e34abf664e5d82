/*
 * Describes a multi-coin pool for the WalletStatsProvider base: its identity, seven wallet types,
 * and one base address that serves every wallet.
 */
package app.pool.cpupool;

import app.stats.WalletStatsProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CpuPoolComProvider extends WalletStatsProvider {

    @Override
    public long getLastSyncTime() {
        // Fixed millisecond timestamp, the same value NutucoinPoolProvider returns.
        return 1574711753000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Cpu-pool.com", "http://cpu-pool.com");
    }

    @Override
    public String getCoinId() {
        return "CpuPoolComProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Builds a new list on each call; five of the seven types pass an empty third argument.
        return CollectionsKt.listOf(
                new WalletTypeDb("Cranepay", false, ""),
                new WalletTypeDb("Elicoin", false, "ELIC"),
                new WalletTypeDb("Yenten", false, ""),
                new WalletTypeDb("CPUchain", false, ""),
                new WalletTypeDb("LightBit", false, ""),
                new WalletTypeDb("UraniumX", false, "URX"),
                new WalletTypeDb("Microbitcoin", false, "")
        );
    }

    @Override
    public double convertHashrate(WalletDb wallet, double apiHashrate) {
        // Returns the API value unchanged, so no unit scaling is applied here.
        return apiHashrate;
    }

    @Override
    public String getBaseUrl(WalletDb wallet) {
        // Ignores the wallet, so all seven coin types query the same host.
        return "http://cpu-pool.com";
    }
}
