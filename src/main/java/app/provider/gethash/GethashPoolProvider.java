package app.provider.gethash;

import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import poolprovider.url.YiimpStatsProvider;

public final class GethashPoolProvider extends YiimpStatsProvider {
    public GethashPoolProvider() {
        // The parent receives the same address twice. How each copy is used is decided by
        // YiimpStatsProvider.
        super("https://gethash.cc", "https://gethash.cc", true);
    }

    @Override
    public Pool getPool() {
        return new Pool("getHash.cc", "https://gethash.cc");
    }

    @Override
    public String getCoinId() {
        return "GethashPoolProvider";
    }
}
