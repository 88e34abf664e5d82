/*
 * Sets up a Yiimp-style multipool as a YiimpStatsProvider by passing the pool's site URL twice and
 * a true flag to the parent constructor; only the display name, the identifier and the enabled
 * flag are overridden.
 */
package pool.provider.blockfoundry;

import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import poolprovider.url.YiimpStatsProvider;

public final class MultipoolBlockfoundryPoolProvider extends YiimpStatsProvider {

    public MultipoolBlockfoundryPoolProvider() {
        super("https://multipool.blockfoundry.org", "https://multipool.blockfoundry.org", true);
    }

    @Override
    public Pool getPool() {
        return new Pool("Multipool The Block Foundry", "https://multipool.blockfoundry.org");
    }

    @Override
    public String getCoinId() {
        return "MultipoolBlockfoundryPoolProvider";
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
