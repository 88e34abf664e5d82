/*
 * Describes the S-pool pool for the inherited pool provider, supplying only its identity and a
 * base URL.
 */
package app.provider.spool;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import app.pool.provider.PoolProvider;

public final class SPoolProvider extends PoolProvider {


    @Override
    public Pool getPool() {
        return new Pool("S-pool", "https://s-pool.pro");
    }

    @Override
    public String getCoinId() {
        return "SPoolProvider";
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        // Every wallet type maps to the same host over plain http, unlike the https site given in
        // getPool.
        return "http://s-pool.pro";
    }
}
