/*
 * Cryptonote-based provider for one pool with a single CoinInfo entry. It supplies the pool's name
 * and URL, wallet types built from that entry, and the per-wallet API URL, site URL and unit
 * divisor that CryptonoteProvider asks for. Each per-wallet getter looks the wallet up with
 * CoinLookup.findForWallet and falls back to a fixed value when nothing matches.
 */
package app.pool.swap;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import app.coin.CoinInfo;
import app.coin.CoinLookup;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.pool.CryptonoteProvider;

public final class SwapPoolProvider extends CryptonoteProvider {

    /**
     * The last argument is the balance corrector read by getUnits; 1000000000000d
     * becomes 1000000000000L there.
     */
    private final List<CoinInfo> pools = CollectionsKt.listOf(new CoinInfo("Swap", "", "https://pool.xwp.one/",
            "https://pool.xwp.one/rpc", 1000000000000d));

    @Override
    public long getLastSyncTime() {
        return 1567329632000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Swap Mining Pool", "https://pool.xwp.one");
    }

    @Override
    public String getCoinId() {
        return "PoolXwpOneProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return toWalletTypes(pools);
    }

    private CoinInfo getCoin(WalletDb wallet) {
        // Passes null as the third argument, so matching uses only the pool list and the wallet;
        // with one entry the result is either that entry or null.
        return CoinLookup.findForWallet(pools, wallet, null);
    }

    @Override
    public String getApiUrl(WalletDb wallet) {
        CoinInfo coinInfo = getCoin(wallet);
        String apiServer = coinInfo == null ? null : coinInfo.getApiServer();
        // With no matching entry or no API server, the pool's base URL from getPool is returned
        // instead.
        return apiServer == null ? getPool().getUrl() : apiServer;
    }

    @Override
    public String getSiteUrl(WalletDb wallet) {
        CoinInfo coinInfo = getCoin(wallet);
        String server = coinInfo == null ? null : coinInfo.getServer();
        // Falls back to the pool's base URL in the same way as getApiUrl.
        return server == null ? getPool().getUrl() : server;
    }

    @Override
    public long getUnits(WalletDb wallet) {
        CoinInfo coinInfo = getCoin(wallet);
        Double balanceCorrector = coinInfo == null ? null : coinInfo.getBalanceCorrector();
        // A wallet with no matching entry, or an entry without a corrector, uses 1000000000 units.
        return balanceCorrector == null ? 1000000000L : (long) balanceCorrector.doubleValue();
    }
}
