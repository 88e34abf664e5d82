/*
 * Describes a multi-coin pool whose wallet types come from a fixed list of CoinInfo entries, one
 * per coin and server. getWalletTypes maps that list into wallet types, and getBaseUrl looks a
 * wallet type up again in the same list to pick its server, so both methods depend on poolConfigs.
 * If no entry matches, the pool's main site URL is used.
 */
package pool.provider.maxhash;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.format.WalletTypeMapperKt;
import app.pool.provider.PoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MaxHashPoolProvider extends PoolProvider {
    /**
     * Entries can share a name and symbol and differ only in server and in the boolean fourth
     * argument, as the two ETH entries do; those two values are what set them apart.
     */
    private final List<CoinInfo> poolConfigs = CollectionsKt.listOf(new CoinInfo[]{
            new CoinInfo("Ethereum", "ETH", "https://ethsolo.maxhash.org", true, 1.0, "h/s"),
            new CoinInfo("Ethereum", "ETH", "https://ethpool.maxhash.org", false, 1.0, "h/s"),
            new CoinInfo("Ethereum Classic", "ETC", "https://etcpool.maxhash.org", false, 1.0, "h/s"),
            new CoinInfo("Ethereum Classic", "ETC", "https://etcsolo.maxhash.org", true, 1.0, "h/s"),
            new CoinInfo("Ethereum Classic (PPS)", "ETC", "https://etcpps.maxhash.org", false, 1.0, "h/s"),
            new CoinInfo("Ubiq", "UBQ", "https://ubiqpool.maxhash.org", false, 1.0, "h/s"),
            new CoinInfo("Expanse", "EXP", "https://exppool.maxhash.org", false, 1.0, "h/s"),
            new CoinInfo("Callisto", "CLO", "https://clopool.maxhash.org", false, 1.0, "h/s"),
            new CoinInfo("DubaiCoin (PPS)", "DBIX", "https://dbixpps.maxhash.org/", false, 1.0, "h/s")
    });

    public MaxHashPoolProvider() {
        super(false);
    }

    @Override
    public long getLastSyncTime() {
        // A fixed constant, so every call returns the same value whatever happens at run time.
        return 1625200000000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("MaxHash", "https://maxhash.org");
    }

    @Override
    public String getCoinId() {
        return "MaxHashPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return WalletTypeMapperKt.toWalletTypes(poolConfigs);
    }

    @Override
    public String getBaseUrl(final WalletTypeDb type) {
        // The null third argument is passed as is; when no entry matches the type, coinInfo stays
        // null and the fallback below applies.
        CoinInfo coinInfo = CoinLookup.findForWalletType(poolConfigs, type, null);
        String server = null;
        if (coinInfo != null) {
            server = coinInfo.getServer();
        }
        // fall back to the pool's main url when no server is known for this type
        return server == null ? getPool().getUrl() : server;
    }
}
