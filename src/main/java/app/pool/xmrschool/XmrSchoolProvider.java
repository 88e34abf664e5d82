/*
 * Serves the two coins of the XMR School pool, Masari and TurtleCoin, through the Cryptonote
 * provider base. Each coin has its own site, API server with explicit port, and balance corrector.
 * getApiUrl, getUnits and getSiteUrl find the wallet's coin with CoinLookup.findForWallet and fall
 * back to pool-wide defaults when no coin matches.
 */
package app.pool.xmrschool;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.pool.CryptonoteProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class XmrSchoolProvider extends CryptonoteProvider {

    /**
     * Fixed coin table built in the constructor. Every lookup method reads it and none changes it.
     */
    private final List<CoinInfo> coins;

    public XmrSchoolProvider() {
        super();
        // The two API servers use different hosts and ports, so each coin is reached at its own
        // endpoint.
        this.coins = CollectionsKt.listOf(
                new CoinInfo("Masari", "MSR", "https://msr.xmr-school.cf",
                        "https://xmr-school.cf:8119", 1e12),
                new CoinInfo("TurtleCoin", "TRTL", "https://trtl.xmr-school.cf",
                        "https://trtl.xmr-school.cf:3109", 100)
        );

    }

    @Override
    public long getLastSyncTime() {
        return 1569490361000L;
    }


    @Override
    public Pool getPool() {
        return new Pool("School Mining pool", "https://xmr-school.cf");
    }

    @Override
    public String getCoinId() {
        return "XmrSchoolCfPoolProvider";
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
            corrector =  coin.getBalanceCorrector();

        }

        // A corrector of 100 becomes 100 units and 1e12 becomes 1000000000000. With no matching
        // coin the divisor is 1, which leaves raw amounts unscaled.
        return corrector!=null?corrector.longValue() : 1L;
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
        // Uses the coin's own site when it is known, otherwise the pool's main URL.
        return baseUrl!=null?baseUrl: this.getPool().getUrl();
    }
}
