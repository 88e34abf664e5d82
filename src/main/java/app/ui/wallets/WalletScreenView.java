/*
 * Declares the operations a wallet screen implements: name and address text, loading, busy and
 * refresh states, lists of coins or pools, stats details, tabs and closing. Three default methods
 * fill in default arguments. WalletScreenViewDefaults does the same for callers that pass a
 * bitmask, where a set bit replaces that argument with its default and a non-null thiz is
 * rejected.
 */
package app.ui.wallets;

import android.os.Bundle;

import app.format.WalletCoin;

import app.pools2.PoolCoin;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;

import java.util.List;

public interface WalletScreenView {
    void setName(String name);
    void setAddress(String address);
    void showLoadError(WalletCoin coin, Exception exception);
    void showEmptyState();
    void setLoading(boolean isLoading);
    void setCoins(List<PoolCoin> pools, boolean needLoad);
    void setPools(List<? extends WalletCoin> pools, boolean needLoad);
    void setSwipeEnabled(boolean isEnabled);
    void showResult(Object result);
    void showProgress();
    void hideProgress();
    void setTab(ScreenTab title);
    void setBusy(boolean isBusy);
    void setTitleRes(Integer res);
    void showAddress(String server, String address);
    void setRefreshing(boolean isRefreshing);
    void setListType(ListType type);
    void closeScreen(Bundle sharedElement);
    void setDataLoaded(boolean isLoaded);
    void showStats(WalletCoin coin, PoolCoin poolInfo, boolean isNew);
    void showWalletStats(WalletCoin coin, WalletDb walletInfo);
    void performAction();

    // The default arguments: needLoad false, sharedElement null.
    default void setCoins(List<PoolCoin> pools) {
        setCoins(pools, false);
    }

    default void setPools(List<? extends WalletCoin> pools) {
        setPools(pools, false);
    }

    default void closeScreen() {
        closeScreen(null);
    }

    public enum ListType {
        POOLS,
        COINS,
        SUMMARY
    }
    public enum ScreenTab {
        POOL,
        COIN,
        SUMMARY,
    }

    final class WalletScreenViewDefaults {
        /**
         * Bit 1 of mask stands for sharedElement, so mask 1 closes with null. A non-null thiz
         * marks a super call and always throws instead of dispatching.
         */
        public static void closeScreen(WalletScreenView walletScreenView, Bundle sharedElement, int mask, Object thiz) {
            if ((mask & 1) != 0) {
                sharedElement = (Bundle)null;
            }

            if (thiz != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: closeScreen");
            } else {
                walletScreenView.closeScreen(sharedElement);
            }
        }

        public static void setCoins(WalletScreenView walletScreenView, List pools, boolean needLoad, int mask, Object thiz) {
            // Bit 1 would be pools and is never checked; bit 2 is needLoad, so mask 2 ends in
            // setCoins(pools, false).
            if ((mask & 2) != 0) {
                needLoad = false;
            }

            if (thiz != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setCoins");
            } else {
                walletScreenView.setCoins(pools, needLoad);
            }
        }

        public static void setPools(WalletScreenView walletScreenView, List pools, boolean needLoad, int mask, Object thiz) {
            // Same masking as setCoins: mask 3 still passes pools unchanged and sets needLoad to
            // false.
            if ((mask & 2) != 0) {
                needLoad = false;
            }

            if (thiz != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setPools");
            } else {
                walletScreenView.setPools(pools, needLoad);
            }
        }
    }
}
