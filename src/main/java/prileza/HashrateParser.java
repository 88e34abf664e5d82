/*
 * Turns a hashrate string into a double: plain numbers pass through, a trailing K, M, G or T
 * multiplies the rest by a power of 1000, and null or unreadable input gives 0.
 */
package prileza;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HashrateParser {
    /**
     * "250" gives 250.0 and "1.5G" gives 1.5 × 1,000,000,000. "3x" gives 3 because an unknown last
     * character multiplies by 1, and "" or "M" throw inside the try and give 0.
     */
    public static final double parseHashrate(String hashrate) {
        long multiplier;
        if (hashrate == null) {
            return 0.0d;
        }
        try {
            Double doubleOrNull = StringsKt.toDoubleOrNull(hashrate);
            if (doubleOrNull != null) {
                double value = doubleOrNull.doubleValue();
                return value;
            }
            // The last character is the unit suffix (K, M, G or T)
            String take = hashrate.substring(0, StringsKt.getLastIndex(hashrate));
            Intrinsics.checkNotNullExpressionValue(take, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            String drop = hashrate.substring(StringsKt.getLastIndex(hashrate));
            Intrinsics.checkNotNullExpressionValue(drop, "(this as java.lang.String).substring(startIndex)");
            // The hash only narrows the case; equals confirms the suffix, so lowercase or other
            // letters fall to multiplier 1.
            switch (drop.hashCode()) {
                case 71:
                    if (drop.equals("G")) {
                        multiplier = 1000000000L;
                        break;
                    }
                    multiplier = 1L;
                    break;
                case 75:
                    if (drop.equals("K")) {
                        multiplier = 1000L;
                        break;
                    }
                    multiplier = 1L;
                    break;
                case 77:
                    if (drop.equals("M")) {
                        multiplier = 1000000L;
                        break;
                    }
                    multiplier = 1L;
                    break;
                case 84:
                    if (drop.equals("T")) {
                        multiplier = 1000000000000L;
                        break;
                    }
                    multiplier = 1L;
                    break;
                default:
                    multiplier = 1L;
                    break;
            }
            // The prefix is parsed as a BigDecimal but converted to double before scaling, so the
            // result has double precision: "2.5T" gives 2.5e12.
            return new BigDecimal(take).doubleValue() * ((double) multiplier);
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0d;
        }
    }
}
