package app.provider.dapool;

import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import poolprovider.url.YiimpStatsProvider;

public final class XdDapoolMeProvider extends YiimpStatsProvider {
    public XdDapoolMeProvider() {
        // Both addresses name the same host, but the first uses plain http and the second https.
        super("http://xd.dapool.me", "https://xd.dapool.me", true);
    }

    @Override
    public Pool getPool() {
        return new Pool("xd.dapool.me", "https://xd.dapool.me");
    }

    @Override
    public String getCoinId() {
        return "XdDapoolMeProvider";
    }
}
