/*
 * Describes IntrepidPool on top of YiimpStatsProvider: the constructor supplies an http and an
 * https address of one host plus a true flag, and the overrides only fix the sync time, identifier
 * and pool entry.
 */
package app.pool.intrepid;

import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import poolprovider.url.YiimpStatsProvider;

public final class IntrepidPoolProvider extends YiimpStatsProvider {
    @Override
    public long getLastSyncTime() {
        return 1563309655252L;
    }

    @Override
    public String getCoinId() {
        return "IntrepidPoolProvider";
    }

    @Override
    public Pool getPool() {
        return new Pool("IntrepidPool", "https://intrepidpool.com");
    }

    public IntrepidPoolProvider() {
        super("http://intrepidpool.com", "https://intrepidpool.com", true);
    }
}
