/*
 * Configures Solo Blox for CryptonoteProvider with one Cash2 coin entry that supplies the site
 * URL, the API URL and a balance corrector. Each per-wallet getter looks the wallet up in that
 * list through CoinLookup. When no coin matches, the URL getters fall back to the pool URL and the
 * units getter falls back to 1000000000.
 */
package provider.soloblox;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.pool.CryptonoteProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SoloBloxProvider extends CryptonoteProvider {

    private final List<CoinInfo> coins = CollectionsKt.listOf(new CoinInfo(
            "Cash2",
            "CASH2",
            "https://www.soloblox.com",
            "https://www.soloblox.com:8119",
            1_000_000_000.0));

    /**
     * CoinLookup receives null as its third argument; a null result triggers the fallbacks in the
     * getters below.
     */
    private final CoinInfo findCoin(WalletDb walletDb) {
        return CoinLookup.findForWallet(this.coins, walletDb, null);
    }

    @Override
    public long getLastSyncTime() {
        return 1573639785000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Solo Blox", "https://soloblox.com");
    }

    @Override
    public String getCoinId() {
        return "SolobloxComProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return toWalletTypes(this.coins);
    }

    @Override
    public String getApiUrl(WalletDb wallet) {
        CoinInfo coin = this.findCoin(wallet);
        String url = coin == null ? null : coin.getApiServer();
        return url == null ? this.getPool().getUrl() : url;
    }

    @Override
    public long getUnits(WalletDb wallet) {
        CoinInfo coin = this.findCoin(wallet);
        Double balUnit = coin == null ? null : coin.getBalanceCorrector();
        // The corrector is truncated to a long, so 1_000_000_000.0 becomes 1000000000, the same as
        // the fallback.
        return balUnit == null ? 1_000_000_000L : (long) balUnit.doubleValue();
    }

    @Override
    public String getSiteUrl(WalletDb wallet) {
        CoinInfo coin = this.findCoin(wallet);
        String url = coin == null ? null : coin.getServer();
        // With no match this also falls back to the pool URL, which has no www prefix.
        return url == null ? this.getPool().getUrl() : url;
    }
}
