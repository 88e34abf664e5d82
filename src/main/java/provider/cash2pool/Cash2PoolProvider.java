/*
 * Describes Cash2pool to the shared CryptonoteProvider logic through constant values: one wallet
 * type named Cash2, the API endpoint on port 8119, the site URL and a units value. None of the
 * overrides reads its wallet argument.
 */
package provider.cash2pool;

import app.pool.CryptonoteProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Cash2PoolProvider extends CryptonoteProvider {

    @Override
    public Pool getPool() {
        return new Pool("Cash2pool", "https://cash2pool.us");
    }

    @Override
    public String getCoinId() {
        return "Cash2poolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // The list has a single element, so only one wallet type can be offered for this pool.
        return CollectionsKt.listOf(new WalletTypeDb("Cash2", false, ""));
    }

    @Override
    public String getApiUrl(WalletDb wallet) {
        return "https://www.cash2pool.us:8119";
    }

    @Override
    public long getUnits(WalletDb wallet) {
        // The same units value of 1000000000 goes to the base class for every wallet.
        return 1000000000L;
    }

    @Override
    public String getSiteUrl(WalletDb wallet) {
        return "https://cash2pool.us";
    }


}
