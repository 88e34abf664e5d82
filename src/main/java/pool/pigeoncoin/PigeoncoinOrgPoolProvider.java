/*
 * Configures the inherited YiimpStatsProvider for one pool by passing two host addresses and a
 * true flag to its constructor; only the pool name, the pool URL and the provider id are
 * overridden here.
 */
package pool.pigeoncoin;

import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import poolprovider.url.YiimpStatsProvider;

public final class PigeoncoinOrgPoolProvider extends YiimpStatsProvider {
    public PigeoncoinOrgPoolProvider() {
        super("http://pool.pigeoncoin.org", "https://pool.pigeoncoin.org", true);
    }

    @Override
    public Pool getPool() {
        return new Pool("Pigeon Official Pool", "https://pool.pigeoncoin.org");
    }

    @Override
    public String getCoinId() {
        return "PigeoncoinOrgPoolProvider";
    }

}
