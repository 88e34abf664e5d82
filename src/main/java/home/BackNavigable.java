package home;

/**
 * Navigation that the home screen offers to the screens it hosts.
 */
public interface BackNavigable {
    void setAutoCheck(boolean autoCheck);

    void navigateHome();

    void navigateToPool(String uniqueId);

    void navigateToWallets();

    void navigateToSettings();

    void navigateToDetails(String symbol, String of);

    // The add-wallet wizard: a wallet id edits that wallet, a pool id alone starts on that pool.
    void notifyWallet(String walletId, String poolId);

    void setMoveModeEnabled(boolean enabled);

    void showHelp();

    void onAutoCheckSettingsOpened();

    void showWalletDetails(String walletId);
}
