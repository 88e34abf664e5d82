/*
 * Points the YiimpStatsProvider base at a single pool host, passing it as both constructor
 * addresses. It supplies only the pool's display identity, id and sync timestamp.
 */
package app.pool.nutucoin;

import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import poolprovider.url.YiimpStatsProvider;

public final class NutucoinPoolProvider extends YiimpStatsProvider {

    public NutucoinPoolProvider() {
        super("http://nutucoin.club", "http://nutucoin.club", true);
    }

    @Override
    public long getLastSyncTime() {
        return 1574711753000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Nutucoin", "http://nutucoin.club");
    }

    @Override
    public String getCoinId() {
        return "NutucoinClubPoolProvider";
    }
}
