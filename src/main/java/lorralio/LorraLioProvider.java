/*
 * Configures the shared Cryptonote pool logic for one pool that lists nine coins, each with its
 * own API and site servers and balance unit. Every per-wallet method resolves the wallet's coin
 * through CoinLookup against this list. When no coin matches, the API and site URLs fall back to
 * the pool's root URL and the unit falls back to 1000000000.
 */
package lorralio;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.pool.CryptonoteProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LorraLioProvider extends CryptonoteProvider {
    /**
     * Units differ per coin, from 1.0E8 up to 1.0E12, so balances must be divided with the value
     * for the wallet's own coin.
     */
    private final List<CoinInfo> coins = CollectionsKt.listOf(new CoinInfo[]{
            new CoinInfo("SafexCash", "SFX", "http://sfx.pool-pay.com", "http://sfx.pool-pay.com:4031", 1.0E10),
            new CoinInfo("ParsiCoin", "PARS", "http://pars.pool-pay.com", "http://pars.pool-pay.com:4171", 1.0E12),
            new CoinInfo("Arto", "RTO", "http://rto.pool-pay.com", "http://rto.pool-pay.com:6125", 1.0E8),
            new CoinInfo("ItaloCoin", "XTA", "http://xta.pool-pay.com", "http://xta.pool-pay.com:6133", 1.0E12),
            new CoinInfo("Loki", "LOKI", "http://loki.pool-pay.com", "http://loki.pool-pay.com:8117", 1.0E9),
            new CoinInfo("Monero", "XMR", "http://xmr.pool-pay.com", "http://xmr.pool-pay.com:4656", 1.0E12),
            new CoinInfo("Ombre", "OMB", "http://omb.pool-pay.com", "http://omb.pool-pay.com:8787", 1.0E9),
            new CoinInfo("Zumcoin", "ZUM", "http://zum.pool-pay.com", "http://zum.pool-pay.com:8217", 1.0E8),
            new CoinInfo("Morelo", "MRL", "http://mrl.pool-pay.com", "http://mrl.pool-pay.com:4865", 1.0E9)});

    private final CoinInfo findCoin(WalletDb wallet) {
        // Returns null when the wallet matches none of the listed coins, which sends each caller
        // to its fallback.
        return CoinLookup.findForWallet(coins, wallet, null);
    }

    @Override
    public long getLastSyncTime() {
        // A fixed epoch-millisecond constant; it does not depend on any wallet.
        return 1586967626000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Pool-pay.com", "http://pool-pay.com");
    }

    @Override
    public String getCoinId() {
        return "LorraLioComProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Every listed coin becomes a selectable wallet type through the shared conversion in the
        // base class.
        return this.toWalletTypes(this.coins);
    }

    @Override
    public String getApiUrl(WalletDb wallet) {
        CoinInfo commonCoin = this.findCoin(wallet);
        String string = commonCoin == null ? null : commonCoin.getApiServer();
        // When no coin matches, the pool's root URL is used for API requests too, not a
        // coin-specific API server.
        return string == null ? this.getPool().getUrl() : string;
    }

    @Override
    public long getUnits(WalletDb wallet) {
        CoinInfo commonCoin = this.findCoin(wallet);
        Double d = commonCoin == null ? null : commonCoin.getBalanceCorrector();
        // For example, a coin with corrector 1.0E12 gives 1000000000000; an unknown coin gives the
        // default 1000000000, which is wrong for coins using 1.0E8 or 1.0E12.
        return d == null ? 1000000000L : (long) d.doubleValue();
    }

    @Override
    public String getSiteUrl(WalletDb wallet) {
        CoinInfo commonCoin = this.findCoin(wallet);
        String string = commonCoin == null ? null : commonCoin.getServer();
        // Same lookup as getApiUrl, but it takes the coin's site server rather than its API
        // server.
        return string == null ? this.getPool().getUrl() : string;
    }
}
