/*
 * Lists the fiat currencies offered for rates, each constant carrying a display name and a symbol.
 */
package app.rate;

public enum Currency {
    AUD("Australian dollar", "$"),
    BRL("Brazilian real", "R$"),
    CAD("Canadian dollar", "$"),
    EUR("Euro", "€"),
    GBP("Pound sterling", "£"),
    IDR("Indonesian rupiah", "Rp"),
    INR("Indian rupee", "₹"),
    MYR("Ringgit Malaysia", "RM"),
    PLN("Polish złoty", "zł"),
    RUB("Russian ruble", "₽"),
    THB("Thai baht", "฿"),
    TRY("Turkish Lira", "₺"),
    UAH("Ukrainian hryvnia", "₴"),
    /**
     * AUD, CAD and USD all use a bare dollar sign, so the symbol alone does not identify a
     * currency.
     */
    USD("United States dollar", "$"),
    ZAR("South African rand", "R");

    private final String name;

    public final String getName() {
        return this.name;
    }

    private final String symbol;

    public final String getSymbol() {
        return this.symbol;
    }

    private Currency(String name, String symbol) {
        this.name = name;
        this.symbol = symbol;
    }
}
