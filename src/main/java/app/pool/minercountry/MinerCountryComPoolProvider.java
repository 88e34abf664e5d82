/*
 * Describes a pool that serves many coins through separate API endpoints, each held as a CoinInfo
 * in one fixed table. For a given wallet, CoinLookup.findForWallet picks an entry from that table,
 * and the API URL, site URL and balance unit are read from it. When no entry is found, the lookups
 * fall back to the pool site URL or a unit of 1. The wallet types offered come from the same
 * table, so adding a row changes both the choices and the lookups.
 */
package app.pool.minercountry;

import kotlin.jvm.internal.Intrinsics;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.pool.CryptonoteProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MinerCountryComPoolProvider extends CryptonoteProvider {
    /**
     * Each row holds a display name, ticker, site, API server and balance corrector. Several
     * tickers repeat across rows with different servers and correctors, so the row a wallet
     * reaches depends on how findForWallet matches, not on the ticker alone.
     */
    private final List<CoinInfo> pools = CollectionsKt.listOf(new CoinInfo[]{new CoinInfo("MonetaVerde", "MCN", "https://minercountry.com", "https://monetaverde.minercountry.com:8443", 1.0E12d), new CoinInfo("Equilibria (MCN+XEQ)", "MCN", "https://minercountry.com", "https://xeq.minercountry.com/api", 10000.0d), new CoinInfo("MonetaVerde (MCN+XEQ)", "XEQ", "https://minercountry.com", "https://xeq.minercountry.com/mcnapi", 1.0E12d), new CoinInfo("BitcoinMono (BTCMZ+ARMS+TRTL)", "BTCMZ", "https://minercountry.com", "https://arms.minercountry.com/api", 10000.0d), new CoinInfo("2ACoin (BTCMZ+ARMS+TRTL)", "ARMS", "https://minercountry.com", "https://arms.minercountry.com/mapi", 100000000.0d), new CoinInfo("TurtleCoin (BTCMZ+ARMS+TRTL)", "TRTL", "https://minercountry.com", "https://arms.minercountry.com/tmapi", 100.0d), new CoinInfo("BitcoinMono (BTCMZ+NINJA+TRTL", "BTCMZ", "https://minercountry.com", "https://argon2.minercountry.com/api", 10000.0d), new CoinInfo("Ninja (BTCMZ+NINJA+TRTL)", "NINJA", "https://minercountry.com", "https://argon2.minercountry.com/mapi", 100.0d), new CoinInfo("TurtleCoin (BTCMZ+NINJA+TRTL)", "TRTL", "https://minercountry.com", "https://argon2.minercountry.com/tmapi", 100.0d), new CoinInfo("Tickets (TKTS+ARMS+NINJA)", "TKTS", "https://minercountry.com", "https://tickets.minercountry.com/api", 100.0d), new CoinInfo("2ACoin (TKTS+ARMS+NINJA)", "ARMS", "https://minercountry.com", "https://tickets.minercountry.com/mapi", 100000000.0d), new CoinInfo("Ninja (TKTS+ARMS+NINJA)", "NINJA", "https://minercountry.com", "https://tickets.minercountry.com/tmapi", 100.0d), new CoinInfo("Xeonbit (XNB+BCN+MCN)", "XNB", "https://minercountry.com", "https://xeonbit.minercountry.com/api", 1.0E12d), new CoinInfo("Bytecoin (XNB+BCN+MCN)", "BCN", "https://minercountry.com", "https://xeonbit.minercountry.com/bcnapi", 100000000.0d), new CoinInfo("MonetaVerde (XNB+BCN+MCN)", "MCN", "https://minercountry.com", "https://xeonbit.minercountry.com/tmapi", 1.0E12d), new CoinInfo("Worktips (WTIP+MNG+CMRA)", "WTIP", "https://minercountry.com", "https://wtips.minercountry.com/api", 100000000.0d), new CoinInfo("Mangocoin (WTIP+MNG+CMRA)", "MNG", "https://minercountry.com", "https://wtips.minercountry.com/mapi", 100000000.0d), new CoinInfo("Chimera (WTIP+MNG+CMRA)", "CMRA", "https://minercountry.com", "https://wtips.minercountry.com/tmapi", 100.0d), new CoinInfo("Pennykoin (PK+MCN+BCN)", "PK", "https://minercountry.com", "https://pk.minercountry.com/api", 100.0d), new CoinInfo("MonetaVerde (PK+MCN+BCN)", "MCN", "https://minercountry.com", "https://pk.minercountry.com/mapi", 1.0E12d), new CoinInfo("Bytecoin (PK+MCN+BCN)", "BCN", "https://minercountry.com", "https://pk.minercountry.com/tmapi", 100000000.0d), new CoinInfo("Ultranote (XUN+NBXC+BTCN)", "XUN", "https://minercountry.com", "https://xun.minercountry.com/api", 1000000.0d), new CoinInfo("Nibble (XUN+NBXC+BTCN)", "NBXC", "https://minercountry.com", "https://xun.minercountry.com/mapi", 100.0d), new CoinInfo("BitcoiNote (XUN+NBXC+BTCN)", "BTCN", "https://minercountry.com", "https://xun.minercountry.com/tmapi", 100000000.0d), new CoinInfo("Infinium-8 (INF8+MCN)", "INF8", "https://minercountry.com", "https://infinium8.minercountry.com:8445", 1.0E12d), new CoinInfo("MonetaVerde (INF8+MCN)", "MCN", "https://minercountry.com", "https://infinium8.minercountry.com:8446", 1.0E12d)});

    @Override
    public long getLastSyncTime() {
        // A fixed constant rather than a time read at run time.
        return 1576260614000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("MinerCountry", "https://minercountry.com");
    }

    @Override
    public String getCoinId() {
        return "MinerCountryComPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Recomputed from the table on every call rather than cached.
        return toWalletTypes(this.pools);
    }

    @Override
    public String getApiUrl(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        List<CoinInfo> list = this.pools;
        // Null means no row matched the wallet.
        CoinInfo findForWallet = CoinLookup.findForWallet(list, wallet, null);
        if (findForWallet != null) {
            String apiServer = findForWallet.getApiServer();
            // A matched row with a null server still falls back to the pool site below.
            if (apiServer != null) {
                return apiServer;
            }
        }
        return getPool().getUrl();
    }

    @Override
    public long getUnits(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        List<CoinInfo> list = this.pools;
        CoinInfo findForWallet = CoinLookup.findForWallet(list, wallet, null);
        Double d = null;
        if (findForWallet != null) {
            // Boxing makes d non-null whenever a row matched, so the 1 below applies only to an
            // unmatched wallet.
            d = Double.valueOf(findForWallet.getBalanceCorrector());
        }
        if (d == null) {
            return 1;
        }
        // The cast truncates toward zero: 1.0E12 gives 1000000000000, 10000.0 gives 10000, and
        // 100.0 gives 100.
        return (long) d.doubleValue();
    }

    @Override
    public String getSiteUrl(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        List<CoinInfo> list = this.pools;
        // Same lookup as getApiUrl, but this returns the row's site. Every row stores the same
        // site as getPool, so a match and the fallback give the same value.
        CoinInfo findForWallet = CoinLookup.findForWallet(list, wallet, null);
        if (findForWallet != null) {
            String server = findForWallet.getServer();
            if (server != null) {
                return server;
            }
        }
        return getPool().getUrl();
    }
}
