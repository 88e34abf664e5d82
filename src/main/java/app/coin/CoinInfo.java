/*
 * Holds one coin's description: name, price label, site and API servers, solo flag, payment
 * option, balance and hashrate correctors, and hashrate unit. The shorter constructors all chain
 * into the nine-argument one with defaults, making it the single place fields are set. equals,
 * hashCode and toString cover the same nine fields, and resolvedPaymentOption derives the
 * effective option from paymentOption and isSolo.
 */
package app.coin;

import androidx.annotation.NonNull;

import com.selrotor.miningpoolmonitor.data.entity.PaymentOption;

import java.util.Objects;

/**
 * A coin offered by a pool provider, with its site and API servers and its balance and hashrate correctors.
 * See {@link #resolvedPaymentOption}.
 */
public final class CoinInfo {

    /**
     * Five-argument form used by provider tables: not solo, payment option UNKNOWN, unit "h/s" and
     * hashrate corrector 1.0, so resolvedPaymentOption returns UNKNOWN for these coins.
     */
    public CoinInfo(@NonNull String name,
                    @NonNull String price,
                    @NonNull String server,
                    @NonNull String apiServer,
                    double balanceCorrector) {
        this(name, price, server, apiServer, false, PaymentOption.UNKNOWN, balanceCorrector, "h/s", 1.0);
    }

    /**
     * Full constructor.
     *
     * <p>{@code paymentOption} may be UNKNOWN; {@link #resolvedPaymentOption()} then falls back to
     * {@code isSolo ? SOLO : UNKNOWN}.
     */
    public CoinInfo(@NonNull String name,
                    @NonNull String price,
                    @NonNull String server,
                    @NonNull String apiServer,
                    boolean isSolo,
                    @NonNull PaymentOption paymentOption,
                    double balanceCorrector,
                    @NonNull String ext,
                    double hashrateCorrector) {
        this.name = name;
        this.price = price;
        this.server = server;
        this.apiServer = apiServer;
        this.isSolo = isSolo;
        this.paymentOption = paymentOption;
        this.balanceCorrector = balanceCorrector;
        this.ext = ext;
        this.hashrateCorrector = hashrateCorrector;
    }

    /**
     * Six-argument form without an API server: apiServer becomes an empty string rather than null,
     * keeping the field's NonNull promise, with UNKNOWN payment and hashrate corrector 1.0.
     */
    public CoinInfo(@NonNull String name,
                    @NonNull String price,
                    @NonNull String server,
                    boolean isSolo,
                    double balanceCorrector,
                    @NonNull String ext) {
        this(name, price, server, "", isSolo, PaymentOption.UNKNOWN, balanceCorrector, ext, 1.0);
    }

    /**
     * Shortest forms: balance corrector 1.0, hashrate unit "h/s", not solo unless given.
     */
    public CoinInfo(@NonNull String name, @NonNull String price, @NonNull String server) {
        this(name, price, server, false, 1.0, "h/s");
    }

    /**
     * Like the three-argument form but with the solo flag supplied, so a solo coin built here
     * resolves to SOLO.
     */
    public CoinInfo(@NonNull String name, @NonNull String price, @NonNull String server, boolean isSolo) {
        this(name, price, server, isSolo, 1.0, "h/s");
    }

    @NonNull
    private final String name;

    @NonNull
    private final String price;

    @NonNull
    private final String server;

    @NonNull
    private final String apiServer;

    private final boolean isSolo;

    @NonNull
    private PaymentOption paymentOption;

    public double getBalanceCorrector() {
        return balanceCorrector;
    }

    /**
     * Balance scale factor; AllaviaXyzProvider.getUnits casts it to long, so 1e12 becomes
     * 1000000000000.
     */
    private final double balanceCorrector;

    @NonNull
    private final String ext;

    public double getHashrateCorrector() {

        return hashrateCorrector;
    }

    private final double hashrateCorrector;

    @NonNull
    public String getApiServer() {
        return apiServer;
    }

    @NonNull
    public String getExt() {
        return ext;
    }

    @NonNull
    public String getName() {
        return name;
    }

    /**
     * Compares all nine fields. Doubles go through Double.compare, so two NaN correctors count as
     * equal while 0.0 and -0.0 do not, which agrees with Double.hashCode below.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CoinInfo)) {
            return false;
        }
        CoinInfo other = (CoinInfo) o;
        return Objects.equals(name, other.name)
                && Objects.equals(price, other.price)
                && Objects.equals(server, other.server)
                && Objects.equals(apiServer, other.apiServer)
                && isSolo == other.isSolo
                && paymentOption == other.paymentOption
                && Double.compare(balanceCorrector, other.balanceCorrector) == 0
                && Objects.equals(ext, other.ext)
                && Double.compare(hashrateCorrector, other.hashrateCorrector) == 0;
    }

    @NonNull
    public PaymentOption getPaymentOption() {
        return paymentOption;
    }

    /**
     * The payment option, or SOLO when it is UNKNOWN and the coin is marked as solo.
     */
    @NonNull
    public PaymentOption resolvedPaymentOption() {
        if (paymentOption != PaymentOption.UNKNOWN) {
            return paymentOption;
        }
        return isSolo ? PaymentOption.SOLO : PaymentOption.UNKNOWN;
    }

    @NonNull
    public String getPrice() {
        return price;
    }

    @Override
    public int hashCode() {
        // Folds in the same fields as equals, so equal coins hash alike; int overflow just wraps
        // and keeps that consistency. Relies on the NonNull fields being non-null.
        int result = name.hashCode();
        result = result * 31 + price.hashCode();
        result = result * 31 + server.hashCode();
        result = result * 31 + apiServer.hashCode();
        result = result * 31 + (isSolo ? 1 : 0);
        result = result * 31 + paymentOption.hashCode();
        result = result * 31 + Double.hashCode(balanceCorrector);
        result = result * 31 + ext.hashCode();
        return result * 31 + Double.hashCode(hashrateCorrector);
    }

    @NonNull
    public String getServer() {
        return server;
    }

    public boolean isSolo() {
        return isSolo;
    }

    @Override
    public String toString() {
        // Lists every field for logging, under the prefix Coin rather than the class name.
        return "Coin(name=" + name + ", price=" + price + ", server=" + server + ", apiServer=" + apiServer
                + ", isSolo=" + isSolo + ", paymentOption=" + paymentOption + ", balanceCorrector="
                + balanceCorrector + ", ext=" + ext + ", hashrateCorrector=" + hashrateCorrector + ")";
    }
}
