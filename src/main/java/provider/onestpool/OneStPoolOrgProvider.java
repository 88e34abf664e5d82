/*
 * Pool provider serving two coins, each with its own server, kept in one CoinInfo list.
 * getWalletTypes converts that list into wallet types, and getBaseUrl looks the requested type up
 * in the same list. When the lookup finds no coin, or the coin it finds has no server, getBaseUrl
 * falls back to the pool's main URL. getLastSyncTime returns a fixed constant.
 */
package provider.onestpool;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.format.WalletTypeMapperKt;
import app.pool.provider.PoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import static kotlin.collections.CollectionsKt.listOf;

public final class OneStPoolOrgProvider extends PoolProvider {
    // Mask 56 keeps the last three constructor parameters at their defaults.
    private final List<CoinInfo> walletTypes = listOf(
            new CoinInfo("Ethereum Classic", "ETC", "http://etc.1stpool.org", false, 1.0, "h/s"),
            new CoinInfo("Ether-1", "ETHO", "http://etho.1stpool.org", false, 1.0, "h/s")
    );

    public OneStPoolOrgProvider() {
        // Mask 1 keeps the flag at its default value.
        super(true);
    }

    @Override
    public long getLastSyncTime() {
        return 1569490361000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("1stpool.org", "http://1stpool.org");
    }

    @Override
    public String getCoinId() {
        return "OneStPoolOrgProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return WalletTypeMapperKt.toWalletTypes(walletTypes);
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {
        // Mask 2 keeps the last lookup argument at its default.
        CoinInfo coin = CoinLookup.findForWalletType(walletTypes, type, null);
        // A lookup miss gives a null coin, and a found coin may still carry a null server; both
        // cases end up as null here.
        String server = coin != null ? coin.getServer() : null;
        // A null server sends the call to the pool URL, e.g. a type that matches neither coin gets
        // the pool's own address.
        return server == null ? getPool().getUrl() : server;
    }
}
