/*
 * Describes a multi-coin pool for the wallet-stats layer. Each coin has its own subdomain, chosen
 * by the wallet's type name, and solo-mode wallets get a separate subdomain. Wallet type names
 * drive both the hashrate scaling and the URL, so the names listed in getWalletTypes must match
 * the switch labels below exactly.
 */
package app.pool.coinblockers;

import kotlin.jvm.internal.Intrinsics;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.entity.PaymentOption;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import app.stats.WalletStatsProvider;

import kotlin.collections.CollectionsKt;

public final class CoinBlockersPoolProvider extends WalletStatsProvider {
    @Override
    public Pool getPool() {
        return new Pool("Coinblockers", "https://coinblockers.com");
    }

    @Override
    public String getCoinId() {
        return "CoinBlockersPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        // Ravencoin is listed twice, differing only in the second flag, and both entries share the
        // same name and ticker. SUQA uses a lowercase ticker.
        return CollectionsKt.listOf(
                new WalletTypeDb("Bitcoin Gold", false, "BTG"),
                new WalletTypeDb("SafeCoin", false, "SAFE"),
                new WalletTypeDb("Komodo", false, "KMD"),
                new WalletTypeDb("Commercium", false, "CMM"),
                new WalletTypeDb("ZelCash", false, "ZEL"),
                new WalletTypeDb("Ravencoin", false, "RVN"),
                new WalletTypeDb("Ravencoin", true, "RVN"),
                new WalletTypeDb("Bitcoin Interest", false, "BCI"),
                new WalletTypeDb("SUQA", false, "suqa"));
    }

    /**
     * Scales a reported hashrate by coin. SUQA values are divided by one million, so 5,000,000
     * becomes 5.0. The listed coins defer to the inherited conversion. Ravencoin and any unmatched
     * name are returned unchanged.
     */
    @Override
    public double convertHashrate(WalletDb wallet, double hashrate) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        double result = hashrate;
        switch (wallet.getTypeName()) {
            case "SUQA":
            // The lowercase label lets a wallet stored under the ticker text reach the same branch
            // as the display name.
            case "suqa":
                result = hashrate / (double) 1000000;
                break;
            case "Bitcoin Gold":
            case "Komodo":
            case "SafeCoin":
            case "ZelCash":
            case "Bitcoin Interest":
            case "Commercium":
                result = super.convertHashrate(wallet, hashrate);
                break;
            case "Ravencoin":
            default:
                break;
        }
        return result;
    }

    @Override
    public String getBaseUrl(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        String coinSuffix;
        // Maps the type name to a lowercase subdomain. The match is case-sensitive, so a name
        // outside these labels falls to the default.
        switch (wallet.getTypeName()) {
            case "Komodo":
                coinSuffix = "kmd";
                break;
            case "Bitcoin Gold":
                coinSuffix = "btg";
                break;
            case "Bitcoin Interest":
                coinSuffix = "bci";
                break;
            case "Commercium":
                coinSuffix = "cmm";
                break;
            case "Ravencoin":
                coinSuffix = "rvn";
                break;
            case "SUQA":
                coinSuffix = "suqa";
                break;
            case "suqa":
                coinSuffix = "suqa";
                break;
            case "ZelCash":
                coinSuffix = "zel";
                break;
            case "SafeCoin":
                coinSuffix = "safe";
                break;
            default:
                coinSuffix = "";
                break;
        }
        WalletTypeDb walletType = wallet.getWalletType();
        return "https://" + Intrinsics.stringPlus((walletType == null ? null : walletType.getPaymentType())
                == PaymentOption.SOLO ? Intrinsics.stringPlus(coinSuffix, "-solo") : coinSuffix, ".") + "coinblockers.com";
    }
}
