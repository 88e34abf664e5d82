/*
 * Serves thirteen Easyhash.pro coins through the Cryptonote provider base, each described by a
 * CoinInfo with its own site, API server and balance corrector. Wallet types are built from this
 * list. getApiUrl, getUnits and getSiteUrl each look up the wallet's coin with
 * CoinLookup.findForWallet and take one field from it. When no coin matches, or the field is null,
 * each falls back to a pool-wide default.
 */
package app.pool.easyhash;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.pool.CryptonoteProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EasyhashProProvider extends CryptonoteProvider {

    /**
     * Read-only coin table. It is built once in the constructor and shared by every lookup below.
     */
    private final List<CoinInfo> coins;

    public EasyhashProProvider() {
        super();
        // Several coins pass an empty symbol string, and their wallet types are built from the
        // same list anyway.
        this.coins = CollectionsKt.listOf(
                new CoinInfo("Discoin", "dscn", "https://easyhash.pro/dscn",
                        "https://easyhash.pro/dscn/api", 1e8),
                new CoinInfo("Monero Classic", "XMC", "https://easyhash.pro/xmc",
                        "https://easyhash.pro/xmc/api", 1e12),
                new CoinInfo("Xeonbit", "", "https://easyhash.pro/xnb",
                        "https://easyhash.pro/xnb/api", 1e12),
                new CoinInfo("QwertyCoin", "", "https://easyhash.pro/qwc",
                        "https://easyhash.pro/qwc/api", 1e8),
                new CoinInfo("Pennykoin", "", "https://easyhash.pro/pk",
                        "https://easyhash.pro/pk/api", 100),
                new CoinInfo("Dero", "DERO", "https://easyhash.pro/dero",
                        "https://easyhash.pro/dero/api", 1e12),
                new CoinInfo("Karbo", "KRB", "https://easyhash.pro/krb",
                        "https://easyhash.pro/krb/api", 1e12),
                new CoinInfo("PluraCoin", "", "https://easyhash.pro/plura",
                        "https://easyhash.pro/plura/api", 1e10),
                new CoinInfo("Newton", "NCP", "https://easyhash.pro/ncp",
                        "https://easyhash.pro/ncp/api", 1e8),
                new CoinInfo("Dinastycoin", "", "https://easyhash.pro/dcy",
                        "https://easyhash.pro/dcy/api", 1e8),
                new CoinInfo("Balkancoin", "", "https://easyhash.pro/bkc",
                        "https://easyhash.pro/bkc/api", 1e8),
                new CoinInfo("B2BCoin", "", "https://easyhash.pro/b2b",
                        "https://easyhash.pro/b2b/api", 1e12),
                new CoinInfo("LithiumBit", "", "https://easyhash.pro/lbit",
                        "https://easyhash.pro/lbit/api", 1e10)
                );

    }

    @Override
    public long getLastSyncTime() {
        // Returns a fixed epoch-millisecond constant rather than a time tracked at run time.
        return 1570460933000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Easyhash.pro", "https://easyhash.pro");
    }

    @Override
    public String getCoinId() {
        return "EasyhashProPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return this.toWalletTypes(this.coins);
    }

    @Override
    public String getApiUrl(WalletDb wallet) {
        String apiUrl = null;
        List<CoinInfo> coins = this.coins;
        // default-argument bridge: mask 2 leaves the third argument at its default
        CoinInfo coin = CoinLookup.findForWallet(coins, wallet, null);
        if (coin != null) {
            apiUrl =  coin.getApiServer();

        }

        // An unknown coin or a null API server falls back to the pool's main URL.
        return apiUrl!=null?apiUrl : this.getPool().getUrl();
    }

    @Override
    public long getUnits(WalletDb wallet) {
        Double corrector = null;
        List<CoinInfo> coins = this.coins;
        CoinInfo coin = CoinLookup.findForWallet(coins, wallet, null);
        if (coin != null) {
            corrector = coin.getBalanceCorrector();
        }

        // longValue() truncates the corrector, so a corrector of 1e8 gives 100000000 units. When
        // no coin matches, the default is 1000000000.
        return corrector!=null?corrector.longValue() : 1000000000L;
    }

    @Override
    public String getSiteUrl(WalletDb wallet) {
        String server = null;
        List<CoinInfo> coins = this.coins;
        CoinInfo coin = CoinLookup.findForWallet(coins, wallet, null);
        if (coin != null) {
            server = coin.getServer();
        }
        String baseUrl = server;
        // Falls back to the pool's main URL when the coin is unknown or has no server.
        return baseUrl!=null?baseUrl: this.getPool().getUrl();
    }
}
