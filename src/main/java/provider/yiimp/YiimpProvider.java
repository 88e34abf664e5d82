/*
 * Configures the Yiimp stats base with separate API and site hosts and with its flag set to false.
 * It supplies the pool's display name and id.
 */
package provider.yiimp;

import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import poolprovider.url.YiimpStatsProvider;

public final class YiimpProvider extends YiimpStatsProvider {

    public YiimpProvider() {
        super("http://api.yiimp.eu", "http://yiimp.eu", false);
    }

    @Override
    public Pool getPool() {
        return new Pool("YiiMP", "http://yiimp.eu");
    }

    @Override
    public String getCoinId() {
        return "YiimpPoolProvider";
    }
}
