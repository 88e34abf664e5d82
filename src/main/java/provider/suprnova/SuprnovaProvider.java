/*
 * Describes the Suprnova pool, which serves each coin from its own subdomain. A fixed table of
 * coin entries drives the wallet types offered to users, the per-coin base URL built from an
 * entry's server value, and the hashrate multiplier taken from an entry's corrector value. Name,
 * home URL, identifier and sync time are constants. The wallet link always points to the home
 * page.
 */
package provider.suprnova;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.format.WalletTypeMapperKt;

import auth.ui.MposProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

public final class SuprnovaProvider extends MposProvider {

    /**
     * This table is searched by name and by wallet. Digibyte appears twice under different server
     * values, so each variant gets its own subdomain and its own wallet type.
     */
    private final List<CoinInfo> walletTypes = CollectionsKt.listOf(
            new CoinInfo("Bitcoin Gold", "BTG", "BTG", false, 1.0, "sol/s"),
            new CoinInfo("Bitcoin Interest", "BCI", "BCI", false, 1.0, "h/s"),
            new CoinInfo("ButKoin", "BUTK", "butk-lyra2", false, 1.0, "h/s"),
            new CoinInfo("Cryptonite", "XCN", "xcn", false, 1.0, "h/s"),
            new CoinInfo("Dash", "Dash", "Dash", false, 1.0, "h/s"),
            new CoinInfo("Digibyte-Qubit", "DGB", "dgbq", false, 1.0, "h/s"),
            new CoinInfo("Digibyte-Skein", "DGB", "dgbs", false, 1.0, "h/s"),
            new CoinInfo("Dynamic", "DYN", "DYN", false, 1.0, "h/s"),
            new CoinInfo("Einsteinium", "EMC2", "EMC2", false, 1.0, "h/s"),
            new CoinInfo("Gapcoin", "GAP", "gap", false, 1.0, "h/s"),
            new CoinInfo("Groestlcoin", "GRS", "GRS", false, 1.0, "h/s"),
            new CoinInfo("LBRY Credits", "LBC", "lbry", false, 1.0, "h/s"),
            new CoinInfo("LuxCore", "LUX", "lux", false, 1.0, "h/s"),
            new CoinInfo("Monacoin", "MONA", "MONA", false, 1.0, "h/s"),
            new CoinInfo("Optical Bitcoin", "OBTC", "obtc", false, 1.0, "h/s"),
            new CoinInfo("ROICoin", "ROI", "ROI", false, 1.0, "h/s"),
            new CoinInfo("Raptoreum", "RTM", "rtm", false, 1000.0, "h/s"),
            new CoinInfo("Ravencoin", "RVN", "RVN", false, 1000000.0, "h/s"),
            new CoinInfo("Riecoin", "RIC", "ric", false, 1.0, "h/s"),
            new CoinInfo("Vertcoin", "VTC", "VTC", false, 1000.0, "h/s"),
            new CoinInfo("Yenten", "YTN", "ytn", false, 1.0, "h/s"),
            new CoinInfo("ZENCash", "ZEN", "ZEN", false, 1.0, "sol/s"),
            new CoinInfo("Zero", "ZER", "zero", false, 1.0, "sol/s")
    );

    public SuprnovaProvider() {
        super(true);
    }

    @Override
    public long getLastSyncTime() {
        // Returns a constant that does not depend on any wallet or network state.
        return 1625200000000L;
    }

    @NotNull
    @Override
    public Pool getPool() {
        return new Pool("Suprnova", "https://suprnova.cc");
    }

    @NotNull
    @Override
    public String getCoinId() {
        return "SupernovaProvider";
    }

    @NotNull
    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Converts every table entry, including both Digibyte variants, into the wallet types
        // users can pick.
        return WalletTypeMapperKt.toWalletTypes(walletTypes);
    }

    @NotNull
    @Override
    public String getWalletAddress(@NotNull WalletDb wallet) {
        // Every wallet links to the same home page, and the wallet's address is not used.
        return "https://suprnova.cc/";
    }

    @NotNull
    @Override
    public String getBaseUrl(@NotNull String walletType) {
        // Finds the table entry matching the given wallet type string.
        CoinInfo coinInfo = CoinLookup
                .findByName(walletTypes, walletType, null, null);


        // Each coin is served from its own subdomain.
        String subdomain = coinInfo != null ? coinInfo.getServer() : null;
        subdomain = subdomain != null ? subdomain.toLowerCase(Locale.ROOT) : null;

        return "https://" + subdomain + ".suprnova.cc";
    }

    @Override
    public int getHashrateMultiplier(@NotNull WalletDb wallet) {
        // Finds the table entry that matches this wallet.
        CoinInfo coinInfo = CoinLookup.findForWallet$default(walletTypes, wallet, null, 2, null);
        Double balanceCorrector = coinInfo != null ? coinInfo.getBalanceCorrector() : null;
        // The corrector is truncated to an int, so 1000000.0 gives 1000000 and any fractional part
        // is dropped. With no matching entry or no corrector, the multiplier is 1.
        int multiplier = balanceCorrector != null ? (int) balanceCorrector.doubleValue() : 1;

        return multiplier;
    }
}
