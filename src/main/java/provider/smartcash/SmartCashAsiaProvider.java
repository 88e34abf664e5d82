/*
 * Asia region variant of SmartCashBaseProvider, fixing its host, label and id.
 */
package provider.smartcash;

public final class SmartCashAsiaProvider extends SmartCashBaseProvider {
    public SmartCashAsiaProvider() {
        super("https://asia-mine.smartcash.cc", "Asia", "SmartCashAsiaProvider");
    }
}
