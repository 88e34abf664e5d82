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
}
