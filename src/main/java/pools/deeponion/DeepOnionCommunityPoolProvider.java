/*
 * Configures an MposProvider for one DeepOnion pool; wallet links and API base both resolve to the
 * same fixed site, because getWalletAddress goes through getBaseUrl, which ignores its argument.
 */
package pools.deeponion;

import auth.ui.MposProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DeepOnionCommunityPoolProvider extends MposProvider {
    public DeepOnionCommunityPoolProvider() {
        // Passes true to the MposProvider constructor; DgpoolRuProvider passes false to its own
        // base.
        super(true);
    }

    @Override
    public long getLastSyncTime() {
        return 1573639785000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("DeepOnion Community pool", "https://onionpool.youngwebsolutions.com");
    }

    @Override
    public String getCoinId() {
        return "DeepOnionCommunityPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // A single ONION wallet type, so getBaseUrl never has to tell types apart.
        return CollectionsKt.listOf(new WalletTypeDb("DeepOnion", false, "ONION"));
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        // Routes through getBaseUrl so the link and the API base stay identical; the type name
        // passed in has no effect on the result.
        return getBaseUrl(wallet.getTypeName());
    }

    @Override
    public String getBaseUrl(String walletType) {
        // The walletType argument is ignored and the pool's site is returned for every type.
        return "https://onionpool.youngwebsolutions.com";
    }
}
