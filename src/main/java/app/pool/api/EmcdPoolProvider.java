/*
 * Describes one mining pool to the rest of the app through PoolApiProvider hooks: an API root
 * handed to the superclass, the pool's name and site, an identifier and a coin table. The one
 * private coin list feeds both the wallet types offered to the user and the per-wallet lookup in
 * findServer, so the two stay in step.
 */
package app.pool.api;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.format.WalletTypeMapperKt;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmcdPoolProvider extends PoolApiProvider {
    /**
     * Every entry uses the same scale of 1.0 and the unit label "h/s"; a coin added here becomes
     * both selectable and resolvable.
     */
    private final List<CoinInfo> coins = CollectionsKt.listOf(
            new CoinInfo("Bitcoin", "BTC", "btc", false, 1.0, "h/s"),
            new CoinInfo("Bitcoin Cash", "BCH", "bch", false, 1.0, "h/s"),
            new CoinInfo("Bitcoin SV", "BSV", "bsv", false, 1.0, "h/s"),
            new CoinInfo("Litecoin", "LTC", "ltc", false, 1.0, "h/s"),
            new CoinInfo("Dash", "DASH", "dash", false, 1.0, "h/s"),
            new CoinInfo("Ethereum", "ETH", "eth", false, 1.0, "h/s"),
            new CoinInfo("Ethereum Classic", "ETC", "etc", false, 1.0, "h/s"),
            new CoinInfo("Gatecoin", "GATE", "gate", false, 1.0, "h/s")
    );

    public EmcdPoolProvider() {
        super("https://api.emcd.io");
    }


    @Override
    public long getLastSyncTime() {
        return 1606051863000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Emcd", "https://emcd.io");
    }

    @Override
    public String getCoinId() {
        return "EmcdIoPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Built from the same list that findServer searches.
        return WalletTypeMapperKt.toWalletTypes(coins);
    }


    @Override
    public CoinInfo findServer(WalletDb wallet) {
        // Searches the coin table with the alias argument left at its default, so no alias map of
        // this class's own is applied.
        return CoinLookup.findForWallet$default(coins, wallet, null, 2, null);
    }

}
