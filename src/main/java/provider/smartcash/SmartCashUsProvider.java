/*
 * US region variant of SmartCashBaseProvider, with its own host, label and id.
 */
package provider.smartcash;

public final class SmartCashUsProvider extends SmartCashBaseProvider {
    public SmartCashUsProvider() {
        super("https://us-mine.smartcash.cc", "US", "SmartCashUSProvider");
    }
}
