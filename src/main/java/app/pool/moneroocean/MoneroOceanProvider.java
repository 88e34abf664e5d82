/*
 * Points the Monero pool provider base at MoneroOcean's site, dashboard and API host, and adapts
 * per-worker responses into WorkerDb rows. toWorkerDb reads total hashes, hash rate and last-seen
 * from each map entry, keyed by worker name. Any field that is null becomes the StatsDb no-data
 * sentinel instead.
 */
package app.pool.moneroocean;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.monero.MoneroPoolWorkerResponse;

import java.util.Map;

import monero.pool.MoneroPoolProvider;

public final class MoneroOceanProvider extends MoneroPoolProvider {

    @Override
    public Pool getPool() {
        return new Pool("MoneroOcean", "https://moneroocean.stream");
    }

    @Override
    public String getCoinId() {
        return "MoneroOceanStreamPoolProvider";
    }


    @Override
    public String getWalletAddress(WalletDb wallet) {
        return "https://moneroocean.stream/#/dashboard";
    }

    @Override
    public String getBaseUrl(WalletDb wallet) {
        return "https://api.moneroocean.stream";
    }

    @Override
    public WorkerDb toWorkerDb(Map.Entry<String, MoneroPoolWorkerResponse> entry) {
        // The double total is truncated toward zero when cast to long, for example 1234.9 becomes
        // 1234.
        long hashes = entry.getValue().getTotalHash()!=null?(long)entry.getValue().getTotalHash().doubleValue(): StatsDb.Companion.getNoDataLong();
        // Only the hash2 field is used as the worker's rate.
        float hashRate = entry.getValue().getHash2()!=null? (float)entry.getValue().getHash2().doubleValue(): StatsDb.Companion.getNoDataFloat();
        // lts goes through intValue() before widening to long, so a value beyond the int range
        // would wrap before it is stored.
        long lastSeen = entry.getValue().getLts()!=null? (long)entry.getValue().getLts().intValue(): StatsDb.Companion.getNoDataLong();
        return  new WorkerDb(entry.getKey(),  hashRate,  hashes,  lastSeen);
    }


}
