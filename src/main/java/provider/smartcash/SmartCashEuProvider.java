/*
 * EU region variant; unlike the Asia and US ids, its id has no region in it.
 */
package provider.smartcash;

public final class SmartCashEuProvider extends SmartCashBaseProvider {
    public SmartCashEuProvider() {
        super("https://eu-mine.smartcash.cc", "EU", "SmartCashProvider");
    }
}
