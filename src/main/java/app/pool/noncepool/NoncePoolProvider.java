/*
 * Configures the Yiimp-style stats provider with this pool's host, passed as both constructor
 * URLs, and supplies the pool's display name and id.
 */
package app.pool.noncepool;

import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import poolprovider.url.YiimpStatsProvider;

public final class NoncePoolProvider extends YiimpStatsProvider {

    public NoncePoolProvider() {
        super("http://noncepool.com", "http://noncepool.com",
                true);
    }

    @Override
    public Pool getPool() {
        return new Pool("NoncePool", "http://noncepool.com");
    }

    @Override
    public String getCoinId() {
        return "NoncePoolProvider";
    }

}
