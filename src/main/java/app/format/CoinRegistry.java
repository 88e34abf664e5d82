package app.format;

import app.auth.BinancePoolProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import pelvero.PelveroNewProvider;
import provider.minexcash.MinexcashProvider;


/**
 * This is the single process-wide list of every WalletCoin, built once when the class initializes.
 */
public final class CoinRegistry {

    @NotNull
    public static final CoinRegistry INSTANCE = new CoinRegistry();

    @NotNull
    private static final ArrayList<WalletCoin> coins;

    static {
        // Every provider is constructed eagerly here, in this order. The order is the iteration
        // order of getCoins, and it decides which entry findById returns when two share a coin id.
        // Construction stays cheap because WalletCoin defers its Analytics lookup until getService
        // is called. A provider constructor that throws here fails class initialization, which
        // leaves CoinRegistry unusable for the rest of the process.
        // The tree's concrete providers, each once, in the order getCoins gives them. Providers
        // join this list as they come into the build.
        ArrayList<WalletCoin> arrayList = CollectionsKt.arrayListOf();
        // Brought in with the add-wallet wizard (issue 6).
        arrayList.add(new MinexcashProvider());
        arrayList.add(new BinancePoolProvider());
        arrayList.add(new PelveroNewProvider());
        Unit unit = Unit.INSTANCE;
        // The field is assigned once and never reassigned, but the list it holds stays mutable.
        coins = arrayList;
    }

    /**
     * The constructor is private so INSTANCE stays the only instance.
     */
    private CoinRegistry() {
    }

    /**
     * Returns the same list instance on every call, not a copy. The lock covers only this return,
     * so any change a caller makes to the list is seen by every later caller.
     */
    public final synchronized List<WalletCoin> getCoins() {
        return coins;
    }

    /**
     * This is a linear scan in list order, and the first match wins. The comparison is null-safe,
     * so a null id matches a coin whose getCoinId is null. Returns null when nothing matches.
     * Calling getCoins while holding this lock is fine because both methods use the same reentrant
     * monitor.
     */
    public final synchronized WalletCoin findById(String id) {
        for (WalletCoin walletCoin : getCoins()) {
            if (Intrinsics.areEqual(walletCoin.getCoinId(), id)) {
                return walletCoin;
            }
        }
        return null;
    }
}
