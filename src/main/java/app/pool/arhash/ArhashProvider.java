package app.pool.arhash;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.pool.provider.PoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import pk.CollectionsKt;

/**
 * Pool provider whose coins are looked up by wallet type in a fixed CoinInfo list.
 */
public final class ArhashProvider extends PoolProvider {
    // The trailing int and null select the constructor's default arguments.
    private final List<CoinInfo> configs = CollectionsKt.h(new CoinInfo[]{new CoinInfo("Arqma", "ARQ", "https://arqma.arhash.xyz", false, 0.0, null, 48, null), new CoinInfo("Ether-1", "ETHO", "http://etho.arhash.xyz", true, 0.0, null, 48, null), new CoinInfo("X-Cash", "XCASH", "https://xcash.arhash.xyz", false, 0.0, null, 48, null), new CoinInfo("Enix", "", "http://enix.arhash.xyz", false, 0.0, null, 48, null)});

    @Override
    public long getLastSyncTime() {
        // Fixed epoch-millisecond constant, not the current time.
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
        // 2 and null: use the default for the third argument
        CoinInfo coin = CoinLookup.findByType(this.configs, type, null, 2, null);
        // Falls back to the pool root when no coin matches or the matched coin has a null server.
        return (coin == null || (url = coin.getServer()) == null) ? getPool().getUrl() : url;
    }

    public ArhashProvider() {
        super(false);
    }
}
