/*
 * Points the inherited PerformancePoolProvider logic at the Zero coin: pool identity, one ZER
 * wallet type, a fixed API root and pool name, and a per-wallet dashboard link.
 */
package app.provider.zero;

import app.poolstats.PerformancePoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ZeroPoolProvider extends PerformancePoolProvider {

    @Override
    public long getLastSyncTime() {
        return 1574711753000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Zero Community Pool", "http://pool.zerocurrency.io");
    }

    @Override
    public String getCoinId() {
        return "ZerocurrencyIoPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(
                new WalletTypeDb("Zero", false, "ZER")
        );
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        // The dashboard link is on a host other than the pool site; the address is appended
        // unchanged, so address "abc" gives ".../miner/miner/abc".
        return "http://pool.gold/dashboard/miner/miner/" + wallet.getAddr();
    }


    @Override
    public String getBaseUrl(WalletDb wallet) {
        // The API host differs from the pool site and uses https, whatever wallet is passed.
        return "https://apipool.zerocurrency.io/api";
    }

    @Override
    public String getPoolName(WalletDb wallet) {
        // The same name for every wallet, matching the single wallet type.
        return "zero";
    }

}
