/*
 * Describes one mining pool to the app as a CryptonoteProvider, with a fixed table of supported
 * coins and per-wallet lookups for explorer address, API URL, site URL and balance units. Each
 * per-wallet method resolves the wallet's coin through CoinLookup.findForWallet against the same
 * list, with no rename table. When the wallet has no type or no listed coin matches, it falls back
 * to getPool's URL or a default unit count.
 */
package allavia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.pool.CryptonoteProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.Arrays;
import java.util.List;

public final class AllaviaXyzProvider extends CryptonoteProvider {

    @Override
    public long getLastSyncTime() {
        // A fixed timestamp constant in milliseconds, returned unchanged on every call.
        return 1595400000000L;
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Hands the whole coin table, in declaration order, to the inherited toWalletTypes, so
        // adding or removing an entry below changes the result.
        return toWalletTypes(coins);
    }






    @Override
    public String getWalletAddress(@NonNull WalletDb walletDb) {
        // Lookup ignores case in names, but a non-null payment type on the wallet type must equal
        // the coin's resolved option. Every coin below is non-solo with an UNKNOWN option, so any
        // other non-null payment type matches nothing and yields the pool URL.
        final CoinInfo coin = CoinLookup.findForWallet(coins, walletDb,  null);
        // Only Pascal gets an account link: the entry's site server, then "#account/", then the
        // address. A wallet typed "pascal" with address 123 yields that server followed by
        // "#account/123". The case-sensitive check runs on the table's own name, so any casing
        // still reaches it; other coins defer to the superclass.
        return coin == null ? getPool().getUrl() :
                "Pascal".equals(coin.getName()) ? coin.getServer() + "#account/" + walletDb.getAddr() : super.getWalletAddress(walletDb) ;
    }

    @Override
    public String getApiUrl(@NonNull WalletDb walletDb) {

        // Yields the coin's API server, the fourth constructor argument, or the pool URL when no
        // coin matches or that server is null.
        final CoinInfo coin = CoinLookup.findForWallet(coins, walletDb,  null);
        return coin == null ? getPool().getUrl() : coin.getApiServer() != null ? coin.getApiServer() :
                getPool().getUrl();
    }

    @Override
    public long getUnits(@NonNull WalletDb walletDb) {
        // The cast to long truncates toward zero, but every corrector in the table is a whole
        // number from 1 to 1e12. The Monero entry gives 1000000000000 and Chimera gives 100, while
        // an unmatched wallet gets 1000000000.
        final CoinInfo coin = CoinLookup.findForWallet(coins, walletDb,  null);
        return coin == null ? 1000000000 : ((long) coin.getBalanceCorrector());
    }

    @Nullable
    @Override
    public String getSiteUrl(@NonNull WalletDb walletDb) {
        // Same fallback shape as getApiUrl, but it returns the coin's site server, the third
        // constructor argument.
        final CoinInfo coin = CoinLookup.findForWallet(coins, walletDb,  null);
        return coin == null ? getPool().getUrl() : coin.getServer() != null ? coin.getServer() :
                getPool().getUrl();
    }

    @NonNull
    @Override
    public String getCoinId() {
        // A fixed identifier for this provider, independent of any wallet.
        return "AllaviaXyzPoolProvider";
    }

    @NonNull
    @Override
    public Pool getPool() {
        // Builds a new Pool on each call; its URL is what the per-wallet methods return when no
        // coin matches.
        return new Pool("Fast Pool", "https://allavia.xyz");
    }

    /**
     * Instance field, so it is set during construction. Each entry uses the five-argument CoinInfo
     * form (name, price label, site server, API server, balance corrector), leaving it non-solo
     * with UNKNOWN payment, "h/s" and hashrate corrector 1.0. Lookup returns the first name match,
     * so for a shared name the earlier entry would win.
     */
    private final List<CoinInfo> coins = Arrays.asList(
            new CoinInfo("Aeon", "aeon", "https://allavia.xyz/aeon", "https://allavia.xyz:10018", 1e12),
           new CoinInfo("Pascal", "PASC", "https://allavia.xyz/pasc", "https://allavia.xyz/pascal", 1e4),
            new CoinInfo("2ACoin", "ARMS", "https://allavia.xyz/arms", "https://allavia.xyz/api-arms", 1e8),
            new CoinInfo("ArQmA", "ARQ", "https://allavia.xyz/arqma", "https://allavia.xyz:8142", 1e12),
            new CoinInfo("Bloc", "BLOC", "https://allavia.xyz/bloc", "https://allavia.xyz:10165", 1e4),
            new CoinInfo("BitcoinMono", "BTCMZ", "https://allavia.xyz/btcm", "https://allavia.xyz/api-btcmz", 1e4),
            new CoinInfo("Conceal", "ccx", "https://allavia.xyz/ccx","https://allavia.xyz/api-ccx", 1e6),
            new CoinInfo("Chimera", "CMRA", "https://allavia.xyz/cmra", "https://allavia.xyz/api-cmra", 100),
            new CoinInfo("Coinicles", "CICO", "https://allavia.xyz/cico", "https://allavia.xyz:10139", 1e9),
            new CoinInfo("Cirquity", "CIRQ", "https://allavia.xyz/cirq","https://allavia.xyz:10120", 100),
            new CoinInfo("Dinastycoin", "", "https://allavia.xyz/dcy","https://allavia.xyz/api-dcy", 1e9),
new CoinInfo("DeroGold", "", "https://allavia.xyz/dego", "https://allavia.xyz/apiMerged1", 1e12),
            new CoinInfo("Dero", "DERO", "https://allavia.xyz/dero", "https://allavia.xyz/api-dero", 1e12),
            new CoinInfo("DARMA Cash", "", "https://allavia.xyz/dmch", "https://allavia.xyz/api-dmch", 1e8),
            new CoinInfo("Elphyrecoin","ELPH", "https://allavia.xyz/elph", "https://allavia.xyz/apiMerged3", 1e5),
            new CoinInfo("Evolution", "evox", "https://allavia.xyz/evox", "https://allavia.xyz:10125", 1e9),
            new CoinInfo("Iridium", "", "https://allavia.xyz/ird", "https://allavia.xyz:10091", 1e8),
            new CoinInfo("Italo", "ITA", "https://allavia.xyz/italo","https://allavia.xyz:10046",1e12),
            new CoinInfo("Loki", "LOKI", "https://allavia.xyz/loki", "https://allavia.xyz:10050", 1e9),
            new CoinInfo("Lethean", "LTHN", "https://allavia.xyz/lthn", "https://allavia.xyz:10013", 1e8),
          new CoinInfo("MangoCoin", "mng", "https://allavia.xyz/mng", "https://allavia.xyz:10088", 1e8),
            new CoinInfo("Morelo", "mrl", "https://allavia.xyz/mrl", "https://allavia.xyz:10102", 1e9),
            new CoinInfo("Masari", "MSR", "https://allavia.xyz/msr", "https://allavia.xyz:10062", 1e12),
            new CoinInfo("NioBio", "NBR", "https://allavia.xyz/nb", "https://allavia.xyz/api-nbr", 1e8),
            new CoinInfo("NibbleClassic", "", "https://allavia.xyz/nbx", "https://allavia.xyz:10034", 1e12),
           new CoinInfo("Plenteum", "PLE", "https://allavia.xyz/ple", "https://allavia.xyz/apiMerged2", 1e8),
            new CoinInfo("Quantum Resistant Ledger", "qrl", "https://allavia.xyz/qrl", "https://allavia.xyz/api-qrl", 1e9),
            new CoinInfo("Pixel", "PXL", "https://allavia.xyz/pxl", "https://allavia.xyz:10085", 100),
            new CoinInfo("Ryo", "RYO", "https://allavia.xyz/ryo", "https://allavia.xyz:10071", 1e9),
            new CoinInfo("SecureCash", "", "https://allavia.xyz/scsx", "https://allavia.xyz:8130", 1e12),
            new CoinInfo("Sumokoin", "SUMO", "https://allavia.xyz/sumo", "https://allavia.xyz:8156", 1e9),
            new CoinInfo("TurtleCoin", "TRTL", "https://allavia.xyz/trtl", "https://allavia.xyz/api-trtl",100),
            new CoinInfo("Tesoro", "", "https://allavia.xyz/tsx", "https://allavia.xyz:10160", 1e12),
            new CoinInfo("Bittube", "TUBE", "https://allavia.xyz/tube", "https://allavia.xyz/api-tube",  1e8),
            new CoinInfo("uPlexa", "", "https://allavia.xyz/upx","https://allavia.xyz:10135", 100),
            new CoinInfo("Wownero","WOW", "https://allavia.xyz/wow", "https://allavia.xyz:10054", 1e11),
            new CoinInfo("Worktips", "WTIP", "https://allavia.xyz/wtip", "https://allavia.xyz/apiwtip", 1e12),
            new CoinInfo("Equilibria", "XEQ", "https://allavia.xyz/xeq", "https://allavia.xyz:8047", 10000),
            new CoinInfo("Haven", "XHV", "https://allavia.xyz/xhv", "https://allavia.xyz/api-xhv", 1e12),
            new CoinInfo("Scala","XLA", "https://allavia.xyz/xla", "https://allavia.xyz:10130", 100),
            new CoinInfo("Monero", "XMR", "https://allavia.xyz/xmr", "https://allavia.xyz:10058", 1e12),
            new CoinInfo("UltraNotei", "", "https://allavia.xyz/xuni", "https://allavia.xyz:8849", 1e6),

            new CoinInfo("Zod", "", "https://allavia.xyz/zod", "https://allavia.xyz:10095", 1),
            new CoinInfo("ZentCash", "ZTC", "https://allavia.xyz/ztc", "https://allavia.xyz:8128", 1e12),
            new CoinInfo("Zumcoin", "ZUM", "https://allavia.xyz/zum","https://allavia.xyz/api-zum", 1e8),
            new CoinInfo("WRKZ","", "https://allavia.xyz/wrkz","https://allavia.xyz/api-wrkz", 100),
            new CoinInfo("Ninja", "Ninja", "https://allavia.xyz/ninja","https://allavia.xyz/api-ninja", 100),
            new CoinInfo("SafexCash", "SFX","https://allavia.xyz/sfx","https://allavia.xyz/api-sfx", 1e10));
}
