/*
 * Serves several coins from one pool operator. A fixed table lists each coin's host, and it
 * supplies both the wallet types on offer and the server used for each type. Lookups fall back to
 * the pool's home URL when no entry resolves a server.
 */
package pools.dgpool;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.pool.provider.PoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DgpoolRuProvider extends PoolProvider {
    /**
     * Six entries, two per coin: each regular host carries false, and its solo- prefixed host
     * carries true.
     */
    private final List<CoinInfo> poolConfigs = CollectionsKt.listOf(new CoinInfo[]{
            new CoinInfo("MOAC", "MOAC", "https://moac.dgpool.ru", false, 1.0, "h/s"),
            new CoinInfo("MOAC", "MOAC", "https://solo-moac.dgpool.ru", true, 1.0, "h/s"),
            new CoinInfo("Callisto", "CLO", "https://clo.dgpool.ru", false, 1.0, "h/s"),
            new CoinInfo("Callisto", "CLO", "https://solo-clo.dgpool.ru", true, 1.0, "h/s"),
            new CoinInfo("Bitcoiin2Gen", "B2G", "https://b2g.dgpool.ru", false, 1.0, "h/s"),
            new CoinInfo("Bitcoiin2Gen", "B2G", "https://solo-b2g.dgpool.ru", true, 1.0, "h/s")});

    public DgpoolRuProvider() {
        // Passes false to the PoolProvider constructor, where DeepOnionCommunityPoolProvider's
        // base receives true.
        super(false);
    }

    @Override
    public Pool getPool() {
        return new Pool("Dgpool.ru", "http://dgpool.ru");
    }

    @Override
    public String getCoinId() {
        return "DgpoolRuProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Wallet types come from the same table that getBaseUrl searches, so adding a coin there
        // makes it both selectable and routable.
        return toWalletTypes(this.poolConfigs);
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        List<CoinInfo> list = this.poolConfigs;
        String server = null;
        // Entry configured for this wallet type, the optional argument left at its default.
        CoinInfo coinInfo = CoinLookup.findForWalletType(list, type, null);
        // No matching entry leaves server null, which the next check handles.
        if (coinInfo != null) {
            server = coinInfo.getServer();
        }
        if (server == null) {
            server = getPool().getUrl();
        }
        return server;
    }
}
