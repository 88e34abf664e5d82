/*
 * Holds a price and its predecessor as an immutable value compared by content. The constructor
 * rejects a null current price with the null check.
 */
package app.state2;

import kotlin.jvm.internal.Intrinsics;

import com.selrotor.miningpoolmonitor.data.entity.Price;

/**
 * Current price together with the previous price, which may be null.
 */
public final class PriceHistory {
    private final Price price;
    private final Price previousPrice;

    public PriceHistory(Price price, Price previousPrice) {
        Intrinsics.checkNotNullParameter(price, "price");
        this.price = price;
        this.previousPrice = previousPrice;
    }

    public final Price getPreviousPrice() {
        return this.previousPrice;
    }

    public final Price getPrice() {
        return this.price;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PriceHistory)) return false;
        PriceHistory priceHistory = (PriceHistory) other;
        // Intrinsics.areEqual treats two nulls as equal, so two histories without a previous price
        // match when their prices do.
        if (!Intrinsics.areEqual(this.price, priceHistory.price)) return false;
        if (!Intrinsics.areEqual(this.previousPrice, priceHistory.previousPrice)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.price.hashCode();
        // A null previous price adds 0, so with a price hash of 5 the result is 5 * 31 + 0 = 155.
        result = result * 31 + (this.previousPrice == null ? 0 : this.previousPrice.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "PriceHistory(price=" + this.price + ", previousPrice=" + this.previousPrice + ")";
    }
}
