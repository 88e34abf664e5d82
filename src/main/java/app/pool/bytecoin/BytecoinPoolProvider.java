/*
 * Supplies the fixed pool description, wallet type list and per-wallet API, site and unit values
 * for one pool on the CryptonoteProvider base, all resolved from a single-entry coin table. Each
 * per-wallet getter looks the wallet up in that table and falls back to a default when no entry
 * matches.
 */
package app.pool.bytecoin;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.pool.CryptonoteProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BytecoinPoolProvider extends CryptonoteProvider {

   /**
    * Single table that drives both getWalletTypes and every per-wallet lookup below.
    */
   private final List<CoinInfo> coins = CollectionsKt.listOf(

            new CoinInfo("Bytecoin", "BCN", "http://bytecoin-pool.org", "http://bytecoin-pool.org:8117", 100000000d)
    );

    private CoinInfo findCoin(WalletDb wallet) {
        // Returns null when no entry matches the wallet, and all three callers handle that null.
        return CoinLookup.findForWallet$default(coins, wallet, null, 2, null);
    }


    @Override
    public long getLastSyncTime() {
        return 1567329632000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Bytecoin-Pool.org", "http://bytecoin-pool.org");
    }

    @Override
    public String getCoinId() {
        return "BytecoinPoolOrgProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return toWalletTypes(coins);
    }

    @Override
    public String getApiUrl(WalletDb wallet) {
        CoinInfo coinInfo = findCoin(wallet);
        String url = coinInfo == null ? null : coinInfo.getApiServer();

        return url == null ? getPool().getUrl() : url;
    }

    @Override
    public long getUnits(WalletDb wallet) {
        CoinInfo coinInfo = findCoin(wallet);
        Double d = coinInfo == null ? null : coinInfo.getBalanceCorrector();
        // A match returns the entry's balance corrector truncated to a long, so 100000000.0
        // becomes 100000000; no match gives 1000000000.
        return d == null ? 1000000000L : d.longValue();
    }

    @Override
    public String getSiteUrl(WalletDb wallet) {
        CoinInfo coinInfo = findCoin(wallet);
        String url = coinInfo == null ? null : coinInfo.getServer();

        return url == null ? getPool().getUrl() : url;
    }
}
