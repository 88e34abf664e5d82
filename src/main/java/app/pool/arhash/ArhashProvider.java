/*
 * Describes the AR Hash mining pool as a PoolProvider. A fixed list of four coins, each with its
 * own subdomain server and an h/s hash-rate unit, is turned into the wallet types users can pick.
 * The base URL for a chosen wallet type is resolved by looking that type up in the same list.
 */
package app.pool.arhash;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.pool.provider.PoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ArhashProvider extends PoolProvider {
    // The trailing int and null select the constructor's default arguments.
    private final List<CoinInfo> configs = CollectionsKt.listOf(new CoinInfo[]{new CoinInfo("Arqma", "ARQ", "https://arqma.arhash.xyz", false, 1.0, "h/s"), new CoinInfo("Ether-1", "ETHO", "http://etho.arhash.xyz", true, 1.0, "h/s"), new CoinInfo("X-Cash", "XCASH", "https://xcash.arhash.xyz", false, 1.0, "h/s"), new CoinInfo("Enix", "", "http://enix.arhash.xyz", false, 1.0, "h/s")});

    @Override
    public long getLastSyncTime() {
        return 1576260614000L;
    }

    @Override
    public String getCoinId() {
        return "ArhashXyzPoolProvider";
    }

    @Override
    public Pool getPool() {
        return new Pool("AR Hash", "https://arhash.xyz");
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return toWalletTypes(this.configs);
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        String url;
        CoinInfo coin = CoinLookup.findForWalletType(this.configs, type, null);
        // When no coin matches the type or the matched coin's server is null, the pool homepage
        // from getPool() is returned instead, so an unlisted type still gets a usable address.
        return (coin == null || (url = coin.getServer()) == null) ? getPool().getUrl() : url;
    }

    public ArhashProvider() {
        super(false);
    }
}
