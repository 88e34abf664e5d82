package app.coin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.entity.PaymentOption;

import java.util.List;
import java.util.Map;

/**
 * Static lookup helpers only. The private constructor prevents instances.
 */
public final class CoinLookup {

    /**
     * Resolves the {@link CoinInfo} for a wallet through its wallet type; {@code null} when the wallet
     * has no type or no coin matches. The {@code renames} table maps a wallet type name to another coin
     * name that is tried when no coin matches directly; pass {@code null} to skip that fallback.
     */
    @Nullable
    public static CoinInfo findForWallet(@NonNull List<CoinInfo> coins,
                                         @NonNull WalletDb wallet,
                                         @Nullable Map<String, String> renames) {
        WalletTypeDb walletType = wallet.getWalletType();
        if (walletType == null) {
            return null;
        }
        return findForWalletType(coins, walletType, renames);
    }

    /**
     * Bridge for calls that omit {@code renames}: bit 2 of {@code mask} makes it {@code null}.
     */
    @Nullable
    public static CoinInfo findForWallet$default(List<CoinInfo> coins, WalletDb wallet,
                                                 Map<String, String> renames, int mask, Object marker) {
        return findForWallet(coins, wallet, (mask & 2) != 0 ? null : renames);
    }

    /**
     * Resolves the {@link CoinInfo} by the wallet type's name and payment type (see {@link #findByName}).
     */
    @Nullable
    public static CoinInfo findForWalletType(@NonNull List<CoinInfo> coins,
                                             @NonNull WalletTypeDb walletType,
                                             @Nullable Map<String, String> renames) {
        return findByName(coins, walletType.getName(), walletType.getPaymentType(), renames);
    }

    /**
     * Names are compared ignoring case; a {@code null} payment type matches any coin.
     */
    @Nullable
    public static CoinInfo findByName(@NonNull List<CoinInfo> coins, @NonNull String walletType,
                                      @Nullable PaymentOption paymentType,
                                      @Nullable Map<String, String> renames) {
        CoinInfo direct = null;
        // The first coin in list order that passes both checks wins. With a null payment type,
        // that is simply the first coin whose name matches.
        for (CoinInfo coin : coins) {
            if (!coin.getName().equalsIgnoreCase(walletType)) {
                continue;
            }
            // Compares the resolved option, so a coin with UNKNOWN option and isSolo true matches
            // a SOLO request.
            if (paymentType != null && coin.resolvedPaymentOption() != paymentType) {
                continue;
            }
            direct = coin;
            break;
        }
        if (direct != null) {
            return direct;
        }
        // The rename key is looked up with exact case, unlike the name comparison above.
        if (renames != null && renames.containsKey(walletType)) {
            String oldName = renames.get(walletType);
            // Passing null renames allows at most one rename hop, so cyclic tables cannot loop. A
            // null mapped value becomes "", which matches only a coin with an empty name.
            return findByName(coins, oldName == null ? "" : oldName, paymentType, null);
        }
        return null;
    }

    private CoinLookup() { }
}
