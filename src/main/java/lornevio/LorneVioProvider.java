/*
 * Configures the shared Cryptonote pool logic for one pool that lists a single coin. Each
 * per-wallet method looks the wallet's coin up in that list and takes the API server, site server
 * or balance unit from it. When no coin matches, the URLs fall back to the pool's own URL and the
 * unit falls back to 1000000000.
 */
package lornevio;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.pool.CryptonoteProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LorneVioProvider
extends CryptonoteProvider {

    /**
     * The last value is the balance corrector, the divisor that getUnits returns for this coin.
     */
    private final List<CoinInfo> coins = CollectionsKt.listOf(new CoinInfo("Cash2", "CASH2", "http://lornevio.com", "http://eu.lornevio.com:8117", 1.0E9));

    private final CoinInfo findCoin(WalletDb wallet) {
        return CoinLookup.findForWallet(coins, wallet, null);
    }

    @Override
    public long getLastSyncTime() {
        // A fixed epoch-millisecond constant; it does not depend on any wallet.
        return 1567329632000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Lornevio", "http://lornevio.com");
    }

    @Override
    public String getCoinId() {
        // An identifier string for this provider, not a ticker of the coin it serves.
        return "LorneVioComProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return this.toWalletTypes(this.coins);
    }

    @Override
    public String getApiUrl(WalletDb wallet) {
        CoinInfo commonCoin = this.findCoin(wallet);
        String string = commonCoin == null ? null : commonCoin.getApiServer();
        return string == null ? this.getPool().getUrl() : string;
    }

    @Override
    public long getUnits(WalletDb wallet) {
        CoinInfo commonCoin = this.findCoin(wallet);
        Double d = commonCoin == null ? null : commonCoin.getBalanceCorrector();
        // The corrector is a double and is cast to long; 1.0E9 becomes 1000000000, the same as the
        // fallback.
        return d == null ? 1000000000L : (long) d.doubleValue();
    }

    @Override
    public String getSiteUrl(WalletDb wallet) {
        CoinInfo commonCoin = this.findCoin(wallet);
        String string = commonCoin == null ? null : commonCoin.getServer();
        return string == null ? this.getPool().getUrl() : string;
    }
}
