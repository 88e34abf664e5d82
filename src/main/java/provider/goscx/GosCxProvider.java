/*
 * Configures the Yiimp stats base with one host serving as both the API and the site, and with its
 * flag set to true. It supplies the pool's display name and id.
 */
package provider.goscx;

import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import poolprovider.url.YiimpStatsProvider;

public final class GosCxProvider extends YiimpStatsProvider {

    public GosCxProvider() {
        super("https://gos.cx", "https://gos.cx", true);
    }

    @Override
    public Pool getPool() {
        return new Pool("Gos.cx", "https://gos.cx");
    }

    @Override
    public String getCoinId() {
        return "GosCxPoolProvider";
    }
}
