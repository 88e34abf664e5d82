/*
 * Sets up a Yiimp-style stats provider for one pool: fixed display name, site and coin id. The
 * constructor passes an http URL, an https URL and a flag to the base.
 */
package pool.poolmin;

import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import poolprovider.url.YiimpStatsProvider;

public final class PoolminComPoolProvider extends YiimpStatsProvider {

    @Override
    public long getLastSyncTime() {
        return 1569490361000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("PoolMiners", "https://poolmin.com");
    }

    @Override
    public String getCoinId() {
        return "PoolminComPoolProvider";
    }

    public PoolminComPoolProvider() {
        super("http://poolmin.com", "https://poolmin.com", true);
    }
}
