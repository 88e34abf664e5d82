/*
 * Configures a CryptonoteProvider for the single BitTube pool; every per-wallet hook ignores its
 * wallet argument, so all wallets share one API endpoint, one units value and one site link.
 */
package pools.bittube;

import app.pool.CryptonoteProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MiningBittubeappComProvider extends CryptonoteProvider {
    @Override
    public long getLastSyncTime() {
        // A fixed constant, independent of any state.
        return 1573639785000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Bittube Official", "https://mining.bittubeapp.com");
    }

    @Override
    public String getCoinId() {
        return "MiningBittubeappComProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Only one wallet type is offered, so every wallet on this pool is a TUBE wallet.
        return CollectionsKt.listOf(new WalletTypeDb("BitTube", false, "TUBE"));
    }

    @Override
    public String getApiUrl(WalletDb wallet) {
        // The API endpoint includes an explicit port and is the same for any wallet.
        return "https://mining.bittubeapp.com:8120";
    }

    @Override
    public long getUnits(WalletDb wallet) {
        // Fixed value returned for every wallet, whatever its type or address.
        return 100000000L;
    }

    @Override
    public String getSiteUrl(WalletDb wallet) {
        // Derived from getPool, so changing the pool's URL there changes this link too.
        return getPool().getUrl();
    }
}
