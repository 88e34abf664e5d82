/*
 * Configures a Cryptonote-style provider for a pool hosting several coins, driven by a fixed table
 * of coin entries. Each per-wallet lookup (API URL, balance units, site URL) first finds the
 * wallet's coin in that table through CoinLookup.findForWallet. When there is no match or the
 * field is null, the API and site URLs fall back to the pool's root URL and the units fall back to
 * 1. The selectable wallet types come from the same table.
 */
package provider.miningpoolfun;

import kotlin.jvm.internal.Intrinsics;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.pool.CryptonoteProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MiningPoolFunProvider extends CryptonoteProvider {
    /**
     * Built once in the constructor and shared by every lookup. Each entry holds a name, a ticker,
     * a site URL, an API server with port and a balance divisor.
     */
    private final List<CoinInfo> coins;

    @Override
    public long getLastSyncTime() {
        // Returns a fixed constant regardless of any state.
        return 1593181400000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("MiningPool.Fun", "https://miningpool.fun");
    }

    @Override
    public String getCoinId() {
        return "MiningpoolFunPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return toWalletTypes(this.coins);
    }

    @Override
    public String getApiUrl(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        // The fallback order is the coin's API server first, then the pool's own URL.
        CoinInfo coin = CoinLookup.findForWallet(this.coins, wallet, null);
        String url;
        if (coin == null) {
            url = null;
        } else {
            url = coin.getApiServer();
        }

        if (url == null) {
            url = this.getPool().getUrl();
        }

        return url;
    }

    @Override
    public long getUnits(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        CoinInfo coin = CoinLookup.findForWallet(this.coins, wallet, null);
        Double corrector;
        if (coin == null) {
            corrector = null;
        } else {
            corrector = coin.getBalanceCorrector();
        }

        // The divisor is truncated to long; for example, the Monero entry's 1.0E12 becomes
        // 1000000000000, and a wallet with no matching coin gets 1.
        return corrector == null ? 1L : (long) corrector.doubleValue();
    }

    @Override
    public String getSiteUrl(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        CoinInfo coin = CoinLookup.findForWallet(this.coins, wallet, null);
        String url;
        if (coin == null) {
            url = null;
        } else {
            url = coin.getServer();
        }

        // Uses the same fallback as getApiUrl, but starts from the coin's site server instead of
        // its API server.
        if (url == null) {
            url = this.getPool().getUrl();
        }

        return url;
    }

    public MiningPoolFunProvider() {
        // The divisors are integral doubles (powers of ten), so truncation in getUnits loses
        // nothing for these entries.
        this.coins = CollectionsKt.listOf(new CoinInfo[]{new CoinInfo("FTSCoin", "FTS", "https://fts.miningpool.fun", "https://fts.miningpool.fun:8156", 1.0E8D), new CoinInfo("Monero", "XMR", "https://xmr.miningpool.fun", "https://xmr.miningpool.fun:8159", 1.0E12D), new CoinInfo("Quantum Resistant Ledger", "qrl", "https://qrl.miningpool.fun", "https://qrl.miningpool.fun:8120", 1.0E9D), new CoinInfo("BitcoinMono", "btcmz", "https://btcmz.miningpool.fun", "https://btcmz.miningpool.fun:8130", (double) 10000), new CoinInfo("MangoCoin", "mng", "https://mng.miningpool.fun", "https://mng.miningpool.fun:8111", 1.0E8D), new CoinInfo("Chimera", "cmra", "https://cmra.miningpool.fun", "https://cmra.miningpool.fun:8151", (double) 100), new CoinInfo("Avrio", "aio", "https://aio.miningpool.fun", "https://aio.miningpool.fun:8154", (double) 10000), new CoinInfo("traaittPlatform", "etrx", "https://etrx.miningpool.fun", "https://etrx.miningpool.fun:8152", 1.0E8D), new CoinInfo("traaittCASH", "tch", "https://tch.miningpool.fun", "https://tch.miningpool.fun:8157", 1.0E8D), new CoinInfo("Evolution", "evox", "https://evox.miningpool.fun", "https://evox.miningpool.fun:8155", 1.0E9D), new CoinInfo("Morelo", "mrl", "https://mrl.miningpool.fun", "https://mrl.miningpool.fun:8158", 1.0E9D)});
    }
}
