/*
 * Configures the Yiimp base provider with the pool's http address for both of its URL arguments
 * and a true flag, and supplies its id and display Pool.
 */
package app.pool.poolovich;

import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import poolprovider.url.YiimpStatsProvider;

public final class PoolovichProPoolProvider extends YiimpStatsProvider {
    public PoolovichProPoolProvider() {
        super("http://poolovich.pro", "http://poolovich.pro", true);
    }

    @Override
    public String getCoinId() {
        return "PoolovichProPoolProvider";
    }

    @Override
    public Pool getPool() {
        return new Pool("poolovich.PRO", "http://poolovich.pro");
    }
}
