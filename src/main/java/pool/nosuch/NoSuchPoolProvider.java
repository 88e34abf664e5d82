/*
 * Sets up the inherited YiimpStatsProvider with two fixed addresses and a true flag, and supplies
 * the pool's display name and its provider id.
 */
package pool.nosuch;

import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import poolprovider.url.YiimpStatsProvider;

public final class NoSuchPoolProvider extends YiimpStatsProvider {

    public NoSuchPoolProvider() {
        super("http://nosuchpool.cloud", "https://nosuchpool.cloud", true);
    }

    @Override
    public Pool getPool() {
        return new Pool("NoSuch Pool", "https://nosuchpool.cloud");
    }

    @Override
    public String getCoinId() {
        return "NoSuchPoolCloudPoolProvider";
    }

}
