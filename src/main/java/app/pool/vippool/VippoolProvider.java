/*
 * Adapts a pool on the MposProvider base to a one-coin table. The table feeds the wallet type list
 * and the per-type base address lookup, and the pool URL is the fallback for unknown types.
 */
package app.pool.vippool;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.format.WalletTypeMapperKt;

import auth.ui.MposProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class VippoolProvider extends MposProvider {

    /**
     * This entry's getServer value is what getBaseUrl returns when the lookup matches.
     */
    private final List<CoinInfo> coins =
             CollectionsKt.listOf(
                    new CoinInfo("Monacoin", "MONA", "https://vippool.net", false, 1.0, "h/s")
            );

    public VippoolProvider() {
        super(true);
    }

   @Override
    public long getLastSyncTime() {
        return 1573639785000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Vippool", "https://vippool.net");
    }

    @Override
    public String getCoinId() {
        return "VippoolNetProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return WalletTypeMapperKt.toWalletTypes(coins);
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        return getPool().getUrl();
    }

    @Override
    public String getBaseUrl(String walletType) {
        // Searches the coin table by type name with the two optional arguments null; when nothing
        // matches, the pool URL is used instead.
        CoinInfo coinInfo = CoinLookup.findByName(coins, walletType, null, null);

        return coinInfo == null? getPool().getUrl() : coinInfo.getServer();
    }
}
