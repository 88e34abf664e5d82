/*
 * Describes a pool that has two coins, each on its own subdomain and quoted in h/s, and resolves a
 * wallet type to the server its stats are fetched from. The same coin list feeds getWalletTypes
 * and getBaseUrl, so a coin added there becomes both selectable and routable.
 */
package pool.farmine;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.format.WalletTypeMapperKt;
import app.pool.provider.PoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FarminePoolProvider extends PoolProvider {
    private static final long LAST_SYNC_TIME = 1570460933000L;
    private final List<CoinInfo> walletTypes = CollectionsKt.listOf(
            new CoinInfo("Ethereum Classic", "ETC", "http://etc.farmine.net", true, 1.0, "h/s"),
            new CoinInfo("Ethereum", "ETH", "http://eth.farmine.net", true, 1.0, "h/s")
    );

    public FarminePoolProvider() {
        super(false);
    }

    @Override
    public String getCoinId() {
        return "FarminePoolProvider";
    }

    @Override
    public long getLastSyncTime() {
        return LAST_SYNC_TIME;
    }

    @Override
    public Pool getPool() {
        return new Pool("FarMine.net", "http://farmine.net");
    }


    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Conversion to WalletTypeDb is delegated to the shared mapper instead of being done
        // inline as in other providers.
        return WalletTypeMapperKt.toWalletTypes(walletTypes);
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        Intrinsics.checkNotNullParameter(type, "type");
        String url = null;
        // Matching is by wallet type. For example, the first coin's type resolves to that coin's
        // subdomain server, while an unknown type gives null and reaches the pool-site fallback
        // below.
        CoinInfo coin = CoinLookup.findForWalletType(walletTypes, type, null);
        if (coin != null) {
            url = coin.getServer();
        }
        // fall back to the pool's own site when the coin has no server of its own
        return url != null ? url : getPool().getUrl();
    }

}
